// Stand-in for AdMob's reward item (an ad service's SDK, not served here).
package com.google.android.gms.ads.reward;

public class RewardItem {
}
