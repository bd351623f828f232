/*
 * Runs a timed slideshow over the practice preference's images. On construction it registers with
 * the view and loads its settings: the slide interval, given in seconds, and the image count. It
 * then starts the first slide's timer straight away. Each shown slide updates the counter text,
 * and results open once the index passes the last image.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter

import android.util.Log
import com.google.gson.Gson
import `in`.darkmatter.gesturedrawingredesign.model.ModeSession
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlideView

class SessionSlidePresenter(
    mView: SlideView,
    private val prefs: PracticePreference
) : BaseSlidePresenter(mView, prefs) {

    companion object {
        private val TAG = SessionSlidePresenter::class.java.simpleName
    }

    private val view = mView
    private var settings: ModeSession? = null
    init {
        view.setPresenter(this)
        loadSettings()
    }

    override fun initSlides() {
    }
    override fun beginTimer(millis: Long) {
        super.beginTimer(millis)
        startSlideTimer(millis)
    }

    override fun onSlideShown() {
        super.onSlideShown()
        // Only true once currentSlide has reached countOfSlides, one past the last zero-based index.
        if(currentSlide == countOfSlides){
            view.openResults()
        }
        Log.e(TAG, "On page change ${currentSlide+1}/$countOfSlides")
        // Shown one-based, e.g. "3/10" when currentSlide is 2 of 10 images.
        view.setPracticeDetails("${currentSlide+1}/$countOfSlides")
    }
    fun loadSettings() {
        val gson = Gson()
        // Copies the stored mode through JSON so the presenter works on its own instance
        settings = gson.fromJson(gson.toJson(prefs.mode), ModeSession::class.java)
        settings?.let {
            // An interval of 30 gives totalMillis 30000; with no interval stored, totalMillis
            // keeps its inherited value.
            it.interval?.let { interval ->
                totalMillis = interval.toLong() * 1000L
            }
        }
        prefs.images?.let {
            countOfSlides = it.size.toInt()
            view.setPracticeDetails("${currentSlide + 1}/$countOfSlides")
        }
        remainingMillis = totalMillis
        startSlideTimer(remainingMillis)
    }
}
