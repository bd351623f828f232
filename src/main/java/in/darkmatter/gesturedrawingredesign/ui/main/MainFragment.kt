/*
 * Hosts the app's four main pages in a ViewPager that is kept in step with a bottom navigation
 * bar, and pairs each page with its presenter through MainPagerAdapter. It also acts as the main
 * view for its own presenter. On resume it reloads the stored user and asks the presenter to
 * validate it, and the presenter answers through the dialog, login, subscription and
 * refresh-indicator methods below. A Play billing client is built whenever a user is cached, and
 * each subscription purchase it reports, restored or new, is passed to the presenter with its
 * order id and token. Saving a new account response refreshes the page presenters that support it.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.darkmat13r.gesturedrawing.R

import `in`.darkmatter.gesturedrawingredesign.ResourceIds
import `in`.darkmatter.gesturedrawingredesign.model.AccountResponse
import `in`.darkmatter.gesturedrawingredesign.base.PresenterContract
import `in`.darkmatter.gesturedrawingredesign.base.ViewContract
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.PrefKeys
import `in`.darkmatter.gesturedrawingredesign.util.UserStore
import `in`.darkmatter.gesturedrawingredesign.util.hide
import `in`.darkmatter.gesturedrawingredesign.util.show
import `in`.darkmatter.gesturedrawingredesign.ui.AboutActivity
import `in`.darkmatter.gesturedrawingredesign.ui.BaseViewFragment
import `in`.darkmatter.gesturedrawingredesign.ui.auth.login.LoginActivity
import `in`.darkmatter.gesturedrawingredesign.ui.account.AccountFragment
import `in`.darkmatter.gesturedrawingredesign.ui.account.AccountPresenter
import `in`.darkmatter.gesturedrawingredesign.ui.account.AccountView
import `in`.darkmatter.gesturedrawingredesign.ui.modelassets.ModelAssetsFragment
import `in`.darkmatter.gesturedrawingredesign.ui.modelassets.ModelAssetsPresenterImpl
import `in`.darkmatter.gesturedrawingredesign.ui.modelassets.ModelAssetsView
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.LibrariesFragment
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.LibrariesPresenterImpl
import `in`.darkmatter.gesturedrawingredesign.ui.libraries.LibrariesView
import `in`.darkmatter.gesturedrawingredesign.ui.practice.PracticeFragment
import `in`.darkmatter.gesturedrawingredesign.ui.practice.PracticeView
import `in`.darkmatter.gesturedrawingredesign.ui.practice.SessionPresenter
import `in`.darkmatter.gesturedrawingredesign.ui.preference.SettingsActivity
import `in`.darkmatter.gesturedrawingredesign.ui.subscription.SubscriptionsActivity

import org.jetbrains.anko.support.v4.intentFor
import org.jetbrains.anko.support.v4.startActivity

class MainFragment : BaseViewFragment<MainContract.Presenter>(R.layout.fragment_main), MainContract.View, PurchasesUpdatedListener {

    override val tagX: String get() = TAG

    private lateinit var mMainPagerAdapter: MainPagerAdapter
    private lateinit var billingClient: BillingClient
    /**
     * Page index chosen from the bottom bar (0 practice, 1 library, 2 3D poses, 3 account); it is
     * written into the saved state.
     */
    private var selectedIndex = 0
    /**
     * Keeps the toolbar title and bottom bar in step when the user swipes between pages. Setting
     * selectedItemId runs mOnNavigationItemSelectedListener, which sets the pager to the page
     * already shown, so the two listeners stop after one round.
     */
    private val mOnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Positions 0 to 3 follow the same order as the adapter's pages and the navigation
        // listener; any other position changes nothing.
        override fun onPageSelected(position: Int) {
            Log.e(TAG, "On Change page $position")
            when (position) {
                0 -> {
                    setToolbarTitle(getString(R.string.fragment_title_home))
                    requireView()
                            .findViewById<BottomNavigationView>(ResourceIds.navigation)
                            .selectedItemId = R.id.navigation_practice
                }
                1 -> {
                    setToolbarTitle(getString(R.string.fragment_title_library))
                    requireView()
                            .findViewById<BottomNavigationView>(ResourceIds.navigation)
                            .selectedItemId = R.id.navigation_library
                }
                2 -> {
                    setToolbarTitle(getString(R.string.fragment_title_3d_poses))
                    requireView()
                            .findViewById<BottomNavigationView>(ResourceIds.navigation)
                            .selectedItemId = R.id.navigation_3d
                }
                3 -> {
                    setToolbarTitle(getString(R.string.fragment_title_account))
                    requireView()
                            .findViewById<BottomNavigationView>(ResourceIds.navigation)
                            .selectedItemId = R.id.navigation_account
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance outlives configuration changes, so fields such as billingClient
        // and selectedIndex are kept, while the view and the pager adapter are rebuilt in
        // onViewCreated.
        retainInstance = true
    }

    /**
     * Does nothing without a cached user. Each call builds and connects a new client and replaces
     * billingClient; it is called from both onViewCreated and onResume. Purchases are only
     * restored once setup reports OK, and a disconnect is left alone.
     */
    override fun buildBillingClient() {
       if(UserStore.cachedUser == null) return
        activity?.let {
            billingClient = BillingClient
                    .newBuilder(it)
                    .setListener(this)
                    .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {

                }

                override fun onBillingSetupFinished(responseCode: Int) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        restorePurchaseList()
                    }
                }

            })
        }
    }

    private fun restorePurchaseList() {
        // Reads the subscription purchases the billing client already knows about. A null result
        // or list leaves the presenter untouched, and each purchase found is stored with its order
        // id and token.
        val result = billingClient.queryPurchases("subs")
        val purchaseList = result?.purchasesList
        purchaseList?.forEach { purchase ->
            mPresenter.storePurchaseToken(
                    purchase.orderId,
                    purchase.purchaseToken
            )
        }
    }

    override fun onResume() {
        super.onResume()
        buildBillingClient()
        activity?.let {
            // The user is reloaded from storage before validation, and only while the fragment is
            // attached to an activity.
            UserStore.loadUser(it)
            mPresenter.validateUser()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_main, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_settings -> startActivity<SettingsActivity>()
            R.id.action_about -> startActivity<AboutActivity>()
            // Refresh re-runs the same validation as onResume. Whatever item was picked, the
            // return value comes from the superclass.
            R.id.action_refresh -> mPresenter.validateUser()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter only exists once onViewCreated has run, and reading it earlier would throw,
        // hence the check. Its page state goes under PAGES_KEY so onViewCreated can hand it back.
        outState.putInt(PrefKeys.fragIndexKey, selectedIndex)
        if (::mMainPagerAdapter.isInitialized) outState.putParcelable(PAGES_KEY, mMainPagerAdapter.saveState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An ad is requested on each view creation, and again in saveAccountResponse.
        requestAd(requireView().findViewById(ResourceIds.adView))
        setHasOptionsMenu(true)
        setToolbar(requireView().findViewById(ResourceIds.toolbar))
        setToolbarTitle(getString(R.string.fragment_title_home))
        // A new adapter is made for every view, on the child fragment manager so the pages belong
        // to this fragment.
        mMainPagerAdapter = object : MainPagerAdapter(childFragmentManager) {
            // Each position casts its page to the matching view type, so this mapping must use the
            // same order as getFragmentInstance; for example, position 1 pairs a LibrariesFragment
            // with a LibrariesPresenterImpl. Positions outside 0 to 3 fall back to the practice
            // pair.
            override fun getPresenter(position: Int, view: PresenterContract): ViewContract {
                return when (position) {
                    0 -> SessionPresenter(
                            view as PracticeView
                    )
                    1 -> LibrariesPresenterImpl(
                            view as LibrariesView
                    )
                    2 -> ModelAssetsPresenterImpl(
                            view as ModelAssetsView
                    )
                    3 ->  AccountPresenter(
                            view as AccountView
                    )
                    else ->
                        SessionPresenter(
                                view as PracticeView
                        )
                }
            }

            override fun getFragmentInstance(position: Int): PresenterContract {
                return when (position) {
                    0 -> PracticeFragment.newInstance()
                    1 -> LibrariesFragment.newInstance()
                    2 -> ModelAssetsFragment.newInstance()
                    3 -> AccountFragment.newInstance()
                    else -> PracticeFragment.newInstance()
                }
            }
        }
        // Restored pages make their views before the pager's own state comes back, so they are
        // paired with their presenters here, from the pages saved with this fragment.
        savedInstanceState?.getParcelable<Parcelable>(PAGES_KEY)
                ?.let { mMainPagerAdapter.restoreState(it, javaClass.classLoader) }

        // The adapter is attached only after its saved state is restored, so restored pages
        // already have presenters when the pager shows them.
        requireView()
                .findViewById<ViewPager>(ResourceIds.frag_container)
                .apply {
                    adapter = mMainPagerAdapter
                    addOnPageChangeListener(mOnPageChangeListener)
                }

        requireView()
                .findViewById<BottomNavigationView>(ResourceIds.navigation)
                .setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        buildBillingClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps a bottom bar item to its page index and moves the pager there; returning true lets the
     * bar show the item as selected. An unknown item leaves selectedIndex unchanged and moves the
     * pager to that page again.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_practice -> {
                selectedIndex = 0
            }
            R.id.navigation_library -> {
                selectedIndex = 1
            }
            R.id.navigation_3d -> {
                selectedIndex = 2
            }
            R.id.navigation_account -> {
                selectedIndex = 3
            }
        }
        requireView()
                .findViewById<ViewPager>(ResourceIds.frag_container)
                .currentItem = selectedIndex
        true
    }

    companion object {
        private val TAG = MainFragment::class.java.simpleName
        /**
         * Bundle key for the pager adapter's saved page state.
         */
        private const val PAGES_KEY = "main_pages"
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    /**
     * The account response is saved and the stored account refreshed even when the fragment is not
     * active; the ad request and the refresh of page presenters only run when isActive holds.
     * Nothing happens when the fragment is detached from its activity.
     */
    override fun saveAccountResponse(accountResponse: AccountResponse) {
        activity?.let {
            if (isActive) requestAd(requireView().findViewById(ResourceIds.adView))
            AccountManager.saveAccount(it, accountResponse)
            AccountManager.refreshAccount(it)
            if (isActive) {
                mMainPagerAdapter.update()
            }
        }
    }

    /**
     * Shows a dialog that back and outside touches cannot dismiss: one button finishes the host
     * activity, and the other opens the system date and time settings with request code 0.
     */
    override fun showInvalidTimeDialog(title: Int, message: Int, callback: () -> Unit) {
        if (!isActive) {
            return
        }
        activity?.let {
            val mDialog = AlertDialog.Builder(it)
            mDialog.setTitle(title)
            mDialog.setMessage(message)
            mDialog.setCancelable(false)
            mDialog.setNegativeButton(R.string.close_app){ d,_ ->
                d.dismiss()
                activity?.finish()

            }
            mDialog.setPositiveButton(R.string.open_date_time_setting){ _,_ ->
                startActivityForResult(Intent(Settings.ACTION_DATE_SETTINGS),0)
            }
            mDialog.show()
        }
    }
    /**
     * Same non-cancelable dialog, but the negative button signs the user out through
     * LoginRedirectListener, and the positive one runs callback.
     */
    override fun showDialog(title: Int, message: Int, callback: () -> Unit) {
        if (!isActive) {
            return
        }
        activity?.let {
            val mDialog = AlertDialog.Builder(it)
            mDialog.setTitle(title)
            mDialog.setMessage(message)
            mDialog.setCancelable(false)
            mDialog.setNegativeButton(R.string.switch_sccount, LoginRedirectListener(it, this,title, message,callback))
            mDialog.setPositiveButton(R.string.ok) { _, _ ->
                callback()
            }

            mDialog.show()
        }
    }

    /**
     * Clears the session and starts login as a new task, clearing the existing one so back does
     * not return here.
     */
    override fun showLogin() {
        UserStore.clearSession(activity)
        startActivity(intentFor<LoginActivity>()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Shows no dialog. When the fragment is active and a cached account response exists, that
     * response is handed back to the presenter, so the screens keep working from the stored
     * account.
     */
    override fun showNetworkErrorDialog(title: Int, message: Int, callback: () -> Unit) {
        val accountResponse = AccountManager.getAccountResponse()
        if (!isActive) {
            return
        }
        accountResponse?.let {
            mPresenter.processAccountResponse(it)
        }
    }

    override fun showSubscription() {
        startActivity(intentFor<SubscriptionsActivity>())
    }

    /**
     * Shows or hides the refresh progress bar, only while isActive holds.
     */
    override fun setRefreshingIndicator(active: Boolean) {
        if(!isActive) return
        if (active) {
            requireView().findViewById<LinearLayout>(ResourceIds.progressRefresh).show()
        } else {
            requireView().findViewById<LinearLayout>(ResourceIds.progressRefresh).hide()
        }
    }

    /**
     * Called by the billing client built in buildBillingClient with the purchases it reports. Each
     * one's order id and token are stored as in restorePurchaseList, and a null list stores
     * nothing.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        purchases?.forEach {
            mPresenter.storePurchaseToken(
                    it.orderId,
                    it.purchaseToken
            )
        }
    }
}
