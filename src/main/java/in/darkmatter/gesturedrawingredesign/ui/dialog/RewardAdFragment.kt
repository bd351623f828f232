/*
 * Base bottom sheet that gives subclasses a rewarded video ad. onCreate initializes the ads SDK,
 * registers this class as the listener and starts a load. Pause, resume and destroy are forwarded
 * to the ad. A new ad is loaded after each close, and on resume when none is loaded. Subclasses
 * call showAd. Either a reward or a completed video sets the application-wide ready flag.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.dialog

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.widget.Toast
import com.darkmat13r.gesturedrawing.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import `in`.darkmatter.gesturedrawingredesign.MyApplication
import `in`.darkmatter.gesturedrawingredesign.util.AccountManager

abstract class RewardAdFragment: BottomSheetDialogFragment(), RewardedVideoAdListener {

    companion object

    open var rewardedVideoAd: RewardedVideoAd? = null

    fun showAd(){
        // Only an ad that has finished loading is shown. Otherwise the user is asked to wait, and
        // with no ad instance nothing happens.
        if(isAdded || isResumed){
                val ad = rewardedVideoAd
                if(ad != null){
                    if(ad.isLoaded){
                        ad.show()
                    }else{
                        Toast.makeText(activity, "Please wait ad is loading", Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity nothing here runs, so rewardedVideoAd stays null and every
        // later ad call does nothing.
        activity?.let {
            // Use an activity context to get the rewarded video instance.
            MobileAds.initialize(it, resources.getString(R.string.ad_app_id))
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(it)
            rewardedVideoAd?.rewardedVideoAdListener = this
            loadRewardedAd()
            AccountManager.refreshAccount(it)
        }
    }

    private fun loadRewardedAd(){
        rewardedVideoAd?.loadAd(resources.getString(R.string.ad_reward_unit_id),
            AdRequest.Builder().build())
    }

    override fun onDestroy() {
        rewardedVideoAd?.destroy(activity)
        super.onDestroy()
    }

    override fun onPause() {
        rewardedVideoAd?.pause(activity)
        super.onPause()
    }

    override fun onResume() {
        rewardedVideoAd?.resume(activity)
        // false triggers a reload. A null ad compares as null, not false, so nothing is loaded.
        if(rewardedVideoAd?.isLoaded == false){
            loadRewardedAd()
        }
        super.onResume()
    }

    override fun onRewarded(item: RewardItem?) {
        MyApplication.getInstance().ready = true
    }

    override fun onRewardedVideoAdClosed() {
        // Prepares the next ad so a later showAd finds one already loaded.
        loadRewardedAd()
    }


    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoStarted() {
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {

    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    override fun onRewardedVideoCompleted() {
        MyApplication.getInstance().ready = true
    }

}
