package `in`.darkmatter.gesturedrawingredesign.task

import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.view.MenuItem
import `in`.darkmatter.gesturedrawingredesign.util.isImageFile
import java.io.File

class FolderSearchTask(private val menuItem: MenuItem?, private val onFinished: (menuItem: MenuItem?, result: FolderSearchResult) -> Unit): AsyncTask<List<Uri>, String, FolderSearchTask.FolderSearchResult>() {

    private val result = FolderSearchResult()

    data class FolderSearchResult(var folderCount: Int = 0, val files: ArrayList<Uri> = ArrayList())

    override fun doInBackground(vararg params: List<Uri>?): FolderSearchResult {
        // Only the first list passed to execute is scanned; a null list scans nothing.
        for (uri in params[0].orEmpty()) {
            try {
                scanUri(uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * Runs on the main thread, so onFinished can touch UI and the menu item.
     */
    override fun onPostExecute(result: FolderSearchResult) {
        super.onPostExecute(result)
        onFinished(menuItem, result)
    }

    companion object {
        private val TAG = FolderSearchTask::class.java.simpleName
    }

    private fun scanUri(uri: Uri) {
        File(uri.path).run {
            if (isDirectory) {
                // This is a directory.
                if (isHidden) return
                // Hidden folders are skipped entirely and not counted; empty folders are counted.
                result.folderCount++
                if (list().isEmpty()) return  // No child files
                list().forEach {
                    try {
                        // Child URIs are built by appending the name to the parent URI, e.g.
                        // "/sdcard/a" plus "b.jpg" gives "/sdcard/a/b.jpg"; the name is encoded,
                        // so a '%', '#' or '?' in it stays part of the path.
                        val childUri = uri.buildUpon().appendPath(it).build()
                        // Guards against recursing into the same URI forever.
                        if (childUri != uri) {
                            scanUri(childUri) // Recursive call
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception : ${e.localizedMessage}")
                    }
                }
            } else {

                // This is a file.
                if (absolutePath.isImageFile()) {
                    result.files.add(uri)
                }
            }
        }
    }
}
