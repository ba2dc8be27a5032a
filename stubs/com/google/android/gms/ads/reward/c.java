// Stand-in for AdMob's rewarded video (an ad service's SDK, not served here): every load fills and every show plays
// the video through, each callback delivered through the main looper; nothing goes to a network.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.i;

public class c {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private d listener;
    private boolean loaded = false;

    // set the listener
    public void a(d listener) {
        this.listener = listener;
    }

    // load
    public void a(String adUnitId, c_2 request) {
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
                listener.a(new b());
                listener.f();
                listener.d();
            }
        });
    }

    // pause
    public void a(Context context) {
        Log.d("AdMob", "rewarded video paused");
    }

    // resume
    public void b(Context context) {
        Log.d("AdMob", "rewarded video resumed");
    }

    // destroy
    public void c(Context context) {
        loaded = false;
        Log.d("AdMob", "rewarded video destroyed");
    }
}
