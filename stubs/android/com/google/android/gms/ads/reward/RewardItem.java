// Stand-in for Google Mobile Ads' reward item (not served): the type of the reward passed to
// onRewarded. The app reads nothing from it, and no reward is ever given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
