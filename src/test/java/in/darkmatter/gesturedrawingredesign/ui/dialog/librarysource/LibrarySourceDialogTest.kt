/*
 * Tests the image-source picker dialog. Each test shows the dialog over a themed host, taps one
 * source row and follows what that source does: folder scanning, the gallery intent, the storage
 * permission request, the subscription lock, Pinterest boards, or an online library delivered to
 * onActivityResult. Whatever the dialog hands back through onPickImages is stored in picked as the
 * chosen menu item id and the URIs as strings. Activities the dialog starts are recorded on the
 * host's shadow, so their results are fed back through the host.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog.librarysource

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import apiserver.ApiServer
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.model.Library
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.row
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.texts
import `in`.darkmatter.gesturedrawingredesign.ui.pinterest.MyPinterestActivity
import `in`.darkmatter.gesturedrawingredesign.startApiServer
import `in`.darkmatter.gesturedrawingredesign.waitUntil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class HostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate for the theme to apply to the views the dialog
        // inflates.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class LibrarySourceDialogTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own host.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private var picked: Pair<Int?, List<String>>? = null

    /** Shows the dialog as the practice screen does and taps the source at [row]. */
    private fun pickFrom(row: Int): LibrarySourceDialog {
        val dialog = LibrarySourceDialog.createInstance()
        // item may be null, in which case the first element of picked is null.
        dialog.onPickImages = { item, uris -> picked = item?.itemId to uris.map { it.toString() } }
        dialog.show(host.supportFragmentManager, "sources")
        val sources = { dialog.view?.findViewById<RecyclerView>(R.id.rv_libSource) }
        // The rows bind after the dialog is shown, so the test waits for the requested row's view
        // holder.
        waitUntil { sources()?.findViewHolderForAdapterPosition(row) != null }
        sources()!!.row(row).performClick()
        return dialog
    }

    /**
     * Consumes the latest for-result request from the host and answers it with RESULT_OK. Returns
     * the request so the caller can check its action.
     */
    private fun answerPicker(result: Intent): Intent {
        val started = shadowOf(host).nextStartedActivityForResult.intent
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, result)
        return started
    }

    @Test
    fun aPickedFolderIsScannedAndTheGalleryHandsBackItsUris() {
        // Granting the permission first makes the folder source open its picker dialog directly
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val root = Environment.getExternalStorageDirectory()
        File(root, "sub").mkdirs()
        // notes.txt is expected not to be picked, and sub/b.jpg shows that subfolders are scanned.
        listOf("a.png", "sub/b.jpg", "notes.txt").forEach { File(root, it).writeText("x") }
        pickFrom(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { picked != null }
        assertEquals(R.id.menu_lib_source_folder, picked!!.first)
        // The expected paths show that confirming the picker scans the external storage root.
        assertEquals(setOf("${root.absolutePath}/a.png", "${root.absolutePath}/sub/b.jpg"), picked!!.second.toSet())

        pickFrom(1)
        // The gallery request is started asynchronously, so the test waits for it before
        // answering.
        waitUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
        assertEquals(Intent.ACTION_GET_CONTENT, answerPicker(Intent().setData(Uri.parse("content://media/1"))).action)
        waitUntil { picked!!.first == R.id.menu_lib_source_gallery }
        assertEquals(listOf("content://media/1"), picked!!.second)
    }

    @Test
    fun grantingTheStoragePermissionOpensTheFolderPicker() {
        pickFrom(0)
        // Without the permission, tapping the folder source only requests it. The shadow records
        // the request code and permissions.
        val request = shadowOf(host).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // The permission is granted in the shadow application before the result is delivered, so
        // later permission checks succeed.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker is AlertDialog && picker.isShowing)
    }

    @Test
    fun leavingTheScreenWhileALibraryLoadsDoesNotCrash() {
        val server = startApiServer()
        var crash: Throwable? = null
        // the load runs at once and its answer waits on the main looper; an error no one handles
        // would end the app
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // A captured error makes the test fail on assertNull instead of ending the run.
        RxJavaPlugins.setErrorHandler { crash = it }
        try {
            val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
            val dialog = LibrarySourceDialog.createInstance()
            dialog.show(screen.get().supportFragmentManager, "sources")
            screen.get().supportFragmentManager.executePendingTransactions()
            // Hands the dialog a library result as the library picker would return it, which
            // starts the load.
            dialog.onActivityResult(403, Activity.RESULT_OK, Intent().putExtra("Library", Library("Hands", id = 2)))
            // The screen is destroyed before the looper runs, so the load's answer arrives after
            // the dialog is gone.
            screen.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(crash)
        } finally {
            // Runs in finally so the scheduler and error hooks do not carry over into other tests.
            RxJavaPlugins.reset()
            server.stop()
        }
    }

    @Test
    fun myLibraryAndOnlineAreLockedWithoutAValidAccount() {
        val server = startApiServer()
        try {
            val dialog = pickFrom(2)
            val rows = dialog.view!!.findViewById<RecyclerView>(R.id.rv_libSource)
            // Only rows 2 and 3 show the lock. Tapping row 2 shows the subscription toast and
            // starts no activity.
            assertEquals(listOf(false, false, true, true, false), (0..4).map {
                rows.row(it).findViewById<View>(R.id.iv_libSourceLocked).visibility == View.VISIBLE })
            assertEquals("This needs a subscription", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(host).nextStartedActivityForResult)

            // behind the check: the online library the picker returned is loaded and handed on
            dialog.onActivityResult(403, Activity.RESULT_OK, Intent().putExtra("Library", Library("Hands", id = 2)))
            waitUntil { picked != null }
            // The three image URLs the test server lists for library id 2, in the server's order.
            assertEquals(listOf("open", "fist", "pointing").map { "http://127.0.0.1:8089/images/hand-$it.png" }, picked!!.second)
        } finally {
            server.stop()
        }
    }

    @Test
    fun pinterestReturnsTheChosenBoardsPins() {
        val server = startApiServer()
        try {
            pickFrom(4)
            // peek leaves the request in the queue, because answerPicker consumes it later.
            val started = shadowOf(host).peekNextStartedActivityForResult().intent
            val pinterest = Robolectric.buildActivity(MyPinterestActivity::class.java, started).setup().get()
            val boards = pinterest.findViewById<RecyclerView>(R.id.rv_boards)
            waitUntil { boards.texts(R.id.tv_boardName) == listOf("All Pins", "Figures", "Gestures", "Portraits") }
            // Row 1 is the "Figures" board, and its three figure pins come back as the picked
            // URIs.
            boards.row(1).performClick()
            waitUntil { pinterest.isFinishing }
            // The Pinterest screen's result is passed back to the host as the answer to the
            // dialog's request.
            answerPicker(shadowOf(pinterest).resultIntent)
            waitUntil { picked != null }
            assertEquals(R.id.menu_lib_source_pintrest, picked!!.first)
            assertEquals((1..3).map { "http://127.0.0.1:8089/images/pin-figure-0$it.png" }, picked!!.second)
        } finally {
            server.stop()
        }
    }
}
