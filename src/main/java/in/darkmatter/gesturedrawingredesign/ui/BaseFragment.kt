/*
 * Base fragment that shares toolbar helpers and banner-ad setup. onCreate initializes Mobile Ads
 * with the app's ad id and refreshes AccountManager. requestAd refreshes the account again, then
 * either hides the banner for a valid account or loads a test-device request and attaches
 * BannerAdListener. That listener hides the banner on load if the account has become valid by
 * then. The toolbar helpers cast the host activity to AppCompatActivity, so the fragment must be
 * attached to one.
 */
package `in`.darkmatter.gesturedrawingredesign.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager
import `in`.darkmatter.gesturedrawingredesign.util.hide

abstract class BaseFragment : Fragment() {


    /**
     * A null or non-AppCompat host makes the cast throw; a host without an action bar is skipped
     * quietly.
     */
    fun enableHomeUpEnabled(){
        val supportActionBar =(activity as AppCompatActivity).supportActionBar
        if(supportActionBar!=null){
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }



    companion object {

        internal val TAG = BaseFragment::class.java.simpleName

        private const val TEST_DEVICE = ""
        private var isInterstitialAdLoaded = false

    }


    /**
     * Logs load failures with their error code and hides the banner once it loads if the account
     * is valid by then, which covers the account changing between request and load.
     */
    class BannerAdListener(private val adView: AdView) : AdListener() {
        override fun onAdFailedToLoad(p0: Int) {
            Log.e(TAG, "Ad failed $p0")
        }

        override fun onAdLeftApplication() {
        }

        override fun onAdClosed() {

        }

        override fun onAdOpened() {}

        override fun onAdLoaded() {
            Log.e(TAG, "Ad loaded")
            if (AccountManager.isAccountValid())
                adView.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity != null) {
            MobileAds.initialize(activity, resources.getString(R.string.ad_app_id))
            AccountManager.refreshAccount(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Refreshes the account first so isAccountValid reflects the current user; a valid account
     * hides the banner and returns before any request. Nothing happens while the fragment is
     * detached.
     */
    fun requestAd(adView: AdView) {
        val activity = activity
        if (activity != null) {
            AccountManager.refreshAccount(activity)

            if (AccountManager.isAccountValid()) {
                adView.hide()
                return
            }

            val adRequest = AdRequest.Builder().addTestDevice(TEST_DEVICE).build()
            adView.loadAd(adRequest)
            adView.adListener = BannerAdListener(adView)
        }
    }

    open fun onInterstitialAdLoaded() {

    }

    open fun onRewardComplete(rewarded: Boolean) {

    }


    /**
     * The fragment's view; only valid between onCreateView and onDestroyView.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")

    /**
     * Installs the toolbar as the host's action bar; setToolbarTitle and enableHomeUpEnabled read
     * that action bar and do nothing if none is set.
     */
    fun setToolbar(toolbar: Toolbar) {
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
    }

    /**
     * A null title or a missing action bar is ignored without error.
     */
    fun setToolbarTitle(title: String?) {
        if (title != null) {
            val activity = activity as AppCompatActivity
            val supportActionBar = activity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setTitle(title)
            }
        }
    }

    /**
     * Takes a string resource id; like the String overload, it ignores null or a missing action
     * bar.
     */
    fun setToolbarTitle(title: Int?) {
        if(title !=null){
            val title1 = title
            val activity = activity as  AppCompatActivity
            val ab = activity.supportActionBar
            if(ab!=null ){
                ab.setTitle(title1)
            }
        }
    }


    fun showWhatsNewDialog() {

    }
}
