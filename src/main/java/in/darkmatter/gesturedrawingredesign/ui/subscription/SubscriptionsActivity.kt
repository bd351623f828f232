/*
 * Hosts the subscriptions fragment. It sends the user to login first when no user is cached.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.subscription

import android.content.Intent
import android.os.Bundle
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.ui.SingleFragmentActivity
import `in`.darkmatter.gesturedrawingredesign.ui.auth.login.LoginActivity

class SubscriptionsActivity : SingleFragmentActivity<SubscriptionsFragment>() {
    override fun getTag(): String {
        return SubscriptionsFragment::class.java.simpleName
    }

    /**
     * Constructing the presenter is enough, because its init calls setPresenter on this view.
     */
    override fun initPresenter(view: SubscriptionsFragment) {
        SubscriptionPresenterImpl(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UserStore.loadUser(this)
        // Subscriptions need a signed-in user
        if (UserStore.cachedUser == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            // super.onCreate still runs after finish(), so the activity is created and then
            // closed.
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initialFrag(): SubscriptionsFragment {
        return SubscriptionsFragment.newInstance()
    }
}
