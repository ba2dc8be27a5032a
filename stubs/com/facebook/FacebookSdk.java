// Stand-in for the Facebook core SDK's start-up class (an ad service's SDK, not served here): it sets the app id
// and starts the SDK, and neither reaches a network.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
