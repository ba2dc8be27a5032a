// Stand-in for Facebook Audience Network's RewardedVideoAd (an ad service's SDK, not served here): every load
// fills and every show plays the video through, each callback delivered through the main looper; nothing goes to
// a network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardedVideoAd implements Ad {

    // Set only by a test: loads fail with this error code; 0 lets them fill.
    public static int loadErrorCode = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final int errorCode = loadErrorCode;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode != 0) {
                    listener.onError(RewardedVideoAd.this, new AdError(errorCode, "load failed, error " + errorCode));
                } else {
                    loaded = true;
                    listener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // A stand-in's video never expires.
    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
        Log.d("FacebookAds", "RewardedVideoAd destroyed");
    }
}
