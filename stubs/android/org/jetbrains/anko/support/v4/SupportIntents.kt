// Stand-in for the Anko library's intent helpers on support Fragments (not served): intentFor and
// startActivity build a real explicit Intent from the fragment's activity; browse opens a URL.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Any> Fragment.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(requireActivity(), T::class.java, params)

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(AnkoInternals.createIntent(requireActivity(), T::class.java, params))

/** Opens [url] with ACTION_VIEW; false when no installed activity handles it. */
fun Fragment.browse(url: String, newTask: Boolean = false): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        requireActivity().startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
