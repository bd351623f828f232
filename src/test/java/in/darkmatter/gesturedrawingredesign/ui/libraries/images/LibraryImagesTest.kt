/*
 * Robolectric test that drives the library images screen from an empty library to the image
 * slider. Images are imported through the source sheet and a GET_CONTENT pick, read back from
 * LibraryRemoteSource, deleted through multi-selection with a confirmation dialog, and one is then
 * opened. The pickSource helper waits for the sheet, taps a source row, checks the started pick
 * request and hands back a RESULT_OK answer. The IO scheduler is replaced so that each task runs
 * on a new thread after a 100 ms sleep, so every step waits with waitUntil instead of assuming
 * that work has finished.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries.images

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.ui.image.ImageSliderActivity
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.row
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class LibraryImagesTest {

    /**
     * Restores RxJava's default schedulers, undoing the delayed IO scheduler that the test
     * installs.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun importedImagesAreStoredShownDeletedAndOpenTheSlider() {
        val app = RuntimeEnvironment.getApplication()
        // as on a loaded machine, background work ends after the source sheet's dismissal
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(Executor { work -> Thread { Thread.sleep(100); work.run() }.start() }) }
        // The source is initialised with the application before any of the library calls below.
        LibraryRemoteSource.init(app)
        // Library 50 is created and removeImage(50) is called before the screen opens; the test
        // then expects the empty state, so no image of 50 may remain from an earlier run.
        LibraryRemoteSource.downloadLibrary(Library("refs", id = 50)).blockingFirst()
        LibraryRemoteSource.removeImage(50).blockingFirst()
        // The id goes in as a Long extra; the slider intent at the end is checked to carry the
        // same 50L and "local" back.
        val activity = Robolectric.buildActivity(LibraryImagesActivity::class.java, Intent(app, LibraryImagesActivity::class.java)
            .putExtra("LIB_ID", 50L).putExtra("DATA_SOURCE", "local").putExtra("lib_name", "refs")).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda, so each assertion reads the store again; blockingFirst waits for the source's
        // first emission.
        val stored = { LibraryRemoteSource.fetchNames(50).blockingFirst() }
        // Row 0 and row 1 of the sheet are the two sources; either must start a GET_CONTENT pick
        // for result, whose answer is fed back as RESULT_OK with the given intent.
        fun pickSource(row: Int, result: Intent) {
            waitUntil { activity.supportFragmentManager.findFragmentByTag("LibrarySourceDialog")?.view != null }
            val sheet = activity.supportFragmentManager.findFragmentByTag("LibrarySourceDialog") as DialogFragment
            val sources = sheet.view!!.findViewById<RecyclerView>(R.id.rv_libSource)
            // Both the count and a bound view holder are awaited, because row() fails on an
            // unbound position.
            waitUntil { sources.adapter?.itemCount == 2 && sources.findViewHolderForAdapterPosition(row) != null }
            sources.row(row).performClick()
            // The pick is started after the click has been handled, so it is polled for before
            // being taken off the queue.
            waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result)
        }

        // Dropbox, from the empty state's button
        waitUntil { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btn_emptyView).performClick()
        // A non-image file is refused with a toast and adds no row.
        pickSource(0, Intent().setData(Uri.parse("file:///sdcard/refs/notes.txt")))
        assertEquals("The file type is not supported", ShadowToast.getTextOfLatestToast())
        // A single picked file comes back in the intent's data and adds one image.
        pickSource(0, Intent().setData(Uri.parse("file:///sdcard/refs/a.png")))
        waitUntil { grid.adapter?.itemCount == 1 }
        // the gallery, from the add menu
        shadowOf(activity).clickMenuItem(R.id.menu_add_library)
        // Several picks come back as ClipData instead of data; both b and c must be added, so the
        // grid reaches 3 rows.
        pickSource(1, Intent().apply { clipData = ClipData.newRawUri("", Uri.parse("file:///sdcard/refs/b.png"))
            .apply { addItem(ClipData.Item(Uri.parse("file:///sdcard/refs/c.png"))) } })
        waitUntil { grid.adapter?.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null }
        // The store keeps import order: a from the first pick, then b and c.
        assertEquals(listOf("a", "b", "c").map { "file:///sdcard/refs/$it.png" }, stored())

        // a long click selects; once selecting, a tap toggles
        grid.row(1).performLongClick()
        grid.row(0).performLongClick()
        grid.row(1).performClick()
        // The delete action sits in the action bar on the decor view, which appears only once
        // selection has started.
        waitUntil { activity.window.decorView.findViewById<View>(R.id.menu_action_delete) != null }
        activity.window.decorView.findViewById<View>(R.id.menu_action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only a was deleted, so two rows remain and the store holds b and c in that order.
        waitUntil { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("b", "c").map { "file:///sdcard/refs/$it.png" }, stored())

        // Row 1 is now image c; the slider gets position 1, the library id and the data source.
        grid.row(1).performClick()
        val slider = shadowOf(activity).nextStartedActivity
        assertEquals(ImageSliderActivity::class.java.name, slider.component!!.className)
        assertEquals(listOf(50L, 1, "local"), listOf(slider.getLongExtra("LIB_ID", 0), slider.getIntExtra("POSITION", 0), slider.getStringExtra("DATA_SOURCE")))
    }
}
