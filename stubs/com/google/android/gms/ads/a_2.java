// Stand-in for AdMob's ad listener (an ad service's SDK, not served here); the app overrides what it needs.
package com.google.android.gms.ads;

public abstract class a_2 {

    // onAdLoaded
    public void a() {
    }

    // onAdFailedToLoad
    public void a(int errorCode) {
    }

    // onAdOpened
    public void b() {
    }

    // onAdClosed
    public void c() {
    }

    // onAdLeftApplication
    public void d() {
    }
}
