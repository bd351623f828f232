package `in`.darkmatter.gesturedrawingredesign.ui.slide

import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface SlideView : BaseView<SlidePresenter> {

    fun setRestInterval(restInterval: Long)
    fun setDelay(interval: Long)
    fun setTitle(title: String)
    fun setImagePaths(paths: List<String>)
    fun onRoundFinished()
    fun onBackPressed()
    fun selectImage(index: Int)
    fun setLooping(looping: Boolean)
    fun setDuration(duration: Long)
    fun play()
    fun togglePause()
    fun exitSlides()
    fun nextSlide()
    fun previousSlide()
    fun restart()
    fun setScale(scale: Float)
}
