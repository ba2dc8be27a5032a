// Stand-in for AdMob's interstitial (an ad service's SDK, not served here): every load fills and every show plays
// the ad through, each callback delivered through the main looper; nothing goes to a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loaded = false;

    public h(Context context) {
    }

    // set the ad unit id
    public void a(String adUnitId) {
    }

    // set the listener
    public void a(a_2 listener) {
        this.listener = listener;
    }

    // load
    public void a(c_2 request) {
        final int errorCode = i.loadErrorCode;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode != 0) {
                    listener.a(errorCode);
                } else {
                    loaded = true;
                    listener.a();
                }
            }
        });
    }

    // is loaded
    public boolean a() {
        return loaded;
    }

    // show
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.b();
                listener.c();
            }
        });
    }
}
