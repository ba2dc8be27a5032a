// Stand-in for Facebook Audience Network's AdSettings (an ad service's SDK, not served here).
package com.facebook.ads;

public class AdSettings {

    public static void setDebugBuild(boolean isDebugBuild) {
    }
}
