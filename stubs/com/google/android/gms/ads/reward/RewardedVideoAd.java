// Stand-in for AdMob's rewarded video (an ad service's SDK, not served here): every load fills and every show plays
// the video through, each callback delivered through the main looper; nothing goes to a network.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final int errorCode = MobileAds.loadErrorCode;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode != 0) {
                    listener.onRewardedVideoAdFailedToLoad(errorCode);
                } else {
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Here open, reward and close all come in one posted task, not spread over real playback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewarded(new RewardItem());
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    /**
     * Here pause and resume only log; the real AdMob ad pauses and resumes its own work.
     */
    public void pause(Context context) {
        Log.d("AdMob", "rewarded video paused");
    }

    public void resume(Context context) {
        Log.d("AdMob", "rewarded video resumed");
    }

    public void destroy(Context context) {
        loaded = false;
        Log.d("AdMob", "rewarded video destroyed");
    }
}
