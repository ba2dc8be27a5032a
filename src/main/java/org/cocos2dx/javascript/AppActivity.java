/*
 * Hosts the game as an Android activity: onCreate stores a main-thread Handler in a static field,
 * sets up event tracking and then the ad manager, and each later resume, pause and destroy is
 * passed on to that ad manager.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

// The game's activity; the Cocos2d-x engine it hosts is not part of this project.
public class AppActivity extends Activity {

    /**
     * The tests expect false to make AdvertisingBox report loading finished at once and answer
     * showAds without any ad network.
     */
    public static boolean isOpenAD = true;
    public static boolean isDebug = false;
    public static Handler mainHandler = null;

    public static void myLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
        myAppsFlyer.getInstance().init(this);
        AdvertisingBox.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvertisingBox.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdvertisingBox.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdvertisingBox.getInstance().onDestroy();
    }
}
