/*
 * The contract for a single page's presenter: the page asks it to toggle pause, and the adapter
 * pushes image display options through it.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.page

import `in`.darkmatter.gesturedrawingredesign.model.ImageOption
import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface ImageSlidePresenter : BasePresenter {
    fun togglePause()

    fun showImageOption(imageOption: ImageOption)

}
