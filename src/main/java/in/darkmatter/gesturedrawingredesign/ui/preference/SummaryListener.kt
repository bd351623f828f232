package `in`.darkmatter.gesturedrawingredesign.ui.preference

import android.media.RingtoneManager
import android.net.Uri
import android.preference.ListPreference
import android.preference.Preference
import android.preference.RingtonePreference
import android.text.TextUtils
import com.darkmat13r.gesturedrawing.R

/**
 * A preference value change listener that updates the preference's summary
 * to reflect its new value.
 */
internal class SummaryListener : Preference.OnPreferenceChangeListener {
    /**
     * Always returns true, so every new value is stored; this listener only updates summaries and
     * never rejects.
     */
    override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
        val stringValue = value.toString()

        if (preference is ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            val listPreference = preference
            // findIndexOfValue gives -1 for an unknown value, which clears the summary rather than
            // showing a raw value.
            val index = listPreference.findIndexOfValue(stringValue)

            // Set the summary to reflect the new value.
            preference.setSummary(
                    if (index >= 0)
                        listPreference.entries[index]
                    else
                        null)

        } else if (preference is RingtonePreference) {
            // For ringtone preferences, look up the correct display value
            // using RingtoneManager.
            if (TextUtils.isEmpty(stringValue)) {
                // Empty values correspond to 'silent' (no ringtone).
                preference.setSummary(R.string.pref_ringtone_silent)

            } else {
                // getRingtone can return null when the URI cannot be resolved, which is handled
                // below.
                val ringtone = RingtoneManager.getRingtone(
                        preference.context, Uri.parse(stringValue))

                if (ringtone == null) {
                    // Clear the summary if there was a lookup error.
                    preference.setSummary(null)
                } else {
                    // Set the summary to reflect the new ringtone display
                    // name.
                    val name = ringtone.getTitle(preference.context)
                    preference.setSummary(name)
                }
            }

        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue)
        }
        return true
    }

    companion object {
        /**
         * Shared instance, used by SettingsActivity for every preference it binds.
         */
        val instance = SummaryListener()
    }
}
