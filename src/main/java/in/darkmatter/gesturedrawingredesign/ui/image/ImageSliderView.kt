package `in`.darkmatter.gesturedrawingredesign.ui.image

import `in`.darkmatter.gesturedrawingredesign.base.BaseView
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference

interface ImageSliderView : BaseView<ImageSliderPresenter> {
    fun showImages(images: List<String>, position: Int)
    /**
     * Runs on the caller's thread; FileImagesPresenter calls it on the io thread.
     */
    fun loadLibrary(fileName: String): PracticePreference
}
