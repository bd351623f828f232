/*
 * Shows the account screen: either a sign-in prompt or the signed-in user's name, a dark-theme
 * switch, total session time, and a manage-subscription entry driven by Google Play Billing. The
 * presenter's subscribe calls showAccountState, which picks the login or account panel from the
 * cached user, wires every button and then calls refreshSettings. onResume refreshes settings
 * again, fills the time fields and builds a billing client. Once billing setup returns OK,
 * queryPurchases passes the subscription list to updateSubscriptionUi, which onPurchasesUpdated
 * also calls. Views are looked up through requireView on each access, so they can be used only
 * while the fragment's view exists.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.TextView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.PrefKeys
import `in`.darkmatter.gesturedrawingredesign.util.SessionTimer
import `in`.darkmatter.gesturedrawingredesign.util.TimeFormatter
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment
import `in`.darkmatter.gesturedrawingredesign.ui.auth.login.LoginActivity
import `in`.darkmatter.gesturedrawingredesign.ui.auth.register.RegisterActivity
import `in`.darkmatter.gesturedrawingredesign.ui.subscription.SubscriptionsActivity

import org.jetbrains.anko.support.v4.intentFor
import org.jetbrains.anko.support.v4.startActivity

/**
 * Each accessor runs findViewById on every read. requireView throws if it is called before the
 * view is created or after it is destroyed.
 */
private val AccountFragment.btn_accManageSubs: View get() = requireView().findViewById(R.id.btn_accManageSubs)
private val AccountFragment.container_manageSubd: View get() = requireView().findViewById(R.id.container_manageSubd)
private val AccountFragment.switch_enableDarkTheme: SwitchCompat get() = requireView().findViewById(R.id.switch_enableDarkTheme)
private val AccountFragment.tv_subscDesc: View get() = requireView().findViewById(R.id.tv_subscDesc)
private val AccountFragment.tv_timeSpentDays: TextView get() = requireView().findViewById(R.id.tv_timeSpentDays)
private val AccountFragment.seperator_days: View get() = requireView().findViewById(R.id.seperator_days)
private val AccountFragment.tv_timeSpentHours: TextView get() = requireView().findViewById(R.id.tv_timeSpentHours)
private val AccountFragment.tv_timeSpentMinutes: TextView get() = requireView().findViewById(R.id.tv_timeSpentMinutes)
private val AccountFragment.tv_timeSpentSec: TextView get() = requireView().findViewById(R.id.tv_timeSpentSec)
private val AccountFragment.login_view: View get() = requireView().findViewById(R.id.login_view)
private val AccountFragment.content_account: View get() = requireView().findViewById(R.id.content_account)
private val AccountFragment.tv_accountName: TextView get() = requireView().findViewById(R.id.tv_accountName)
private val AccountFragment.btn_login: View get() = requireView().findViewById(R.id.btn_login)
private val AccountFragment.btn_accLogout: View get() = requireView().findViewById(R.id.btn_accLogout)
private val AccountFragment.btn_register: View get() = requireView().findViewById(R.id.btn_register)
private val AccountFragment.btn_accPurchaseSubs: View get() = requireView().findViewById(R.id.btn_accPurchaseSubs)

class AccountFragment : BaseViewFragment<AccountContract>(R.layout.fragment_account), AccountView, PurchasesUpdatedListener {

    companion object Factory {

        fun newInstance(): AccountFragment = AccountFragment()

    }

    private lateinit var mGoogleSignInClient : GoogleSignInClient

    // Null until buildBillingClient runs with an attached activity. Each call to
    // buildBillingClient replaces it with a new client.
    private var billingClient : BillingClient? = null


    // Shows the manage button and its container when at least one subscription purchase exists,
    // and hides both for an empty or null list. Does nothing at all while isActive is false.
    private fun updateSubscriptionUi(purchses: List<Purchase>?){
        if(!isActive) return

        purchses?.let { list ->
            if(list.size>0 ){
                btn_accManageSubs?.show()
                container_manageSubd?.show()

                btn_accManageSubs?.setOnClickListener {

                    // Only the first purchase is used, and the click handler keeps the list it was
                    // given when it was set. With a sku, the URL carries both sku and package
                    // name, for example sku=monthly gives
                    // ...subscriptions?sku=monthly&package=<app package>. Without a sku, the
                    // general subscriptions page opens.
                    val purchase:Purchase = list.first()
                    val uri = purchase.sku?.let {
                        String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", it, activity?.packageName)
                    }?:"https://play.google.com/store/account/subscriptions"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    startActivity(intent)
                }

            }else{
                btn_accManageSubs?.hide()
                container_manageSubd?.hide()

            }
        }?:let {
            // no purchase list, or the views are gone: keep the manage-subscription UI hidden
            btn_accManageSubs?.hide()
            container_manageSubd?.hide()

        }
    }

