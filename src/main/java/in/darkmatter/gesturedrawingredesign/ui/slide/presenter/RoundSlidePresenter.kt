/*
 * Runs a session split into rounds. prefs.mode is round-tripped through Gson into a ModeRound that
 * gives round time, images per round, round count and rest interval. Each round's time is divided
 * evenly among its images to set the slide interval. When currentSlide reaches the end of the
 * current round, a rest countdown runs, and its end starts the next round; after the last round
 * the results open. roundTimerRunning decides whether beginTimer builds the rest or slide timer.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide.presenter

import com.google.gson.Gson
import `in`.darkmatter.gesturedrawingredesign.model.ModeRound
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlideView

/**
 * Class to present images in a round of timer
 */
class RoundSlidePresenter(
    private val mView: SlideView,
    private val prefs: PracticePreference
) : BaseSlidePresenter(mView, prefs) {

    private var roundConfig: ModeRound? = null
    private var roundTimerRunning = false
    /**
     * One-based number of the round in progress.
     */
    private var round = 1

    /**
     * Loading the config here sets the slide timing and builds the first timer before the view
     * subscribes.
     */
    init {
        mView.setPresenter(this)
        loadConfig()
    }

    override fun initSlides() {
    }

    private fun showRound(
        round: Round
    ) {
        // The round time is divided among its images; for example, 60 s with 4 images gives 15000
        // ms per slide. A count of zero or less is treated as 1.
        round.roundInterval?.let { roundTimeInSeconds ->
            val calculatedSlideInterval =
                roundTimeInSeconds.toLong() * 1000 / (round.imagesPerRound)
                    .let {
                        if (it > 0) {
                            it
                        } else {
                            1L
                        }
                    }
            totalMillis = calculatedSlideInterval
            remainingMillis = totalMillis
            prefs.images?.apply {
                // Every image is selected, so subscribe shows all of them across the rounds.
                countOfSlides = this.size
            }
            mView.setPracticeDetails("${this.round}/${round.count}\nRounds")
            startSlideTimer(remainingMillis = remainingMillis)
        }
    }

    override fun beginTimer(remainingMillis: Long) {
        super.beginTimer(remainingMillis)
        if (roundTimerRunning) {
            startRoundTimer(remainingMillis = remainingMillis)
        } else {
            startSlideTimer(remainingMillis = remainingMillis)
        }
    }

    override fun getStartIndex(): Int {
        var startIndex = 0
        roundConfig?.let { modeRound ->
            modeRound.round?.let { round ->
                val images = round.imagesPerRound
                // For example, round 1 with 4 images per round gives index 4. It is used only if 4
                // more images fit in the list; otherwise 0 is returned.
                val index = this.round * images.toInt()
                prefs.images?.let {
                    if (index + images <= it.size) {
                        startIndex = index
                    }
                }
            }
        }
        return startIndex
    }

    /**
     * Moves to the next round; once the count is passed, it returns without starting another
     * timer.
     */
    override fun onRoundEnd() {
        super.onRoundEnd()
        roundTimerRunning = false
        roundConfig?.let { config ->
            config.round?.let { round ->
                this.round += 1
                if (this.round > round.count) return
                showRound(round)
                updateProgress()
                resume()
            }
        }
    }

    override fun onSlideShown() {
        super.onSlideShown()
        roundConfig?.let { config ->
            config.round?.let { round ->
                mView.setPracticeDetails("${this.round}/${round.count}\nRounds")
                // The slide index where the current round ends; for example, 4 images per round in
                // round 2 gives 8.
                val indexAtRoundEnd =  round.imagesPerRound.toInt() * this.round
                if (indexAtRoundEnd == currentSlide) {
                    if (round.count > this.round) {
                        round.restInterval?.let { restIntervalInSeconds ->
                            roundTimerRunning = true
                            // round has not advanced yet, so getStartIndex returns the same index
                            // as indexAtRoundEnd and records that image in history.
                            jumpToSlide(getStartIndex())
                            mView.setRestIntervalVisible(true)
                            totalMillis = restIntervalInSeconds.toLong() * 1000
                            remainingMillis = totalMillis
                            mView.setRestTimerMax(totalMillis)
                            stop()
                            startRoundTimer(remainingMillis = totalMillis)
                            // With roundTimerRunning now true, resume rebuilds the rest timer from
                            // remainingMillis through beginTimer and starts it.
                            resume()
                        }
                    }else{
                        mView.openResults()
                    }
                }
            }
        }

    }

    fun loadConfig() {
        val gson = Gson()
        // Serializes prefs.mode to JSON and parses it back as ModeRound; fields absent from that
        // JSON keep their defaults.
        roundConfig = gson.fromJson(
            gson.toJson(prefs.mode),
            ModeRound::class.java
        )
        roundConfig?.let { config ->
            config.round?.let { round ->
                showRound(round = round)
            }
        }
    }

    companion object RoundSlidePresenterCompanion
}
