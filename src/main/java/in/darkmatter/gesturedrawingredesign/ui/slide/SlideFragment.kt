/*
 * Runs a timed slideshow of practice images, with the presenter driving the screen through
 * SlideView callbacks such as setImages, updateTimer, showPlaying, showPaused, playBell and
 * openResults. ViewPager page events and the toggle buttons send changes back to the presenter and
 * the pager adapter. Toggle state is kept in one shared ImageOption, which is pushed to the
 * adapter after every change. setImages must run before the toggle listener or resetToFirstPage is
 * used, because both read the lateinit mAdapter. When a session ends, the presenter's settings
 * snapshot is written to a cache file and ResultActivity is started.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.slide

import android.content.DialogInterface
import android.media.MediaPlayer
import android.support.design.widget.Snackbar
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v4.view.ViewPropertyAnimatorListener
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.ads.AdView
import com.standin.widget.CircleProgressView
import com.standin.widget.DrawView

import `in`.darkmatter.gesturedrawingredesign.model.ImageOption
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.ColorUtils
import `in`.darkmatter.gesturedrawingredesign.util.PracticePreferenceStore
import `in`.darkmatter.gesturedrawingredesign.util.SessionTimer
import `in`.darkmatter.gesturedrawingredesign.util.TimeFormatter
import `in`.darkmatter.gesturedrawingredesign.util.ViewFinder
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
import `in`.darkmatter.gesturedrawingredesign.ui.slide.result.ResultActivity
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CheckboxImageViewButton
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomViewPager

import org.jetbrains.anko.startActivity

/**
 * Each of these properties calls ViewFinder.find on every read and caches nothing, so repeated
 * uses in one method each do a fresh lookup.
 */
private val SlideFragment.btn_blackNWhite get() = ViewFinder.find<CheckboxImageViewButton>(this, R.id.btn_blackNWhite)
private val SlideFragment.btn_flip get() = ViewFinder.find<CheckboxImageViewButton>(this, R.id.btn_flip)
private val SlideFragment.btn_showGrid get() = ViewFinder.find<CheckboxImageViewButton>(this, R.id.btn_showGrid)
private val SlideFragment.btn_showTimer get() = ViewFinder.find<CheckboxImageViewButton>(this, R.id.btn_showTimer)
private val SlideFragment.btn_enableSound get() = ViewFinder.find<CheckboxImageViewButton>(this, R.id.btn_enableSound)
private val SlideFragment.btn_drawMode get() = ViewFinder.find<CheckboxImageViewButton>(this, R.id.btn_drawMode)
private val SlideFragment.rest_timer get() = ViewFinder.find<CircleProgressView>(this, R.id.rest_timer)
private val SlideFragment.vp_slides get() = ViewFinder.find<CustomViewPager>(this, R.id.vp_slides)
private val SlideFragment.btn_back get() = ViewFinder.find<View>(this, R.id.btn_back)
private val SlideFragment.btn_pause get() = ViewFinder.find<Button>(this, R.id.btn_pause)
private val SlideFragment.adView get() = ViewFinder.find<AdView>(this, R.id.adView)
private val SlideFragment.draw_view get() = ViewFinder.find<DrawView>(this, R.id.draw_view)
private val SlideFragment.draw_tools get() = ViewFinder.find<View>(this, R.id.draw_tools)
private val SlideFragment.container_menu get() = ViewFinder.find<View>(this, R.id.container_menu)
private val SlideFragment.progress_timer get() = ViewFinder.find<TextView>(this, R.id.progress_timer)
private val SlideFragment.tv_practiceDetails get() = ViewFinder.find<TextView>(this, R.id.tv_practiceDetails)
private val SlideFragment.container_rest_interval get() = ViewFinder.find<View>(this, R.id.container_rest_interval)

