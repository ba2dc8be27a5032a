// Stand-in for Unity Ads (an ad service's SDK, not served here): initialize succeeds and every placement is then
// ready; a show plays the ad through and the placement is ready again, each callback delivered through the main
// looper; nothing goes to a network.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    // Set only by a test: initialize fails with this error; null lets it succeed.
    public static UnityAdsError initializeError = null;

    // Set only by a test: how a show ends.
    public static FinishState showFinishState = FinishState.COMPLETED;

    private static final Set<String> showing = new HashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized = false;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        final UnityAdsError error = initializeError;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = error == null;
                if (!initialized) {
                    listener.onUnityAdsError(error, "initialize failed: " + error);
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized && !showing.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        showing.add(placementId);
        final FinishState finishState = showFinishState;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, finishState);
                showing.remove(placementId);
                listener.onUnityAdsReady(placementId);
            }
        });
    }
}
