// Stand-in for Facebook Audience Network's RewardedVideoAdListener (an ad service's SDK, not served here).
package com.facebook.ads;

public interface RewardedVideoAdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