class SlideFragment :
    BaseSlideFragment<SlidePresenter>(R.layout.fragment_slide), SlideView, ViewPager.OnPageChangeListener, View.OnClickListener {

    companion object {
        private val TAG: String = SlideFragment::class.java.simpleName
        fun createFragment(): SlideFragment {
            return SlideFragment()
        }
    }

    private lateinit var mAdapter: SlidePagerAdapter
    private var drawModeEnabled: Boolean = false

    // Holds the page that last triggered a banner request. It starts at 0, so page 0 never
    // requests one through maybeShowAd.
    private var lastAdPage: Int = 0

    // This one instance is changed in place by the toggle listener and handed to the adapter again
    // after each change.
    private val options: ImageOption = ImageOption()
    // Keeps the beta Snackbar in setDrawModeEnabled to at most one showing for each fragment
    // instance.
    private var betaShown = false
    // All six toggle buttons share this listener, and it finds the sender by comparing it with
    // each button. The timer and draw-mode toggles change views directly rather than options, but
    // options is still sent to the adapter after any toggle. That means mAdapter must already be
    // set by setImages.
    private val checkedChangeListener: (View?, Boolean) -> Unit = { view, b ->
        if (view != null) {
            when (view) {
                btn_blackNWhite -> options.bnw = b
                btn_flip -> options.flip = b
                btn_showGrid -> options.showGrid = b
                btn_showTimer -> setTimerVisible(b)
                btn_enableSound -> options.enableSound = b
                btn_drawMode -> setDrawModeEnabled(b)
            }
            mAdapter.updateImageOption(options)
        }
    }

    // The maximum arrives in milliseconds and is shown in seconds. For example, 30000 becomes
    // 30000f / 1000 = 30.0.
    override fun setRestTimerMax(maxTime: Long) {
        rest_timer.setMaxValue(maxTime.toFloat().div(1000))
    }

    // Builds the adapter over the image list and registers this fragment for page events. It then
    // pushes the current options, so toggles changed earlier still apply to the new pages.
    override fun setImages(images: List<String>) {
        mAdapter = SlidePagerAdapter(childFragmentManager, images, mPresenter)
        val vpPager = vp_slides
        vpPager.setAdapter(mAdapter)
        vp_slides.addOnPageChangeListener(this)
        mAdapter.updateImageOption(options)
    }

    override fun openResults() {
        activity?.let {
            // The elapsed time is added to the stored session total before the result screen
            // opens, so it counts even if that screen is never used.
            // getElapsedTime adds the current slide's time on each call, so it is read once.
            val elapsedTime = mPresenter.getElapsedTime()
            SessionTimer.addSessionTime(it, elapsedTime)
            mPresenter.recordSession(elapsedTime)

            // The snapshot's image list is replaced with the presenter's history, so the result
            // screen gets the slides that were actually shown.
            val preference = mPresenter.getSettingsSnapshot()
            preference.images = mPresenter.history

            // The result screen reads the preference back from this cache file
            PracticePreferenceStore.saveToFile(it, "tmpCache2.tmp", preference)

            // ResultActivity receives the elapsed time under "TimeSpent", and the cache file name
            // under the simple class name of PracticePreference.
            val extras = arrayOf(
                "TimeSpent" to elapsedTime,
                PracticePreference::class.java.simpleName to "tmpCache2.tmp"
            )
            it.startActivity<ResultActivity>(*extras)
            // Finishing the activity means that pressing back on the result screen does not return
            // to the slideshow.
            it.finish()
        }
    }

    // Jumps to page 0 without smooth scrolling, then notifies the adapter so the pages are
    // rebuilt.
    override fun resetToFirstPage() {
        vp_slides.setCurrentItem(0, false)
        mAdapter.notifyDataSetChanged()
    }

    override fun setupListeners() {
        btn_back.setOnClickListener(this)
        btn_blackNWhite.onCheckedChangedListener =
                checkedChangeListener
        btn_flip.onCheckedChangedListener =
                checkedChangeListener
        btn_showGrid.onCheckedChangedListener =
                checkedChangeListener
        btn_showTimer.onCheckedChangedListener =
                checkedChangeListener
        btn_enableSound.onCheckedChangedListener =
                checkedChangeListener
        btn_drawMode.onCheckedChangedListener =
                checkedChangeListener
        btn_pause.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter.togglePause()
            }

        })
        // The first banner is requested here. Later requests come only from maybeShowAd.
        requestAd(adView)

    }

    // Does nothing unless the sound toggle is on. Each bell creates a new MediaPlayer, which
    // releases itself when playback completes.
    override fun playBell() {
        activity?.let {
            if (options.enableSound) {
                val mp = MediaPlayer.create(it, R.raw.ship_bell);
                mp.setOnCompletionListener { player -> player.release() }
                mp.start();
            }
        }
    }

    override fun clearDrawing() {
        draw_view.clear()
    }

    // Puts the screen into playing mode. Draw tools are hidden, drawing is enabled, and the menu
    // and back button are animated off screen.
    override fun showPlaying() {
        btn_pause.setText(R.string.pause)
        draw_tools?.let {
            it.hide()
        }

        draw_view.setDrawEnabled(true)

        container_menu?.let {
            // The post runs after layout, so height holds the measured size. The menu slides down
            // by its own full height and is hidden when the animation ends.
            it.post {
                val animation =
                    ViewCompat.animate(container_menu)
                animation.translationY(
                    container_menu.height.times(
                        1f
                    )
                )
                animation.setDuration(250)
                animation.setInterpolator(AccelerateInterpolator())
                animation.setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationEnd(view: View) {
                        container_menu?.let {
                            it.hide()
                        }
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                    override fun onAnimationStart(view: View) {

                    }
                })
                animation.start()
            }
        }

        btn_back?.let {
            it.post {
                val location = IntArray(2)
                btn_back.getLocationOnScreen(location)
                // Only buttons that start right of the screen edge are moved. For example, a
                // button at x = 16 with width 48 gets a translationX of -(48 + 16) = -64, which
                // places its right edge at 0.
                if (location[0] > 0) {
                    val animation =
                        ViewCompat.animate(btn_back)
                    animation.translationX(
                        -(btn_back.width.plus(
                            location[0]
                        ).toFloat())
                    )
                    animation.setDuration(250)
                    animation.setInterpolator(AccelerateInterpolator())
                    animation.start()
                }
            }
        }
    }

    // The presenter is paused first, so the timer stops while the dialog is open. "End" stops the
    // session and opens results. "Continue" leaves the presenter paused. The dialog is shown only
    // while isActive holds.
    override fun onBackPressed() {
        mPresenter.pause()
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.alert)
            builder.setMessage(R.string.msg_end_practice)
            builder.setPositiveButton(R.string.end) { di, i ->
                mPresenter.stop()
                this@SlideFragment.openResults()
            }
            builder.setNegativeButton(R.string.title_continue, NoOpClickListener)
            if (isActive)
                builder.show()
        }
    }

    // Only btn_back is registered with this listener. It closes the activity directly, skipping
    // the confirm dialog and the results screen.
    override fun onClick(view: View?) {
        view?.let {
            when (view) {
                btn_back -> {
                    activity?.let {
                        it.finish()
                    }
                }
                else -> {
                    Toast.makeText(activity, "Invalid Option", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Stops the presenter once the fragment leaves its activity.
    override fun onDetach() {
        super.onDetach()
        mPresenter.stop()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    // This callback fires many times during a single swipe, so onSlideShown and maybeShowAd run
    // repeatedly. maybeShowAd uses lastAdPage to skip repeat requests on the same page.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mPresenter.onSlideShown()
        maybeShowAd(position)
    }

    // The presenter moves to the chosen slide first, and only then starts timing it.
    override fun onPageSelected(position: Int) {
        mPresenter.jumpToSlide(position)
        mPresenter.start()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.pause()


    }

    // Requests a new banner on every third page
    private fun maybeShowAd(page: Int) {
        if (page == lastAdPage) {
            return
        }
        if (AccountManager.isAccountValid()) return

        if (page > 0 && page % 3 == 0) {
            lastAdPage = page
            requestAd(adView)
        }
    }

    // Converts the seconds value to milliseconds for formatClock. For example, 75 becomes 75000.
    override fun updateTimer(time: Long) {
        if (isActive)
            progress_timer.setText(TimeFormatter.formatClock(time * 1000))
    }

    // Unlike setRestTimerMax, the value is passed on as is, with no division by 1000.
    override fun setRestTimerValue(value: Long) {
        rest_timer.setValue(value.toFloat())
    }

    // ColorUtils.blendColors mixes red800 and white according to percent, and the result is used
    // as the timer text color.
    override fun updateTimerColor(percent: Float) {

        val blended = ColorUtils.blendColors(
            resources.getColor(R.color.material_red800),
            resources.getColor(R.color.material_white),
            percent
        )
        progress_timer.setTextColor(blended)

    }

    // setCurrentItem fires onPageSelected when the page changes, which in turn calls jumpToSlide
    // and start on the presenter.
    override fun setCurrentPage(current: Int) {
        if (isActive) {
            val vpPager = vp_slides
            vpPager.setCurrentItem(current)
        }
    }

    override fun setPracticeDetails(detail: String) {
        tv_practiceDetails?.let {
            it.setText(detail)
        }
    }

    override fun setRestIntervalVisible(isRestIntervalEnabled: Boolean) {

        // GONE also removes the container's space from the layout, not only its drawing.
        container_rest_interval.setVisibility(if (isRestIntervalEnabled) View.VISIBLE else View.GONE)

    }

    // Showing slides the timer back to translationY 0. Hiding moves it up by its own height, plus
    // the back button's screen y, plus 36 pixels. For example, a height of 40 with y = 24 gives
    // -(40 + 24 + 36) = -100. The hide animation runs only when y > 0.
    fun setTimerVisible(c: Boolean) {

        progress_timer?.let {
            it.post {
                if (c) {
                    val animation =
                        ViewCompat.animate(progress_timer)
                    animation.translationY(0f)
                    animation.setInterpolator(LinearInterpolator())
                    animation.setDuration(200)
                    animation.start()
                } else {
                    val location = IntArray(2)
                    btn_back.getLocationOnScreen(location)
                    if (location[1] > 0) {
                        val animation =
                            ViewCompat.animate(progress_timer)
                        animation.translationY(-(progress_timer.height.plus(
                            (location[1]).plus(36)
                        ).toFloat()))
                        animation.setInterpolator(LinearInterpolator())
                        animation.setDuration(200)
                        animation.start()
                    }
                }
            }
        }
    }

    // Reverses showPlaying: drawing is disabled, the menu slides back to 0 and is shown, and the
    // back button returns to translationX 0 whatever its current position. Draw tools reappear
    // only if draw mode is on.
    override fun showPaused() {
        btn_pause.setText(R.string.resume)
        if (drawModeEnabled)
            draw_tools?.let {
                it.show()
            }

        draw_view.setDrawEnabled(false)

        container_menu?.let {
            it.post {
                val animation =
                    ViewCompat.animate(container_menu)
                animation.translationY(0f)
                animation.setDuration(250)
                animation.setInterpolator(AccelerateInterpolator())
                animation.setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationEnd(view: View) {
                        container_menu?.let {
                            it.show()
                        }
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                    override fun onAnimationStart(view: View) {

                    }
                })
                animation.start()
            }
        }

        btn_back?.let {
            it.post {

                val animation =
                    ViewCompat.animate(btn_back)
                animation.translationX(0f)
                animation.setDuration(250)
                animation.setInterpolator(AccelerateInterpolator())
                animation.start()

            }
        }
    }

    // Used as the "Continue" button. The dialog closes on its own when a button is pressed, and
    // the presenter stays paused.
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Pager swiping is turned off while draw mode is on, so drawing strokes do not also turn
    // pages. Turning draw mode on shows the draw view and tools, plus the beta Snackbar the first
    // time. Turning it off hides both.
    private fun setDrawModeEnabled(d: Boolean) {
        vp_slides.swipeEnabled = !d
        drawModeEnabled = d
        Log.e(TAG, "Vp swipe enabled ? ${vp_slides.swipeEnabled}")
        if (d) {
            draw_tools?.let {
                it.show()
            }
            if (!betaShown) {
                Snackbar.make(draw_view, R.string.beta_feature, Snackbar.LENGTH_LONG)
                    .show()
                betaShown = true
            }
            draw_view.show()
        } else {
            draw_view.hide()
            draw_tools?.let {
                it.hide()
            }
        }
    }
}
