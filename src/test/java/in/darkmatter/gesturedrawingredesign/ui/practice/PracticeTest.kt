/*
 * Robolectric tests of the practice flow: picking images on the practice tab, running slideshows
 * in the default, image-count, session and round modes, and the results screen. A slideshow is
 * started either from the practice tab or directly, by saving a PracticePreference with
 * PracticePreferenceStore.saveTemporary and passing only the returned name in the intent. Time
 * moves only when the main looper is idled for a number of seconds, so slide changes, rests, the
 * clock text and the time spent are checked at known moments. Native graphics mode makes text
 * measuring and drawing real, so line counts, positions and grid pixels can be asserted. Media
 * players report 500 ms of audio, ready without delay.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.practice

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.model.ModeImage
import `in`.darkmatter.gesturedrawingredesign.model.ModeRound
import `in`.darkmatter.gesturedrawingredesign.model.ModeSession
import `in`.darkmatter.gesturedrawingredesign.model.ModeType
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.model.Round
import `in`.darkmatter.gesturedrawingredesign.ui.dialog.librarysource.LibrarySourceDialog
import `in`.darkmatter.gesturedrawingredesign.ui.image.ImageSliderActivity
import `in`.darkmatter.gesturedrawingredesign.ui.main.MainActivity
import `in`.darkmatter.gesturedrawingredesign.ui.slide.SlideActivity
import `in`.darkmatter.gesturedrawingredesign.ui.slide.result.ResultActivity
import `in`.darkmatter.gesturedrawingredesign.ui.widget.GridToolView
import `in`.darkmatter.gesturedrawingredesign.util.PracticePreferenceStore
import `in`.darkmatter.gesturedrawingredesign.util.SessionTimer
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so what doesn't fit shows
class PracticeTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each test starts signed out.
        UserStore.clearSession(context)
        File(context.filesDir, "tmpCache.tmp").delete()
        // the bell rings three seconds before a slide ends
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    /**
     * Builds file URIs img1.png to imgN.png in the cache dir; the files themselves are not
     * created.
     */
    private fun images(count: Int) = (1..count).map { Uri.fromFile(File(context.cacheDir, "img$it.png")) }

    /**
     * Advances the main looper's clock by whole seconds, running every task that falls due in that
     * span.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The practice tab with images handed back by its source dialog. */
    private fun practiceWith(uris: List<Uri>): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.tap(R.id.view_practiceLibPick)
        shadowOf(Looper.getMainLooper()).idle()
        // The source dialog is a child of MainFragment, found by its class's simple name; the
        // picked URIs are handed straight to onPickImages instead of coming from a picker.
        val dialog = activity.supportFragmentManager.findFragmentByTag("MainFragment")!!.childFragmentManager
            .findFragmentByTag(LibrarySourceDialog::class.java.simpleName) as LibrarySourceDialog
        dialog.onPickImages(null, uris)
        return activity
    }

    /**
     * The preference is saved under a name chosen by the store, and only that name goes into the
     * intent, keyed by PracticePreference's simple name.
     */
    private fun slideshowFor(preference: PracticePreference): SlideActivity {
        val name = PracticePreferenceStore.saveTemporary(context, preference)
        val intent = Intent(context, SlideActivity::class.java).putExtra(PracticePreference::class.java.simpleName, name)
        return Robolectric.buildActivity(SlideActivity::class.java, intent).setup().get()
    }

    private fun page(activity: Activity) = activity.findViewById<ViewPager>(R.id.vp_slides).currentItem

    private fun startedActivity(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun aSessionRunsSlideBySlideAndEndsInTheResults() {
        val bells = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, bell -> bells += bell }
        val practice = practiceWith(images(3))
        assertEquals("3 images selected", practice.findViewById<TextView>(R.id.tv_practiceImagesSource).text.toString())
        practice.tap(R.id.btn_startPractice)
        // The slideshow is started after the tap has been handled, so its intent is polled for,
        // then used to build the SlideActivity.
        waitUntil { shadowOf(practice).peekNextStartedActivity() != null }
        val slideshow = Robolectric.buildActivity(SlideActivity::class.java, startedActivity(practice)).setup().get()
        assertEquals(0, page(slideshow))
        // The counter reads current slide over total, here 1 of 3 images.
        assertEquals("1/3", slideshow.findViewById<TextView>(R.id.tv_practiceDetails).text.toString())

        idleFor(10)
        // A 30 s slide whose first tick already shows 29 s, as the clock test below shows, reads
        // 19 after 10 s.
        assertEquals("19", slideshow.findViewById<TextView>(R.id.progress_timer).text.toString())
        // playing, the back button slides away; the timer tool hides the timer
        assertTrue(slideshow.findViewById<View>(R.id.btn_back).translationX < 0)
        slideshow.tap(R.id.btn_showTimer)
        idleFor(1)
        assertTrue(slideshow.findViewById<View>(R.id.progress_timer).translationY < 0)
        idleFor(20)
        // 10 + 1 + 20 = 31 s passes the 30 s slide, so the pager has moved to slide 1.
        assertEquals(1, page(slideshow))
        // the bell rang and, once played, let its player go
        assertTrue(bells.isNotEmpty() && bells.all { it.state == ShadowMediaPlayer.State.END })

        // While paused the label turns to Resume, still fits on one line, and 60 s pass without a
        // page change.
        slideshow.tap(R.id.btn_pause)
        assertEquals("Resume", slideshow.findViewById<Button>(R.id.btn_pause).text.toString())
        idleFor(60)
        assertEquals(1, slideshow.findViewById<Button>(R.id.btn_pause).layout.lineCount)
        assertEquals(1, page(slideshow))
        slideshow.tap(R.id.btn_pause)
        // Once resumed, 31 s carry slide 1 to its end, so the paused time is not taken from the
        // slide.
        idleFor(31)
        assertEquals(2, page(slideshow))

        // Back, then Continue: paused, and one tap resumes
        slideshow.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The negative button is Continue here: the dialog closes and leaves the show paused.
        assertEquals("Resume", slideshow.findViewById<Button>(R.id.btn_pause).text.toString())
        slideshow.tap(R.id.btn_pause)
        assertEquals("Pause", slideshow.findViewById<Button>(R.id.btn_pause).text.toString())

        // Read before finishing, so the stored total can be checked to grow by exactly the time
        // reported.
        val before = SessionTimer.getSessionTime(context)
        slideshow.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the results screen, which is launched after the confirmation, be started.
        shadowOf(Looper.getMainLooper()).idle()
        val results = startedActivity(slideshow)
        assertEquals(ResultActivity::class.java.name, results.component!!.className)
        val spent = results.getLongExtra("TimeSpent", 0)
        // Playing time was 31 s before the pause and 31 s after it, 62 s in all; the 60 s pause is
        // not counted, and the range allows 1 s either way.
        assertTrue(spent in 61_000L..63_000L)
        assertEquals(before + spent, SessionTimer.getSessionTime(context))
    }

    @Test
    fun startNeedsImagesAndACountThatTheyCover() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With nothing picked, start only shows a toast.
        activity.tap(R.id.btn_startPractice)
        assertEquals("No images selected", ShadowToast.getTextOfLatestToast())

        val practice = practiceWith(images(3))
        practice.findViewById<View>(R.id.rb_practiceImages).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // every choice of both rows shows whole, on one line, on a 320 dp screen
        for (group in listOf(R.id.rbTimeInterval, R.id.rbImageCount).map { practice.findViewById<ViewGroup>(it) })
            for (choice in (0 until group.childCount).map { group.getChildAt(it) as TextView }) {
                // getLocationOnScreen gives the choice's left edge; left plus width must not pass
                // the display's width.
                val at = IntArray(2).also { choice.getLocationOnScreen(it) }
                assertTrue(choice.text.toString(), choice.width > 0 && choice.layout.lineCount == 1 &&
                    at[0] + choice.width <= practice.resources.displayMetrics.widthPixels)
            }
        // In this mode and with no signed-in user, start reads Locked and is disabled; the custom
        // count dialog is still reachable.
        assertEquals("Locked", practice.findViewById<Button>(R.id.btn_startPractice).text.toString())
        assertFalse(practice.findViewById<Button>(R.id.btn_startPractice).isEnabled)
        practice.tap(R.id.btn_practiceAddCustomImgCount)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val count = dialog.findViewById<android.support.design.widget.TextInputLayout>(R.id.til_img_count)!!
        // 99,999,999,999 is beyond the Int range, so it must be refused with Invalid number and
        // not wrap.
        count.editText!!.setText("99999999999")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Invalid number", count.error.toString())
        // 5 parses, but only 3 images were picked, so the count is refused with the select-more
        // message.
        count.editText!!.setText("5")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(context.getString(R.string.error_msg_select_more_images), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun imageModeStopsAfterTheChosenNumberOfImages() {
        // The colour is stored as an int and the cell width as a string, in the default
        // preferences, before the slideshow is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("grid_color", Color.GREEN).putString("grid_cell_width", "40").apply()
        // ModeImage(5, 2) with 4 images: the test expects 5 s slides and an end after 2 images.
        val slideshow = slideshowFor(PracticePreference(mode = ModeImage(5, 2), modeType = ModeType.IMAGE.value,
            images = images(4).map { it.toString() }))
        idleFor(6)
        assertEquals(1, page(slideshow))
        // each page's grid takes the settings, its cells in dp
        val pager = slideshow.findViewById<ViewPager>(R.id.vp_slides)
        // Under xhdpi, 40 dp would be 80 px, so a sliceSize of 40f shows the setting is kept in
        // dp; the pager's child pages are all checked.
        assertEquals(listOf(Color.GREEN to 40f, Color.GREEN to 40f), (0 until pager.childCount)
            .map { pager.getChildAt(it).findViewById<GridToolView>(R.id.iv_gridImage).let { grid -> grid.gridColor to grid.sliceSize } })
        // the grid outlines the image as fitted into the page (a square one spans the page's
        // width), and drawing leaves the image where it is
        slideshow.tap(R.id.btn_showGrid)
        val grid = pager.getChildAt(0).findViewById<GridToolView>(R.id.iv_gridImage)
        // Copied, because a drawable's bounds may be the very Rect object it later changes.
        val bounds = Rect(grid.drawable.bounds)
        val frame = Bitmap.createBitmap(grid.width, grid.height, Bitmap.Config.ARGB_8888)
        // Drawn twice, so a draw that moved the image would show in the bounds check.
        repeat(2) { grid.draw(Canvas(frame)) }
        assertEquals(bounds, grid.drawable.bounds)
        // A square image fitted to the page spans its width and is centred, so its top edge lies
        // at (height − width) / 2, and the green grid outline is drawn there.
        assertEquals(Color.GREEN, frame.getPixel(grid.width / 2, (grid.height - grid.width) / 2))
        // At 6 s only the first slide has ended, so no results have started yet.
        assertEquals(null, shadowOf(slideshow).peekNextStartedActivity())
        // 5 more seconds, 11 in all, end the second slide and with it the show.
        idleFor(5)
        val results = startedActivity(slideshow)
        assertEquals(ResultActivity::class.java.name, results.component!!.className)
        // two whole slides of 5 s, and the review holds the slides as shown
        assertEquals(10_000L, results.getLongExtra("TimeSpent", 0))
        // Only the first 2 of the 4 images are kept for the review.
        assertEquals(images(2).map { it.toString() }, PracticePreferenceStore.loadFromFile(context,
            results.getStringExtra(PracticePreference::class.java.simpleName)).images)
    }

    @Test
    fun theClockShowsEveryPartAfterTheFirst() {
        // an hour and six seconds: the first tick already shows 3605 s left
        val slideshow = slideshowFor(PracticePreference(mode = ModeSession(3606), images = images(1).map { it.toString() }))
        // 3605 s is 1 h 0 min 5 s, shown unpadded with spaced colons.
        assertEquals("1 : 0 : 5", slideshow.findViewById<TextView>(R.id.progress_timer).text.toString())
    }

    @Test
    fun roundModeRestsBetweenRoundsAndFinishesAfterTheLast() {
        // With 2 images per 10 s round and an 8 s rest, the test expects a page turn by 6 s, the
        // rest view by 11 s, slide 2 after the rest by 20 s and the results by 31 s.
        val round = Round("Warm up", 2, roundInterval = 10, restInterval = 8, imagesPerRound = 2)
        val slideshow = slideshowFor(PracticePreference(mode = ModeRound(round), modeType = ModeType.ROUND.value,
            images = images(4).map { it.toString() }))
        val rest = slideshow.findViewById<View>(R.id.container_rest_interval)
        idleFor(6)
        assertEquals(1, page(slideshow))
        idleFor(5)
        assertEquals(View.VISIBLE, rest.visibility)
        idleFor(9)
        assertEquals(View.GONE, rest.visibility)
        assertEquals(2, page(slideshow))
        idleFor(11)
        assertEquals(ResultActivity::class.java.name, startedActivity(slideshow).component!!.className)
    }

    @Test
    fun theResultsShowTheTimeAndReviewTheImages() {
        // The name returned here must be passed on unchanged when the review is opened.
        val name = PracticePreferenceStore.saveTemporary(context, PracticePreference(images = listOf("file:///a.png")))
        val intent = Intent(context, ResultActivity::class.java)
            .putExtra("TimeSpent", 3_723_000L)
            .putExtra(PracticePreference::class.java.simpleName, name)
        val activity = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        // 3,723,000 ms is 1 h 2 min 3 s, so the minutes field shows 2.
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_timeSpentMinutes).text.toString())
        activity.tap(R.id.btn_reviewImages)
        val review = startedActivity(activity)
        assertEquals(ImageSliderActivity::class.java.name, review.component!!.className)
        assertEquals(name, review.getStringExtra(PracticePreference::class.java.simpleName))
    }
}
