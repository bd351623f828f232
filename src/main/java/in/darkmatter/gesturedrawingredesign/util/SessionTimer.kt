/*
 * Keeps a running total of session time in default shared preferences under one key.
 * addSessionTime adds to the stored value and writes it back asynchronously with apply.
 * getSessionTime reads the total, which is 0 before anything is stored.
 */
package `in`.darkmatter.gesturedrawingredesign.util

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

object SessionTimer {


    private var sessionTimeKey = "session_time"

    fun addSessionTime(context: Context, time: Long) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences != null) {
            val previousTime = preferences.getLong(sessionTimeKey, 0)
            val totalTime = previousTime + time
            Log.e("session", " Totla Time " + totalTime + " ")
            preferences.edit().putLong(sessionTimeKey, totalTime).apply()
        }
    }

    fun getSessionTime(context: Context): Long {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getLong(sessionTimeKey, 0)
    }


}
