/*
 * Lists the calls a page presenter makes on its fragment: loading the image, setting up
 * double-tap, and toggling flip, black-and-white and grid display.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.page

import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface SlideFragmentView : BaseView<ImageSlidePresenter> {
    fun setupDoubleTap()
    fun loadImage(uri: String)
    fun setGridVisible(isBlack: Boolean)
    fun setFlipped(asBoolean: Boolean)
    fun setShowGrid(showGrid: Boolean)
}
