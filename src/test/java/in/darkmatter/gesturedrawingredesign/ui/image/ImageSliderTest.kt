/*
 * Opens the slide viewer from two kinds of input, a saved practice file and a local library with a
 * start position. It checks which page the viewer starts on and which image each live page asked
 * Glide to load. The helper reads the Glide request stored as each page's image-view tag and pulls
 * its model field by reflection.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.image

import android.content.Intent
import android.support.v4.view.ViewPager
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import `in`.darkmatter.gesturedrawingredesign.model.LibImage
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.ui.slide.page.SlideFragment
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageSliderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val images = listOf("a", "b", "c").map { "file:///sdcard/review/$it.png" }

    /** The image each live page of the slider asked Glide for, by page, and the current page. */
    private fun slides(extras: Intent): Pair<Int, Map<Int, Any?>> {
        val activity = Robolectric.buildActivity(ImageSliderActivity::class.java, extras.setClass(app, ImageSliderActivity::class.java)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp_slides)
        waitUntil { pager.adapter?.count == images.size }
        // Only pages within one of the current page are taken, matching ViewPager's default
        // offscreen limit of 1. With current page 0 that gives pages 0 and 1. With current page 1
        // it gives pages 0, 1 and 2.
        val live = (0 until images.size).filter { it in pager.currentItem - 1..pager.currentItem + 1 }
        // instantiateItem returns the fragment the adapter holds for that position, so its view
        // can be inspected.
        val views = live.associateWith { (pager.adapter!!.instantiateItem(pager, it) as SlideFragment) }
        // A tag appears only once a load has started, so the test waits until every live page has
        // one.
        waitUntil { views.values.all { it.view?.findViewById<android.view.View>(R.id.iv_gridImage)?.tag != null } }
        return pager.currentItem to views.mapValues { (_, page) ->
            val request = page.view!!.findViewById<android.view.View>(R.id.iv_gridImage).tag
            // Reads the request's non-public model field, which is the image the page asked for.
            request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        }
    }

    @Test
    fun aSavedPracticeIsReviewedFromItsFirstImage() {
        val file = "review.json"
        // Saves a practice with the three images under the file name the viewer receives as its
        // extra.
        `in`.darkmatter.gesturedrawingredesign.util.PracticePreferenceStore.saveToFile(app, file, PracticePreference(images = images))
        assertEquals(0 to mapOf(0 to images[0], 1 to images[1]),
            slides(Intent().putExtra(PracticePreference::class.java.simpleName, file)))
    }

    @Test
    fun aLibraryIsReviewedFromTheTappedImage() {
        LibraryRemoteSource.init(app)
        // Library 60 is cleared first so images stored by earlier runs do not add pages.
        LibraryRemoteSource.removeImage(60).blockingFirst()
        LibraryRemoteSource.downloadImagesWithCallback(images.map { LibImage(it, 60) }) {}
        // POSITION 1 makes page 1 current, so all three pages are live.
        assertEquals(1 to mapOf(0 to images[0], 1 to images[1], 2 to images[2]),
            slides(Intent().putExtra("LIB_ID", 60L).putExtra("POSITION", 1).putExtra("DATA_SOURCE", "local")))
    }
}
