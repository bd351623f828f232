/*
 * Hosts the login fragment and builds its presenter through SingleFragmentActivity. Before the
 * base onCreate runs, it loads any stored user and, if one exists, starts the main screen instead.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.auth.login

import android.content.Intent
import android.os.Bundle
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity
import `in`.darkmatter.gesturedrawingredesign.ui.main.MainActivity
import org.jetbrains.anko.intentFor

class LoginActivity : SingleFragmentActivity<LoginFragment>() {

    override fun initialFrag(): LoginFragment = LoginFragment.newInstance()
    override fun initPresenter(view: LoginFragment) {
        // The presenter registers itself with the view in its own init block.
        LoginPresenterImpl(view)
    }

    override fun getTag(): String = LoginFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        UserStore.loadUser(this)
        // A stored user goes straight to the main screen
        if (UserStore.cachedUser != null) {
            val intent = intentFor<MainActivity>();
            // Combined with NEW_TASK, CLEAR_TASK empties the current task, so Back cannot return
            // to this login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        super.onCreate(savedInstanceState)
    }
}
