// Stand-in for AdMob's start-up class (an ad service's SDK, not served here): it starts nothing and hands out
// the rewarded video.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    // Set only by a test: AdMob loads fail with this error code; 0 lets them fill.
    public static int loadErrorCode = 0;

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
