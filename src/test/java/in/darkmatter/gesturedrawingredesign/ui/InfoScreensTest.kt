/*
 * Starts the about, settings, contributors and splash screens under Robolectric and checks the
 * text each one shows. A recursive helper flattens a window's view tree into the strings of its
 * TextViews, so the assertions depend on visible text and not on layout ids. The settings test
 * adds the general preference fragment itself and calls its change listener directly.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import android.preference.EditTextPreference
import android.preference.PreferenceFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.darkmatter.gesturedrawingredesign.ui.contributors.ContributorsActivity
import `in`.darkmatter.gesturedrawingredesign.ui.preference.SettingsActivity
import `in`.darkmatter.gesturedrawingredesign.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    /**
     * Walks the tree depth-first. A TextView yields its one text, a ViewGroup yields its
     * children's texts in child order, and any other view yields nothing. Buttons and edit fields
     * are TextView subclasses, so their text is included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aboutShowsNameVersionAndCopyright() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val shown = texts(activity.window.decorView)
        assertTrue(shown.contains("Gesture Drawing"))
        assertTrue(shown.contains("Version 3.7.0"))
        assertTrue(shown.contains("Copyright © ${Calendar.getInstance().get(Calendar.YEAR)}"))
    }

    @Test
    fun settingsShowsTheGridCellWidthAsItsSummary() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = SettingsActivity.GeneralPreferenceFragment()
        // commitNow runs the transaction synchronously, so findPreference works on the very next
        // line.
        activity.fragmentManager.beginTransaction().add(fragment, "general").commitNow()
        val cellWidth = fragment.findPreference("grid_cell_width") as EditTextPreference
        assertNotNull(fragment.findPreference("grid_color"))

        // Calls the listener directly instead of editing the preference. The check therefore
        // covers only the summary the listener sets, with "24" in and "24" out.
        cellWidth.onPreferenceChangeListener.onPreferenceChange(cellWidth, "24")
        assertEquals("24", cellWidth.summary)
    }

    @Test
    fun contributorsAndSplashOpen() {
        val contributors = Robolectric.buildActivity(ContributorsActivity::class.java).setup().get()
        // Only a substring is required, so any text containing "contributors" passes.
        assertTrue(texts(contributors.window.decorView).any { it.contains("contributors") })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(texts(splash.window.decorView).contains("Gesture Drawing"))
    }
}
