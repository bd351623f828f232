/*
 * Tests the library list screen for both data sources. The local test creates a library through
 * the empty-state button's name dialog, then renames and deletes it through the fragment's
 * presenter, checking both the rows shown and the store. The remote test runs against the local
 * API server, opens one library's images and checks that a tap returns the library as the
 * activity's result. Loads finish asynchronously, so each check waits on the list's texts or
 * views.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.libraries

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.data.remote.LibraryRemoteSource
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.images.LibraryImagesActivity
import `in`.darkmatter.gesturedrawingredesign.ui.widget.CustomRecyclerView
import `in`.darkmatter.gesturedrawingredesign.startApiServer
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LibrariesTest {

    /**
     * The DATA_SOURCE extra picks the source, "local" or "remote".
     */
    private fun open(source: String) = Robolectric.buildActivity(LibrariesActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LibrariesActivity::class.java).putExtra("DATA_SOURCE", source)).setup().get()

    @Test
    fun aLocalLibraryIsAddedByNameListedRenamedAndDeleted() {
        LibraryRemoteSource.init(RuntimeEnvironment.getApplication())
        // Deletes every stored local library so the screen opens on its empty view.
        LibraryRemoteSource.deleteLibraries(LibraryRemoteSource.loadLibraries("local").blockingFirst())
        val activity = open("local")
        val list = activity.findViewById<CustomRecyclerView>(R.id.recycler_view)
        waitUntil { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.btn_emptyView).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_dialogEditTextChild)!!.setText("sketches")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The name typed as "sketches" is listed as "Sketches" but stored unchanged, as the next
        // line checks.
        waitUntil { list.texts(R.id.tv_libName) == listOf("Sketches") }
        assertEquals(listOf("sketches"), LibraryRemoteSource.loadLibraries("local").blockingFirst().map { it.name })

        // rename and delete sit behind the valid-account check: from here on, the presenter's calls
        val fragment = activity.supportFragmentManager.findFragmentByTag("LibrariesFragment") as LibrariesFragment
        val presenter = fragment.mPresenter
        // The first library is renamed in place and saved back.
        presenter.saveLibrary(presenter.getLibrary(0).apply { name = "studies" })
        waitUntil { list.texts(R.id.tv_libName) == listOf("Studies") }
        var deleted = false
        // deleteLibraries takes adapter positions. The callback flag shows the delete finished.
        presenter.deleteLibraries(listOf(0)) { deleted = true }
        fragment.onRefresh() // a pull to refresh while the delete runs lets it finish
        waitUntil { deleted && activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(LibraryRemoteSource.loadLibraries("local").blockingFirst().isEmpty())
    }

    @Test
    fun onlineLibrariesOpenTheirImagesAndATapPicksOne() {
        val server = startApiServer()
        try {
            val activity = open("remote")
            val list = activity.findViewById<CustomRecyclerView>(R.id.recycler_view)
            // Rows appear in the order the test server returns them.
            waitUntil { list.texts(R.id.tv_libName) == listOf("Figures", "Hands", "Faces") }

            // Row 1 is "Hands", so the images screen takes that title and shows its three images.
            list.row(1).findViewById<View>(R.id.tv_libViewImages).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(LibraryImagesActivity::class.java.name, started.component!!.className)
            val images = Robolectric.buildActivity(LibraryImagesActivity::class.java, started).setup().get()
            val grid = images.findViewById<CustomRecyclerView>(R.id.recycler_view)
            waitUntil { grid.adapter?.itemCount == 3 }
            assertEquals("Hands", images.supportActionBar!!.title)

            // LibrariesActivity is the picker the image-source dialog starts for a result; a long
            // press there leaves the tap a pick
            list.row(0).performLongClick()
            list.row(0).performClick()
            // The tap finishes the picker with RESULT_OK and puts the tapped library under the
            // "Library" extra.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val picked = shadowOf(activity).resultIntent.getParcelableExtra<Library>("Library")
            assertEquals("Figures" to 1L, picked.name to picked.id)
            assertTrue(activity.isFinishing)
        } finally {
            server.stop()
        }
    }
}
