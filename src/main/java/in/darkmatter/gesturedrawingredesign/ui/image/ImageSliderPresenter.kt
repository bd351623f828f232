/*
 * Presenter type for the slider; it adds nothing to BasePresenter.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.image

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter

interface ImageSliderPresenter : BasePresenter {
}
