// Stand-in for Facebook Audience Network's AudienceNetworkAds (an ad service's SDK, not served here): the stand-in
// starts no ad process of its own, so the app never runs in one.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
