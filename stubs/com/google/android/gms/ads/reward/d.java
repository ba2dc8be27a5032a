// Stand-in for AdMob's rewarded video listener (an ad service's SDK, not served here).
package com.google.android.gms.ads.reward;

public interface d {

    // onRewardedVideoAdLoaded
    void a();

    // onRewardedVideoAdOpened
    void b();

    // onRewardedVideoStarted
    void c();

    // onRewardedVideoAdClosed
    void d();

    // onRewarded
    void a(b reward);

    // onRewardedVideoAdLeftApplication
    void e();

    // onRewardedVideoAdFailedToLoad
    void a(int errorCode);

    // onRewardedVideoCompleted
    void f();
}
