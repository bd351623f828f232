/*
 * Declares the slideshow screen operations a presenter drives: images and current page, the timer
 * value and its colour by percent, rest-timer range and visibility, paused or playing state, the
 * bell, clearing the drawing, and opening results.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide

import `in`.darkmatter.gesturedrawingredesign.base.BaseView

interface SlideView : BaseView<SlidePresenter> {

    fun setRestTimerMax(maxTime: Long)
    fun setImages(images: List<String>)
    fun openResults()
    fun resetToFirstPage()
    fun setupListeners()
    fun playBell()
    fun clearDrawing()
    fun showPlaying()
    fun onBackPressed()
    fun updateTimer(time: Long)
    fun setRestTimerValue(value: Long)
    fun updateTimerColor(percent: Float)
    fun setCurrentPage(current: Int)
    fun setPracticeDetails(detail: String)
    fun setRestIntervalVisible(isRestIntervalEnabled: Boolean)
    fun showPaused()
}
