/*
 * Runs under Robolectric to check three kinds of app storage through the app's own classes. First,
 * a practice preference is saved to a temporary file and loaded back. Second, an account's
 * validity is checked after it is saved and refreshed, and again after the session is cleared.
 * Third, the folder search task is run over a small file tree built in the app's cache directory.
 */
package `in`.darkmatter.gesturedrawingredesign.util

import android.net.Uri
import android.os.Looper
import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.model.ModeSession
import `in`.darkmatter.gesturedrawingredesign.model.ModeType
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import `in`.darkmatter.gesturedrawingredesign.task.FolderSearchTask
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoresTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun practicePreferenceIsWrittenAndReadBack() {
        val preference = PracticePreference("Evening", ModeSession(30_000), ModeType.SESSION.value,
            true, listOf("file:///a.png", "file:///b.png"))
        val name = PracticePreferenceStore.saveTemporary(context, preference)
        assertEquals("tmpCache.tmp", name)
        val loaded = PracticePreferenceStore.loadFromFile(context, name)
        assertEquals(preference.images, loaded.images)
        // The loaded mode is written back to JSON and read as a ModeSession, so the check does not
        // depend on the type the loader gives mode.
        assertEquals(30_000L, Gson().fromJson(Gson().toJson(loaded.mode), ModeSession::class.java).interval)
    }

    @Test
    fun accountIsValidOnlyForAStoredUnexpiredValidSubscription() {
        val now = System.currentTimeMillis()
        fun validAfterSaving(response: AccountResponse): Boolean {
            AccountManager.saveAccount(context, response)
            AccountManager.refreshAccount(context)
            return AccountManager.isAccountValid()
        }
        // Each case changes one thing. A valid status expiring a minute from now passes, an expiry
        // one millisecond before now fails, and an expired status with a future expiry fails.
        assertTrue(validAfterSaving(AccountResponse("valid", now, now + 60_000)))
        assertFalse(validAfterSaving(AccountResponse("valid", now, now - 1)))
        assertFalse(validAfterSaving(AccountResponse("expired", now, now + 60_000)))
        UserStore.clearSession(context)
        assertFalse(AccountManager.isAccountValid())
    }

    @Test
    fun folderSearchFindsTheImagesOfAFolderTree() {
        val root = File(context.cacheDir, "pictures")
        File(root, "nested").mkdirs()
        File(root, ".hidden").mkdirs()
        // Of these five files, only a.jpg, b.PNG and c.jpeg are expected back. The mixed-case
        // extension has to match, while the text file and the file under the dot-named folder are
        // left out.
        listOf("a.jpg", "notes.txt", "nested/b.PNG", "nested/c.jpeg", ".hidden/d.png").forEach {
            File(root, it).writeText("x")
        }
        var found: FolderSearchTask.FolderSearchResult? = null
        // get waits for the task's result. The callback that sets found is then expected only once
        // the main looper is idled on the next line.
        FolderSearchTask(null) { _, result -> found = result }.execute(listOf(Uri.fromFile(root))).get()
        shadowOf(Looper.getMainLooper()).idle()

        // Two folders are counted here, pictures and nested, so the dot-named folder is not one of
        // them.
        assertEquals(2, found!!.folderCount)
        assertEquals(listOf("a.jpg", "b.PNG", "c.jpeg"), found!!.files.map { it.lastPathSegment }.sorted())
    }
}
