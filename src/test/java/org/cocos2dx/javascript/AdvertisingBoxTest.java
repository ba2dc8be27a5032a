/*
 * Drives AdvertisingBox through real AppActivity lifecycles under Robolectric. Each ad network is
 * steered through the stubs' static switches, and results are checked through the Android log and
 * AdvertisingBox's static answers. Time moves only when the test idles the main looper, so each
 * check is pinned to milliseconds after start(). The expected timeline is Facebook at launch,
 * AdMob at 2 s and Unity at 3 s, with shows running 300 ms after showAds and reloads 2 s after a
 * close. Logs accumulate over a test, so counts after a second start() include the first run's
 * lines.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingBoxTest {

    private ActivityController<AppActivity> app;
    private long started;

    @Before
    public void setUp() {
        // These static switches outlive any one activity, so each test begins with ads on, every
        // load filling and every Unity show completing.
        AppActivity.isOpenAD = true;
        RewardedVideoAd.loadErrorCode = 0;
        MobileAds.loadErrorCode = 0;
        UnityAds.initializeError = null;
        UnityAds.showFinishState = UnityAds.FinishState.COMPLETED;
    }

    private void start() {
        // started is read before setup builds, starts and resumes a new activity, whose onCreate
        // sets AdvertisingBox up again.
        started = SystemClock.uptimeMillis();
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    // idles the main looper until that long after the start
    private void at(long millis) {
        idleUntil(started + millis);
    }

    private static void idleUntil(long uptimeMillis) {
        idle(uptimeMillis - SystemClock.uptimeMillis());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // log lines whose message holds every text
    private static int count(String... texts) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            boolean all = true;
            for (String text : texts) {
                // Every text must occur, so count("ad_fill", "result=0") matches only lines
                // holding both substrings, in any order.
                all &= item.msg.contains(text);
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    // shows the slot and plays it through; answers the state while it plays
    private static int play(int slot) {
        AdvertisingBox.showAds(slot);
        // The show runs 300 ms after showAds, so 299 ms leaves it pending and runOneTask runs it
        // alone; the stub's callbacks it posts are still queued when callbackAds is read.
        idle(299);
        shadowOf(Looper.getMainLooper()).runOneTask();
        int playing = AdvertisingBox.callbackAds();
        // This runs those queued callbacks, so the ad has played and closed before play returns.
        shadowOf(Looper.getMainLooper()).idle();
        return playing;
    }

    // the load timer runs on its own thread, every 3 s of real time
    private static void waitForLoadFinish() throws InterruptedException {
        // Up to 40 polls of 250 ms give the real-time timer 10 s, more than three of its 3 s
        // ticks.
        for (int tries = 0; tries < 40 && !AdvertisingBox.isAdsLoadFinish(); tries++) {
            Thread.sleep(250);
        }
        assertTrue(AdvertisingBox.isAdsLoadFinish());
    }

    @Test
    public void startLoadsFacebookAtOnceAdMobAfter2sUnityAfter3s() throws InterruptedException {
        start();
        assertEquals(1, count("Rewarded video ad is loaded"));
        assertFalse(AdvertisingBox.isAdsLoadFinish());
        at(1999);
        assertEquals(0, count("initAdmob"));
        at(2000);
        // Three interstitial loads, one per id, plus the rewarded video counted below.
        assertEquals(3, count("onAdLoaded id="));
        assertEquals(1, count("onRewardedVideoAdLoaded"));
        at(2999);
        assertEquals(0, count("initUnityAds"));
        at(3000);
        assertEquals(1, count("initUnityAds"));
        waitForLoadFinish();
    }

    @Test
    public void rewardedVideoPlaysFacebookThenAdMobThenUnityElseError() {
        start();
        at(3000);
        // 5 is the answer while a video plays and 1 once it has completed.
        assertEquals(5, play(0));
        assertEquals(1, AdvertisingBox.callbackAds());
        assertEquals(1, count("Rewarded video completed!"));

        // Switches are never reset inside this test, so each new start keeps the earlier failures:
        // first AdMob plays, then Unity, then no source is ready and the answer is 4.
        RewardedVideoAd.loadErrorCode = AdError.NO_FILL_ERROR_CODE;
        start();
        at(3000);
        assertEquals(5, play(1));
        assertEquals(1, AdvertisingBox.callbackAds());
        assertEquals(1, count("onRewardedVideoCompleted"));

        MobileAds.loadErrorCode = 3;
        start();
        at(3000);
        assertEquals(5, play(2));
        assertEquals(1, AdvertisingBox.callbackAds());
        assertEquals(1, count("onUnityAdsFinish", "result COMPLETED"));

        UnityAds.initializeError = UnityAds.UnityAdsError.INITIALIZE_FAILED;
        start();
        at(3000);
        assertEquals(4, play(3));
        assertEquals(1, count("All video sources are not ready"));
    }

    @Test
    public void videoSkippedAnswersClosedAndFailedAnswersFailed() {
        RewardedVideoAd.loadErrorCode = AdError.NO_FILL_ERROR_CODE;
        MobileAds.loadErrorCode = 3;
        start();
        at(3000);
        // Unity reads showFinishState when show is called: SKIPPED answers 3 and ERROR answers 2.
        UnityAds.showFinishState = UnityAds.FinishState.SKIPPED;
        assertEquals(5, play(0));
        assertEquals(3, AdvertisingBox.callbackAds());
        UnityAds.showFinishState = UnityAds.FinishState.ERROR;
        assertEquals(5, play(0));
        assertEquals(2, AdvertisingBox.callbackAds());
    }

    @Test
    public void interstitialSlotsShowAdMobAndResumeShowsSlot11UnlessBackFromAnAd() throws InterruptedException {
        start();
        at(3000);
        waitForLoadFinish();
        AdvertisingBox.showAds(12);
        idle(300);
        assertEquals(1, count("onAdOpened id=2"));

        // The first resume after the slot-12 ad is expected to show nothing, and the next to open
        // slot 11's interstitial, id=1.
        app.pause().resume();
        idle(300);
        assertEquals(0, count("onAdOpened id=1"));
        app.pause().resume();
        idle(300);
        assertEquals(1, count("onAdOpened id=1"));

        // slot 12 reloads 2 s after its close: shown again before that, it asks for a new ad instead
        AdvertisingBox.showAds(12);
        idle(300);
        assertEquals(1, count("onAdOpened id=2"));
        assertEquals(1, count("loadAd() id=2"));
    }

    @Test
    public void lifecycleReachesAdMobRewardedVideoAndDestroyFreesFacebook() {
        start();
        at(3000);
        // Taken as a baseline, since setup's own resume came before AdMob started at 2 s.
        int resumed = count("rewarded video resumed");
        app.pause().resume();
        assertEquals(1, count("rewarded video paused"));
        assertEquals(resumed + 1, count("rewarded video resumed"));
        play(0);
        // This show is still 300 ms from running when the activity is destroyed below.
        AdvertisingBox.showAds(0);
        app.pause().stop().destroy();
        assertEquals(1, count("rewarded video destroyed"));
        assertEquals(1, count("RewardedVideoAd destroyed"));
        // the show and Facebook's reload after the close, both still pending, pass over the freed video
        idle(2000);
        assertEquals(1, count("Rewarded video ad is loaded"));
    }

    @Test
    public void failedLoadsRetryAfter60sOnNoFillElse15sAndClosedAdsReloadAfter2s() {
        // Facebook fails at launch and AdMob at 2 s. Their first retries come 60 s later, at 60 s
        // and 62 s. After the codes switch to 2000 and 2, the next retries come 15 s after that,
        // at 75 s and 77 s.
        RewardedVideoAd.loadErrorCode = AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE;
        MobileAds.loadErrorCode = 3;
        start();
        // Facebook fails somewhere within the start, which takes the looper a few frames
        long launched = SystemClock.uptimeMillis();
        assertEquals(1, count("Rewarded video ad failed to load"));
        at(2000);
        RewardedVideoAd.loadErrorCode = 2000;
        MobileAds.loadErrorCode = 2;
        // launched is at or after started, so started + 59999 still falls before the retry due at
        // launched + 60000.
        at(59999);
        assertEquals(1, count("Rewarded video ad failed to load"));
        idleUntil(launched + 60000);
        assertEquals(2, count("Rewarded video ad failed to load"));
        at(61999);
        assertEquals(1, count("onRewardedVideoAdFailedToLoad"));
        at(62000);
        assertEquals(2, count("onRewardedVideoAdFailedToLoad"));
        at(74999);
        assertEquals(2, count("Rewarded video ad failed to load"));
        idleUntil(launched + 75000);
        assertEquals(3, count("Rewarded video ad failed to load"));
        at(76999);
        assertEquals(2, count("onRewardedVideoAdFailedToLoad"));
        at(77000);
        assertEquals(3, count("onRewardedVideoAdFailedToLoad"));
        // the retry still pending at the destroy passes over the freed video
        app.pause().stop().destroy();
        idle(15000);
        // The retry due at 90 s would log a fourth failure; idling to 92 s leaves the count at 3.
        assertEquals(3, count("Rewarded video ad failed to load"));

        RewardedVideoAd.loadErrorCode = 0;
        MobileAds.loadErrorCode = 0;
        start();
        at(3000);
        play(0);
        // play(0) closes Facebook's video; its reload is expected exactly 2 s later, so 1999 ms
        // adds no load line and the next millisecond adds one.
        int loads = count("Rewarded video ad is loaded");
        idle(1999);
        assertEquals(loads, count("Rewarded video ad is loaded"));
        idle(1);
        assertEquals(loads + 1, count("Rewarded video ad is loaded"));
    }

    @Test
    public void adsOffFinishLoadingAtOnceAndAnswerSucceededWithoutNetworks() {
        AppActivity.isOpenAD = false;
        start();
        assertTrue(AdvertisingBox.isAdsLoadFinish());
        AdvertisingBox.showAds(0);
        assertEquals(1, AdvertisingBox.callbackAds());
        idle(5000);
        // "init" is matched as a substring, so no network start-up line of any kind may appear
        // within 5 s.
        assertEquals(0, count("init"));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").isEmpty());
    }

    @Test
    public void everyFillRequestShowClickAndRewardIsOneAppsFlyerEvent() {
        RewardedVideoAd.loadErrorCode = AdError.NO_FILL_ERROR_CODE;
        start();
        at(3000);
        play(4);
        // The AppsFlyer stub logs the name and then the map, e.g. ad_show {style=2, network=admob,
        // ad_id=..., slot=4}, so key=value texts match fields in any order; style=1 counts the
        // three interstitial fills.
        assertEquals(1, count("ad_fill", "result=0", "network=facebook", "message=error:"));
        assertEquals(3, count("ad_fill", "result=1", "style=1", "network=admob", "message=SUCCEEDED"));
        assertEquals(1, count("ad_request", "style=2", "network=admob"));
        assertEquals(1, count("ad_show", "style=2", "network=admob", "slot=4"));
        // None of the stubs ever reports a click.
        assertEquals(0, count("ad_click"));
        assertEquals(1, count("ad_reward", "slot=4"));
    }
}
