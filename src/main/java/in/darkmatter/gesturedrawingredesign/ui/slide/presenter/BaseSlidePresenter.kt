/*
 * Holds the countdown logic shared by both slide session types. subscribe takes the first
 * countOfSlides images, shuffled or in order, hands them to the view and records the first in
 * history, then calls initSlides, updateProgress and resume. resume cancels any timer and calls
 * beginTimer, which a subclass overrides to build a slide or rest CountDownTimer through
 * startSlideTimer or startRoundTimer, and then starts it. Each tick stores remainingMillis and
 * updates the view. When a slide finishes, currentSlide advances, the slide's full length is added
 * to elapsedTime and onSlideShown runs. The timer sits in the companion, so every presenter shares
 * one instance.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter

import android.os.CountDownTimer
import `in`.darkmatter.gesturedrawingredesign.model.ModeType
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.data.remote.ModeApi
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlidePresenter
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlideView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class BaseSlidePresenter(
    private val view: SlideView,
    private val prefs: PracticePreference
) : SlidePresenter {
    open fun handleBackPressed() {
        view.onBackPressed()
    }

    /**
     * Image URIs in the order they were shown: the first image from subscribe, then each
     * jumpToSlide target.
     */
    override val history: List<String>
        get() = _history
    private var _history = ArrayList<String>()
    /**
     * Time left and full length, in milliseconds, of the current slide or rest interval.
     */
    var remainingMillis = 0L
    var totalMillis = 0L
    private var paused = false
    /**
     * A subclass must set this before subscribe; subList needs it between 1 and the number of
     * images, or it throws.
     */
    var countOfSlides = 0
    private var elapsedTime =
        0L
    private val disposable =
        CompositeDisposable()
    var currentSlide = 0
    private val settingsSnapshot = PracticePreference()
    private var images = ArrayList<String>()


    /**
     * Adds the time already spent on the current slide before returning the total.
     */
    override fun getElapsedTime(): Long {
        incrementElapsed(remainingMillis)
        return elapsedTime
    }

    open fun incrementElapsed(remainingMillis: Long) {
        // For example, a 30000 ms slide with 12000 ms left adds 18000; passing 0 adds the whole
        // slide.
        elapsedTime+= totalMillis -  remainingMillis
    }

    override fun onSlideShown() {
        view.clearDrawing()
    }

    /**
     * Restarts from remainingMillis, so a paused slide continues where it stopped. If beginTimer
     * created no timer, start is skipped.
     */
    open fun resume() {
        stop()
        beginTimer(remainingMillis)
        countDownTimer?.start()
        view.showPlaying()
    }

    /**
     * Resets the display to a full slide in seconds; for example, 30000 ms shows 30, with the
     * color fraction at 1.
     */
    fun updateProgress() {
        view.updateTimer(totalMillis / 1000)
        view.updateTimerColor(1f)
        view.setRestTimerMax(totalMillis / 1000)
    }

    /**
     * Copies only the image source fields into the reused snapshot; its image list is assigned in
     * subscribe.
     */
    override fun getSettingsSnapshot(): PracticePreference {
        settingsSnapshot.imageSource = prefs.imageSource
        settingsSnapshot.imageSrcResId = prefs.imageSrcResId
        return settingsSnapshot
    }

    override fun pause() {
        paused = true
        stop()
        view.showPaused()
    }

    /**
     * Unlike resume, this starts a full-length slide from totalMillis.
     */
    override fun start() {
        view.showPlaying()
        beginTimer(totalMillis)
        countDownTimer?.start()
    }

    override fun stop() {
        countDownTimer?.cancel()
        if (countDownTimer != null) {
            countDownTimer = null
        }
    }

    override fun subscribe() {
        view.setupListeners()
        val prefs1 = prefs.images
        prefs1?.let { prefs ->
            getStartIndex()
            val imgs = ArrayList<String>()
            if (this.prefs.isRandom) {
                // shuffled returns a new list, so prefs.images keeps its order.
                imgs += prefs.shuffled().subList(0, countOfSlides)
            } else {
                imgs += prefs.subList(0, countOfSlides)
            }
            // On a later subscribe, the list given to setImages earlier is refilled in place and
            // the view is reset to the first page, instead of setting the images again.
            if (this.images.isNotEmpty()) {
                this.images.clear()
                view.resetToFirstPage()
                this.images += imgs
                view.resetToFirstPage()
            }else{
                images += imgs
                view.setImages(images)
            }
            settingsSnapshot.images = images
            // first() throws on an empty list, so at least one image must be selected.
            _history.add(images.first())
        }
        initSlides()
        updateProgress()
        resume()
    }

    abstract fun initSlides()

    open fun getStartIndex(): Int {

        return 0
    }

    override fun unsubscribe() {
        stop()
    }

    /**
     * Does nothing without a cached user. Otherwise the save runs on the io scheduler, its result
     * is observed on the main thread, errors are printed, and the subscription is kept in
     * disposable.
     */
    override fun recordSession(mode: Long) {
        UserStore.cachedUser ?: run {
            return
        }
        val modeType = getRecordType()
        val subscribe =
            ModeApi.saveMode(mode, modeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it.printStackTrace() })
        disposable.add(subscribe)
    }

    /**
     * Maps the numeric modeType to a label; a null or unrecognized value becomes "session".
     */
    fun getRecordType() = when (prefs.modeType?.toInt()) {
        ModeType.IMAGE.value -> {
            "image"
        }
        ModeType.ROUND.value -> {
            "round"
        }
        else -> "session"
    }

    /**
     * The flag flips first; pause then sets it true again, and resume leaves it false.
     */
    override fun togglePause() {
        paused = !paused
        if (paused) {
            pause()
        } else {
            resume()
        }
    }

    /**
     * Only builds the timer; the caller starts it. A zero interval shows a message and leaves no
     * timer, because stop already cleared the old one. Ticks come every 1000 ms.
     */
    fun startSlideTimer(remainingMillis: Long) {
        stop()
        if (remainingMillis == 0L) {
            view.showMessage("Invalid interval")
            return
        }
        countDownTimer =
            object : CountDownTimer(remainingMillis, 1000) {
                override fun onFinish() {
                    currentSlide += 1
                    // The whole slide counts, and none of it is left for getElapsedTime to add.
                    incrementElapsed(0)
                    // Resets the remaining time to a full slide, so a resume after this starts the
                    // next slide fresh.
                    this@BaseSlidePresenter.remainingMillis = totalMillis
                    onSlideShown()
                    view.updateTimer(0L)
                    view.setCurrentPage(currentSlide)
                }

                override fun onTick(l: Long) {
                    this@BaseSlidePresenter.remainingMillis = l
                    view.updateTimer(l / 1000)
                    // Fraction of the slide left; for example, 15000 of 30000 ms gives 0.5.
                    val progress = l.toFloat() / totalMillis
                    view.updateTimerColor(progress)


                    // The bell rings on a tick whose remaining time is between 3000 and 3999 ms.
                    if (l / 1000 == 3L) {
                        view.playBell()
                    }
                }
            }
    }

    /**
     * Moving forward counts the part of the current slide already spent; moving back adds nothing.
     * index must be within images.
     */
    override fun jumpToSlide(index: Int) {
        if(index > currentSlide){
            incrementElapsed(remainingMillis)
        }
        _history.add(images[index])
        currentSlide = index

    }

    /**
     * Builds, but does not start, the rest-interval countdown; when it finishes, onRoundEnd runs
     * and the rest UI is hidden. Zero is rejected in the same way as in startSlideTimer.
     */
    fun startRoundTimer(remainingMillis: Long) {
        stop()
        if (remainingMillis == 0L) {
            view.showMessage("Invalid interval")
            return
        }
        countDownTimer =
            object : CountDownTimer(remainingMillis, 1000) {
                override fun onFinish() {
                    onRoundEnd()
                    view.setRestIntervalVisible(false)
                }

                override fun onTick(l: Long) {
                    this@BaseSlidePresenter.remainingMillis = l
                    view.setRestTimerValue(l / 1000)

                    if (l / 1000 == 3L) {
                        view.playBell()
                    }
                }
            }
    }

    open fun onRoundEnd() {

    }

    /**
     * Will be called when timer is resumed or started again
     * Should be overridden by subclass and should start timer
     * When paused and started again, the duration will be the remaining duration.
     */
    open fun beginTimer(remainingMillis: Long) {


    }

    companion object BaseSlidePresenterCompanion {
        // Shared by all presenters so that only one slide timer runs at a time
        private var countDownTimer: CountDownTimer? = null
    }

    enum class PlaybackState {
        STARTED,
        STOPPED,
        PAUSED,
        RESUMED
    }
}