    // Creates a new client with this fragment as purchase listener and starts connecting to it.
    // Nothing happens when the fragment has no activity.
    fun buildBillingClient(){
        activity?.let {
            billingClient = BillingClient.newBuilder(it).apply {
                setListener(this@AccountFragment)
            }.build()
            billingClient?.startConnection(object: BillingClientStateListener
            {
                override fun onBillingServiceDisconnected() {

                }

                override fun onBillingSetupFinished(responseCode: Int) {
                    // Purchases are queried only after a successful setup. Any other response code
                    // leaves the subscription UI as it is.
                    if(responseCode == BillingClient.BillingResponse.OK){
                        queryPurchases()

                    }
                }

            })
        }
    }


    // Reads the subscription purchases from the client. If the client is null, the list is null
    // and updateSubscriptionUi hides the manage UI.
    fun queryPurchases(){

        val result = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
        updateSubscriptionUi(result?.purchasesList)
    }

    // The response code is not checked, so the purchase list alone decides what is shown; a null
    // list hides the manage UI.
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        updateSubscriptionUi(purchases)
    }

    // Builds a Google sign-in client that requests email. The logout button uses it to sign the
    // user out of Google.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        activity?.let { mGoogleSignInClient = GoogleSignIn.getClient(it, gso) }

    }

    // Sets the dark-theme switch from the stored preference, which defaults to false, and
    // refreshes the account. The switch is enabled, and the subscription description hidden, only
    // while AccountManager reports a valid account.
    override fun refreshSettings(){

        if(!isActive) return

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val isDarkTheme = prefs.getBoolean(PrefKeys.darkThemeKey,false)
        switch_enableDarkTheme.isChecked = isDarkTheme
        activity?.let {
            AccountManager.refreshAccount(it)
            switch_enableDarkTheme.isEnabled =
                AccountManager.isAccountValid()

        }

        if(AccountManager.isAccountValid()){
            tv_subscDesc.hide()

        }else{
            tv_subscDesc.show()
        }


    }

    override fun onResume() {
        super.onResume()
        if(isActive) {
            refreshSettings()
            // The session time is in seconds and is split into days, hours, minutes and seconds
            // for display.
            val sessionTimeInSec =
                SessionTimer.getSessionTime(activity)
            val timeSpan = TimeFormatter.toTimeSpan(sessionTimeInSec)

            // Days and their separator are only ever shown here, never hidden, so when days is 0
            // they keep whatever visibility they already have.
            if (timeSpan.days > 0) {
                tv_timeSpentDays.show()
                tv_timeSpentDays.text =
                    timeSpan.days.toString()
                seperator_days.show()

            }
            tv_timeSpentHours.text =
                timeSpan.hours.toString()
            tv_timeSpentMinutes.text =
                timeSpan.minutes.toString()
            tv_timeSpentSec.text =
                timeSpan.seconds.toString()

            // A new billing client is built on every resume, so purchases are queried again each
            // time the screen returns.
            buildBillingClient()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    // Starts from the login panel, then switches to the account panel showing the user's name if
    // UserStore holds a cached user after loading. Without an activity, the login panel stays.
    override fun showAccountState() {

        login_view.show()
        content_account.hide()



        activity?.let {
            UserStore.loadUser(it)
            UserStore.cachedUser?.also { user ->
                content_account.show()
                login_view.hide()
                tv_accountName.text = user.name

            }?:run {
                content_account.hide()
                login_view.show()

            }
        }

        btn_login.setOnClickListener {
            startActivity(intentFor<LoginActivity>())
        }

        // Logout clears the stored session, resets the dark-theme preference to off and recreates
        // the activity. It then signs out of Google only if a Google account is still signed in.
        btn_accLogout.setOnClickListener {
            UserStore.clearSession(activity)
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            prefs.edit().putBoolean(PrefKeys.darkThemeKey,false).apply()
            activity?.recreate()
            activity?.let {context->
                if(GoogleSignIn.getLastSignedInAccount(context)!=null) {
                    mGoogleSignInClient.signOut()
                }
            }

        }

        btn_register.setOnClickListener {
            startActivity<RegisterActivity>()
        }

        // Called before the switch listener is attached, so setting isChecked from the stored
        // preference does not write it back or recreate the activity.
        refreshSettings()



        btn_accPurchaseSubs.setOnClickListener {
            startActivity<SubscriptionsActivity>()
        }

        // Saves the choice, applies the matching night mode and recreates the activity so the
        // current screen picks it up. CompoundButton fires this only when the checked state
        // actually changes, so later refreshSettings calls with an unchanged preference do not
        // trigger it.
        switch_enableDarkTheme.setOnCheckedChangeListener { buttonView, isChecked ->
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            prefs.edit().putBoolean(PrefKeys.darkThemeKey,isChecked).apply()
            if(isChecked){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            }else{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            activity?.recreate()
        }

    }
}
