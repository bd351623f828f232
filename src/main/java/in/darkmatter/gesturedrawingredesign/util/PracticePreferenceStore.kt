package `in`.darkmatter.gesturedrawingredesign.util

import android.content.Context
import com.google.gson.Gson
import `in`.darkmatter.gesturedrawingredesign.model.PracticePreference
import java.io.File

/**
 * Practice preferences saved as JSON files in the app's files folder.
 */
object PracticePreferenceStore {

    /**
     * One fixed name, so each saveTemporary overwrites the previous file.
     */
    private const val temporaryFile = "tmpCache.tmp"

    fun saveToFile(context: Context, fileName: String, preference: PracticePreference) {
        // writeText replaces any content already in the file.
        File(context.filesDir, fileName).writeText(Gson().toJson(preference))
    }

    /**
     * Throws if context or fileName is null, or if the file cannot be read.
     */
    fun loadFromFile(context: Context?, fileName: String?): PracticePreference {
        val file = File(context!!.filesDir, fileName!!)
        return Gson().fromJson(file.readText(), PracticePreference::class.java)
    }

    /**
     * Saves the session about to start and returns the name to load it by.
     */
    fun saveTemporary(context: Context, preference: PracticePreference): String {
        saveToFile(context, temporaryFile, preference)
        return temporaryFile
    }
}
