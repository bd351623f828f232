/*
 * Handles a dialog button press by closing the dialog and clearing the stored session. It then
 * starts the login screen as a new task with the old one cleared, so back cannot return to the
 * signed-out screens. MainFragment.showDialog uses it for its switch-account button.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.FragmentActivity

import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.ui.auth.login.LoginActivity

import org.jetbrains.anko.support.v4.intentFor

internal class LoginRedirectListener(val activity: FragmentActivity,
                                     val fragment: MainFragment,
                                     val title: Int,
                                     val message: Int,
                                     val callback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, which: Int) {
        d.dismiss()
        UserStore.clearSession(activity)
        // The intent is built and started from the fragment, so the fragment must still be
        // attached when the button is pressed.
        fragment.startActivity(fragment.intentFor<LoginActivity>()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    }
}
