package `in`.darkmatter.gesturedrawingredesign.ui.preference

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.view.MenuItem
import com.darkmat13r.gesturedrawing.R
import java.util.HashMap

/**
 * A [android.preference.PreferenceActivity] that presents a set of application settings. On
 * handset devices, settings are presented as a single list. On tablets,
 * settings are split by category, with category headers shown to the left of
 * the list of settings.
 */
class SettingsActivity : AppCompatPreferenceActivity() {

    /**
     * setDisplayHomeAsUpEnabled(true) on the support action bar is what shows the Up arrow; it is handled in
     * onOptionsItemSelected.
     */
    private fun enableHomeButton() {
        val actionBar = getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * This method stops fragment injection in malicious applications.
     * Make sure to deny any unknown fragments here.
     */
    override fun isValidFragment(fragmentName: String): Boolean {
        // Any fragment name not listed here is refused; a new settings fragment must be added or
        // it will not open.
        return PreferenceFragment::class.java.name == fragmentName
                || GeneralPreferenceFragment::class.java.name == fragmentName
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onBuildHeaders(target: List<PreferenceActivity.Header>) {
        loadHeadersFromResource(R.xml.pref_headers, target)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableHomeButton()
    }

    /**
     * Two panes with headers on the left are used only on extra-large screens.
     */
    override fun onIsMultiPane(): Boolean {
        return isXLargeTablet(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up finishes the activity, and the item still goes to the superclass afterwards.
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This fragment shows general preferences only. It is used when the
     * activity is showing a two-pane settings UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Suppress("unused")
    class GeneralPreferenceFragment : PreferenceFragment() {
        /**
         * Never filled in this class; onDestroyView clears it so no views are held after they are
         * torn down.
         */
        private var viewCache: HashMap<*, *>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(R.xml.pref_general)
            setHasOptionsMenu(true)

            // Bind the summary of the grid cell width preference to its value.
            // When the value changes, the summary is updated to reflect the
            // new value.
            bindPreferenceSummaryToValue(findPreference("grid_cell_width"))
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            return when {
            // Respond to the action bar's Up/Home button
                item.itemId == android.R.id.home -> true
                else -> super.onOptionsItemSelected(item)
            }
        }

        fun clearViewCache() {
            viewCache?.clear()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }
    }

    companion object {

        /**
         * One shared listener is used for every bound preference, since it keeps no state of its
         * own.
         */
        private val summaryListener = SummaryListener.instance


        /**
         * Helper method to determine if the device has an extra-large screen. For
         * example, 10" tablets are extra-large.
         */
        private fun isXLargeTablet(context: Context): Boolean {
            // Kotlin's "and" is an infix function with lower precedence than ">=", so the
            // comparison is evaluated first and its result is combined with "and".
            return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_XLARGE
        }

        /**
         * Binds a preference's summary to its value. More specifically, when the
         * preference's value is changed, its summary (line of text below the
         * preference title) is updated to reflect the value. The summary is also
         * immediately updated upon calling this method. The exact display format is
         * dependent on the type of preference.

         * @see SummaryListener.onPreferenceChange
         */
        private fun bindPreferenceSummaryToValue(preference: Preference) {
            // Set the listener to watch for value changes.
            preference.onPreferenceChangeListener = summaryListener

            // Trigger the listener immediately with the preference's
            // current value.
            summaryListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.context)
                            .getString(preference.key, ""))
        }
    }
}
