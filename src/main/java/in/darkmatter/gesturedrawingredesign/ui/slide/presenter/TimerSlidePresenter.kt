/*
 * Runs a fixed-interval session. Each slide lasts the configured interval, and the slide count is
 * imagesCount limited to the images available. onSlideShown updates the "n/total" label and opens
 * the results once currentSlide reaches the count.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter

import com.google.gson.Gson
import `in`.darkmatter.gesturedrawingredesign.model.ModeImage
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlideView

class TimerSlidePresenter(
    private val mView: SlideView,
    private val prefs: PracticePreference
) : BaseSlidePresenter(mView, prefs) {

    private var config: ModeImage? = null

    init {
        mView.setPresenter(this)
        loadConfig()
    }

    override fun initSlides() {
    }

    override fun beginTimer(remainingMillis: Long) {
        super.beginTimer(remainingMillis)
        startSlideTimer(remainingMillis = remainingMillis)
    }

    override fun onSlideShown() {
        super.onSlideShown()
        val totalSize = countOfSlides
        // For example, with 10 slides the tenth one finishing sets currentSlide to 10 and opens
        // the results.
        if (currentSlide == totalSize) {
            mView.openResults()
        }
        mView.setPracticeDetails(
            """${currentSlide + 1}/${totalSize}"""
        )
    }

    fun loadConfig() {
        val gson = Gson()
        config = gson.fromJson(
            gson.toJson(prefs.mode),
            ModeImage::class.java
        )
        config?.let { config ->
            config.interval?.let { intervalInSeconds ->
                totalMillis = intervalInSeconds.toLong() * 1000
            }
            prefs.images?.let {
                // A count of zero or less, or one at least the list size, uses every image; for
                // example, 5 of 20 images gives 5.
                if ((config.imagesCount <= 0 || config.imagesCount >= it.size) || config.imagesCount == -1L) {
                    countOfSlides = it.size
                } else {
                    countOfSlides = config.imagesCount.toInt()
                }
            }
        }
        remainingMillis = totalMillis
        startSlideTimer(remainingMillis)
    }

    companion object TimerSlidePresenterCompanion
}
