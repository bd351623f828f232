package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface LibraryImagesView:BaseView<LibraryImagesPresenter>{
    fun setupViews()

    /**
     * Treated as a count of items removed from the top of the list.
     */
    fun onIndexChanged(index: Int)

    fun onRangeChanged(start: Int, end: Int)

    fun showLibraryItems(libraryItems: List<LibImage>)

    /**
     * True shows the empty state, false shows the list.
     */
    fun onEnabledChanged(enabled: Boolean)

    fun setLibraryName(libName: String)
}
