package `in`.darkmatter.gesturedrawingredesign

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its host would: the API server stand-in, then the launcher activity that the
 * manifest names; then reports what the screen shows. Not part of the test suite (README: run).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * Collects the visible text of a view tree in layout order. A hidden parent hides all its
     * children, and blank texts are dropped.
     */
    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val server = startApiServer()
        try {
            val app = RuntimeEnvironment.getApplication()
            // Robolectric reads the manifest, so this is the launcher activity. Without one, the
            // !! fails.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
            // Runs work posted during setup before the screen is read.
            shadowOf(Looper.getMainLooper()).idle()
            println("Started ${activityClass.name}; the screen shows:")
            shown(activity.window.decorView).forEach { println("  $it") }
        } finally {
            server.stop()
        }
    }
}
