/*
 * Declares what the slideshow screen asks of its presenter: elapsed time, a settings snapshot,
 * pause, start and stop control, session recording, page jumps, and a history list of strings.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide

import `in`.darkmatter.gesturedrawingredesign.base.BasePresenter
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference

interface SlidePresenter : BasePresenter {

    val history: List<String>
    fun getElapsedTime(): Long
    fun onSlideShown()
    fun getSettingsSnapshot(): PracticePreference
    fun pause()
    fun start()
    fun stop()
    fun recordSession(mode: Long)
    fun togglePause()
    fun jumpToSlide(index: Int)

}
