/*
 * Sends ad analytics. One lazily created instance keeps the Context given by init. Each EventAd_
 * method turns its arguments into one named event with a map of key to value. trackEvent hands
 * that map to AppsFlyerLib together with the stored Context.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class myAppsFlyer {

    private static myAppsFlyer mInstace = null;

    private Context myContext = null;

    public static myAppsFlyer getInstance() {
        if (mInstace == null) {
            mInstace = new myAppsFlyer();
        }
        return mInstace;
    }

    /**
     * Until init runs, myContext stays null, so any event tracked before then passes a null
     * Context on to AppsFlyerLib.
     */
    public void init(Context mContext) {
        myContext = mContext;
    }

    public void EventAd_fill(int result, int style, String network, String adId, String message) {
        trackEvent("ad_fill", "result", result, "style", style, "network", network, "ad_id", adId, "message", message);
    }

    public void EventAd_request(int style, String network, String adId) {
        trackEvent("ad_request", "style", style, "network", network, "ad_id", adId);
    }

    public void EventAd_show(int style, String network, String adId, int slot) {
        trackEvent("ad_show", "style", style, "network", network, "ad_id", adId, "slot", slot);
    }

    public void EventAd_click(int style, String network, String adId, int slot) {
        trackEvent("ad_click", "style", style, "network", network, "ad_id", adId, "slot", slot);
    }

    public void EventAd_reward(int slot) {
        trackEvent("ad_reward", "slot", slot);
    }

    // keysAndValues: key, value, key, value, ...
    private void trackEvent(String eventName, Object... keysAndValues) {
        Map<String, Object> eventValues = new HashMap<>();
        // Arguments are read two at a time, so there must be an even number of them with a String
        // at each even index; e.g. EventAd_reward(4) gives {slot=4}, and a repeated key keeps its
        // last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            eventValues.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        AppsFlyerLib.getInstance().trackEvent(myContext, eventName, eventValues);
    }
}
