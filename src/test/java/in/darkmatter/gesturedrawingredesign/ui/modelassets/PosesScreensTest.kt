/*
 * Robolectric tests of the 3D pose category list and of a category's pose grid, with a local API
 * server started before each test and stopped after it, on a 320 by 240 dp screen. The category
 * test pairs a ModelAssetsFragment with its presenter in a bare activity, then checks paging,
 * opening a category, pull to refresh and the error state. The server's lists give 5 items on the
 * first page and 2 on the second, which has no next link. A request that is still running when its
 * screen is destroyed must not fill the closed fragment, and the poses screen closes when it gets
 * no category.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.modelassets

import android.content.Intent
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.startApiServer
import `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses.Poses3dActivity
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h240dp")
class PosesScreensTest {

    /**
     * Nullable so that a test can stop the server itself and clear the field before tearDown.
     */
    private var server: ApiServer? = null

    @Before
    fun startServer() {
        server = startApiServer()
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Runs the tasks queued on the main looper, so scrolls and binds done through it take effect
     * before checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * 0 until an adapter is set, so waits can poll from before the first load.
     */
    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0

    @Test
    fun categoriesAreListedPagedAndOpenTheirPoses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ModelAssetsFragment.newInstance()
        // Only the constructor's effect on the fragment is wanted; the presenter object itself is
        // not kept.
        ModelAssetsPresenterImpl(fragment) // as the main screen's pager pairs them
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.view!!.findViewById<CustomRecyclerView>(R.id.recycler_view)
        // The first page holds 5 categories.
        waitUntil("the first page") { count(list) == 5 }
        list.adapter = list.adapter // the same adapter set again keeps one observer
        // Records each insertion as (start, count); it is registered after the first page, so only
        // later inserts are seen.
        val inserted = mutableListOf<Pair<Int, Int>>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted += start to count }
        })

        list.scrollBy(0, 10_000) // to the end: the list asks for the next page
        waitUntil("the second page") { count(list) == 7 }
        // The second page is appended as one range insert of 2 items at index 5, not as a full
        // reset.
        assertEquals(listOf(5 to 2), inserted)
        list.scrollToPosition(6)
        idle()
        assertEquals("Feet", (list.findViewHolderForAdapterPosition(6)!!.itemView as TextView).text)
        fragment.onLoadMore() // the last page has no next link: nothing more is fetched
        // The sleep gives a fetch, if one started, time to answer, so an unchanged count of 7
        // shows that none did.
        Thread.sleep(200)
        idle()
        assertEquals(7, count(list))

        list.scrollToPosition(0)
        idle()
        // Row 0 is the first category, whose id 1 must be passed as category_id.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Poses3dActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("category_id", -1))

        fragment.onRefresh() // pull to refresh starts again from the first page
        waitUntil("the refreshed first page") { count(list) == 5 }

        // With the server gone, refresh shows the error view but keeps the 5 items already listed.
        server!!.stop()
        server = null
        fragment.onRefresh()
        waitUntil("the error state") { activity.findViewById<View>(R.id.error_view).visibility == View.VISIBLE }
        assertEquals(5, count(list))
    }

    @Test
    fun aCategoryRequestInFlightEndsWithItsScreen() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the answer waits on the main looper
        try {
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            val fragment = ModelAssetsFragment.newInstance()
            ModelAssetsPresenterImpl(fragment)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // The screen is destroyed before the main looper is idled, so the queued answer can
            // only arrive after destruction.
            controller.pause().stop().destroy()
            idle()
            // Reading fragment.adapter must still throw, meaning the late answer did not hand the
            // closed fragment a list.
            assertTrue("the closed screen got its list", runCatching { fragment.adapter }.isFailure)
        } finally {
            // Reset in finally, so the trampoline IO scheduler does not outlive this test even
            // when an assertion fails.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun aCategorysPosesAreListedAndPaged() {
        // category_id is an Int extra, the same type that the category list puts in when it opens
        // this screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), Poses3dActivity::class.java).putExtra("category_id", 1)
        val activity = Robolectric.buildActivity(Poses3dActivity::class.java, intent).setup().get()
        val list = activity.findViewById<CustomRecyclerView>(R.id.recycler_view)
        waitUntil("the first page of poses") { count(list) == 5 }
        assertEquals("3D Poses", activity.supportActionBar!!.title)

        list.scrollBy(0, 10_000) // to the end of the grid: the list asks for the next page
        waitUntil("the second page of poses") { count(list) == 7 }
    }

    @Test
    fun aMissingCategoryClosesThePosesScreenWithItsMessage() {
        // No category_id is given, and create alone is enough for the activity to finish with its
        // toast.
        val intent = Intent(RuntimeEnvironment.getApplication(), Poses3dActivity::class.java)
        val activity = Robolectric.buildActivity(Poses3dActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
        assertEquals("Invalid category", ShadowToast.getTextOfLatestToast())
    }
}
