package `in`.darkmatter.gesturedrawingredesign.ui.slide

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference

interface SlidePresenter : BasePresenter {

    fun setCurrentIndex(currentIndex: Int)
    fun setInterval(interval: Long)
    fun getImagePaths() : List<String>
    fun getPracticeSettings(): PracticePreference
    fun showNextImage()
    fun getInterval(): Long
    fun pause()
    fun start()
    fun stop()
    fun resetSlides()
    fun togglePause()

}
