/*
 * Routes the game's ad requests to three SDKs (Facebook Audience Network, Google AdMob and Unity
 * Ads) and keeps each ad's outcome in static state that the game reads back. init starts Facebook
 * at once, AdMob 2000 ms later and Unity 3000 ms later, and a timer marks loading finished once
 * AdMob has reported four loads. showAds looks up an ad id in AdsStyle and either shows an AdMob
 * interstitial slot or a rewarded video, trying Facebook, then AdMob, then Unity. The SDK
 * listeners then move AdsState through start, success, close or failure, and callbackAds returns
 * it. Listeners also report fill, show, click and reward events to myAppsFlyer, and failed or
 * closed ads are reloaded after a delay.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.shootgame.bullet.gun.giftmoney.gp.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Only one instance is made, through getInstance. The ad state, counters and style table are
 * static, while the SDK ad objects and the activity belong to the instance.
 */
public class AdvertisingBox {

    /**
     * Set lazily by getInstance and never reset, so all callers share the same SDK objects.
     */
    private static AdvertisingBox mInstace = null;

    /**
     * Shown on each return to the app. AdsStyle[11] is STYLE_INTERSTITIAL, and 11 - 10 = 1 picks
     * AdMob interstitial slot 1.
     */
    private static final int ResumeGameAdId = 11;
    /**
     * The STATE_* values are what callbackAds hands to the game. showAds resets the state to
     * STATE_READY and the listeners move it on through setAdsState.
     */
    private static final int STATE_READY = 0;
    private static final int STATE_SUCCEEDED = 1;//成功
    private static final int STATE_FAILED = 2;//失败
    private static final int STATE_CLOSED = 3;//关闭
    private static final int STATE_ERROR = 4;//错误
    private static final int STATE_STAR = 5;//开始播放
    /**
     * Id of the ad last requested through showAds. The delayed show task and the listeners read it
     * when tagging analytics events, so a newer request overwrites the id reported for an older ad
     * that is still on screen.
     */
    private static int AdsID = 0;
    /**
     * Outcome of the current ad request, written from SDK callbacks and read through callbackAds.
     */
    private static int AdsState = STATE_READY;
    /**
     * Set whenever an ad is shown, because a full-screen ad pauses and resumes the activity.
     * onResume clears it instead of showing the resume ad.
     */
    private static boolean isPlayAdsPause = false;
    /**
     * Becomes true once AdMob has reported enough loads (see the timer in init), or at once when
     * ads are switched off. It gates the resume ad and is returned by isAdsLoadFinish.
     */
    private static boolean isLoadFinishAds = false;
    /**
     * Incremented on every successful load, reloads included. Only the AdMob count ends the
     * readiness timer; the other two are only logged.
     */
    private static int AdsLoadFinishCount_Admob = 0;
    private static int AdsLoadFinishCount_Facebook = 0;
    private static int AdsLoadFinishCount_Unity = 0;

    private static final int STYLE_UNKNOWN = 0;
    private static final int STYLE_INTERSTITIAL = 1;//插页
    private static final int STYLE_VIDEO = 2;//视频
    private static final int STYLE_BANNER = 3;//横幅广告
    /**
     * Indexed by the ad id passed to showAds, so valid ids run from 0 to 12. Ids 0-9 play a
     * rewarded video from whichever network is ready, and ids 10-12 map to AdMob interstitial
     * slots 0-2.
     */
    private static int[] AdsStyle = {
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_VIDEO,
            STYLE_INTERSTITIAL,
            STYLE_INTERSTITIAL,
            STYLE_INTERSTITIAL,
    };

    /**
     * Host activity handed to every SDK call. init sets it only when ads are on, so the SDK calls
     * rely on init having run first.
     */
    private Activity myActivity = null;

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static AdvertisingBox getInstance() {
        if (mInstace == null) {
            mInstace = new AdvertisingBox();
        }
        return mInstace;
    }

    /**
     * Starts the networks in a staggered order, each step posted on AppActivity.mainHandler:
     * Facebook now, AdMob 2000 ms later with its three interstitials loading right after, and
     * Unity 3000 ms later. When AppActivity.isOpenAD is false it only marks loading finished;
     * onResume then calls showAds, which returns at once.
     */
    public void init(Activity mMyActivity) {
        if (!AppActivity.isOpenAD) {
            isLoadFinishAds = true;
            return;
        }
        myActivity = mMyActivity;

        // The counters restart for this init. Facebook starts at 1 rather than 0, which only
        // changes the logged value, because the timer tests the AdMob count alone.
        AdsLoadFinishCount_Admob = 0;
        AdsLoadFinishCount_Facebook = 1;
        AdsLoadFinishCount_Unity = 0;

        // Cleared so the resume ad stays off until the timer sees enough AdMob loads.
        isLoadFinishAds = false;

        initFacebookAds();

        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // initAdmob creates the interstitial objects, so LoadAdMob_Interstitial must run
                // after it in this same task.
                initAdmob();
                LoadAdMob_Interstitial();
            }
        }, 2000);

        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initUnityAds();
            }
        }, 3000);

        // java.util.Timer runs this task on a background thread, first after 500 ms and then every
        // 3000 ms, until the task cancels it.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppActivity.myLog("keke-android-run", "AdsLoadFinishCount_Admob: " + AdsLoadFinishCount_Admob);
                AppActivity.myLog("keke-android-run", "AdsLoadFinishCount_Facebook: " + AdsLoadFinishCount_Facebook);
                AppActivity.myLog("keke-android-run", "AdsLoadFinishCount_Unity: " + AdsLoadFinishCount_Unity);
                // Four loads are enough, for example the three interstitial slots plus the
                // rewarded video each reporting once. If AdMob never reaches four loads, the timer
                // keeps polling and isLoadFinishAds stays false.
                if (AdsLoadFinishCount_Admob >= 4) {
                    isLoadFinishAds = true;
                    timer.cancel();
                }
            }
        }, 500, 3000);
    }

    /**
     * Runs when the host activity resumes. It passes the resume to the AdMob rewarded video
     * object, then either consumes the flag left by a just-shown ad or, once loading has finished,
     * requests the resume ad.
     */
    public void onResume() {
        AppActivity.myLog("keke-android-AdvertisingBox", "onResume: ");
        if (!AppActivity.isOpenAD) {
            return;
        }
        // Null until the delayed initAdmob has run, hence the check.
        if (AdMobRewardedVideoAd != null) {
            AdMobRewardedVideoAd.resume(myActivity);
        }

        AppActivity.myLog("keke-android-AdvertisingBox", "isPlayAdsPause: " + isPlayAdsPause);

        // An ad was shown, so this resume is the return from that ad. The flag is cleared and
        // nothing is shown; otherwise every ad would chain straight into the resume ad.
        if (isPlayAdsPause) {
            isPlayAdsPause = false;
        } else if (isLoadFinishAds) {
            showAds(ResumeGameAdId);
        }

    }

    /**
     * Mirrors onResume for the AdMob rewarded video; the Facebook and Unity objects are not told
     * about the pause.
     */
    public void onPause() {
        AppActivity.myLog("keke-android-AdvertisingBox", "onPause: ");
        if (!AppActivity.isOpenAD) {
            return;
        }
        if (AdMobRewardedVideoAd != null) {
            AdMobRewardedVideoAd.pause(myActivity);
        }
    }

    /**
     * Releases the rewarded video objects when the activity is destroyed.
     */
    public void onDestroy() {

        AppActivity.myLog("keke-android-AdvertisingBox", "onDestroy: ");
        if (!AppActivity.isOpenAD) {
            return;
        }
        if (AdMobRewardedVideoAd != null) {
            AdMobRewardedVideoAd.destroy(myActivity);
        }
        // Setting the field to null makes any pending delayed Facebook reload skip, since those
        // reloads check for null before calling loadAd.
        if (FBrewardedVideoAd != null) {
            FBrewardedVideoAd.destroy();
            FBrewardedVideoAd = null;
        }
    }

    /**
     * A close that follows a success is ignored, so the game still reads STATE_SUCCEEDED after the
     * user dismisses a rewarded video. Example: onRewarded sets 1, onRewardedVideoAdClosed then
     * asks for 3, and AdsState stays 1. A close with no earlier reward does become 3.
     */
    private static void setAdsState(int state) {
        if (state == STATE_CLOSED && AdsState == STATE_SUCCEEDED) {
            return;
        }
        AdsState = state;
    }

    /**
     * Records the requested id, resets the outcome to STATE_READY and shows the ad 300 ms later on
     * AppActivity.mainHandler. With ads off it sets STATE_SUCCEEDED at once, so callbackAds
     * reports success without any ad being shown.
     */
    public static void showAds(int mAdsID) {
        if (!AppActivity.isOpenAD) {
            AdsState = STATE_SUCCEEDED;
            return;
        }
        AppActivity.myLog("keke-android", mAdsID + "");
        AdsID = mAdsID;
        // Written directly rather than through setAdsState, so a STATE_SUCCEEDED left over from
        // the previous ad is cleared too.
        AdsState = STATE_READY;
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the static AdsID when the task runs, not when it was posted. If showAds is
                // called again within 300 ms, both tasks use the newer id.
                switch (AdsStyle[AdsID]) {
                    case STYLE_INTERSTITIAL: {

                        // Maps ids 10-12 to AdMob slots 0-2; for example, id 12 gives slot 2. The
                        // negative check guards ids below 10.
                        int AdmobAdId = AdsID - 10;
                        if (AdmobAdId < 0) {
                            break;
                        }
                        // If the slot is not loaded, the check starts a load and nothing is shown.
                        // This interstitial path itself never calls setAdsState.
                        if (AdvertisingBox.getInstance().isCanShowAdMobAdsInterstitial(AdmobAdId)) {
                            AdvertisingBox.getInstance().showAdMobInterstitial(AdmobAdId);
                        }
                        break;
                    }
                    case STYLE_VIDEO: {

                        // Rewarded videos try Facebook first, then AdMob, then Unity, and use the
                        // first network that reports a loaded ad.
                        if (AdvertisingBox.getInstance().isCanShowFbRewardVideo()) {
                            AdvertisingBox.getInstance().showFBRewardedVideoAd();
                        } else if (AdvertisingBox.getInstance().isCanShowAdmobRewardVideo()) {
                            AdvertisingBox.getInstance().showAdMobRewardedVideo();
                        } else if (AdvertisingBox.getInstance().isCanShowUnityAdsRewardVideo()) {
                            AdvertisingBox.getInstance().showUnityAds();
                        } else {
                            AppActivity.myLog("keke-android", "All video sources are not ready");
                            // STATE_ERROR tells the caller that no rewarded video was available.
                            // STATE_FAILED, by contrast, comes from SDK load or play errors.
                            setAdsState(STATE_ERROR);
                        }
                        break;
                    }
                    // Banner style has no handling, and no entry of AdsStyle uses it.
                    case STYLE_BANNER: {
                        break;
                    }
                }
            }
        }, 300);
    }

    /**
     * Returns the current STATE_* code without changing it; this is how the result of the last
     * showAds is read.
     */
    public static int callbackAds() {
        AppActivity.myLog("keke-android", "callbackAds: ");
        return AdsState;
    }

    /**
     * Reports whether the readiness timer in init has finished, or true when ads are off.
     */
    public static boolean isAdsLoadFinish() {
        AppActivity.myLog("keke-android", "isAdsLoadFinish: " + isLoadFinishAds);
        return isLoadFinishAds;
    }


    /*************************************************** AdMob ******* start ********************************************/

    private final int PLAY = 0;

    /**
     * Passed as the first argument of EventAd_fill on successful loads; failures pass 0 instead.
     */
    private final int SUCCESS = 1;

    private final int FAIL = 2;

    private final String TAG_AdMob = "";

    private String YOUR_ADMOB_APP_ID = "";

    private String AdMob_IRewardedVideo_ID = "";

    /**
     * Returns the AdMob ad unit id for interstitial slot AdId (0-2), using the second array when
     * AppActivity.isDebug is set. The array is rebuilt on each call.
     */
    private String getAdmobAdsId(int AdId) {
        String[] AdmobAdsId = {
                "",
                "",
                "",
        };

        if (AppActivity.isDebug) {
            AdmobAdsId = new String[]{"",
                    "",
                    "",
            };
        }
        return AdmobAdsId[AdId];
    }

    //插页型
    private InterstitialAd[] AdMobInterstitialAd = new InterstitialAd[3];

    /**
     * Initializes the AdMob SDK and builds one InterstitialAd per slot, each with its own
     * listener. It then sets up the shared rewarded video object and starts its load. Loading the
     * interstitials is left to LoadAdMob_Interstitial.
     */
    private void initAdmob() {

        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_AdMob, "initAdmob");
        MobileAds.initialize(myActivity, YOUR_ADMOB_APP_ID);

        for (int i = 0; i < AdMobInterstitialAd.length; i++) {
            AdMobInterstitialAd[i] = new InterstitialAd(myActivity);
            AdMobInterstitialAd[i].setAdUnitId(getAdmobAdsId(i));
            // Copied into a final local so each anonymous listener keeps its own slot number
            // rather than the loop variable.
            final int index = i;
            AdMobInterstitialAd[i].setAdListener(new AdListener() {

                private int adIndex = index;

                @Override
                public void onAdLoaded() {
                    AppActivity.myLog(TAG_AdMob, "onAdLoaded id=" + adIndex);
                    myAppsFlyer.getInstance().EventAd_fill(SUCCESS, STYLE_INTERSTITIAL, "admob", getAdmobAdsId(adIndex), "SUCCEEDED");
                    // Each successful load, first or repeat, counts towards the four loads that
                    // the readiness timer in init waits for.
                    AdsLoadFinishCount_Admob += 1;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AppActivity.myLog(TAG_AdMob, "onAdFailedToLoad id=" + adIndex);
                    // A 0 in place of SUCCESS marks a failed fill in the analytics event.
                    myAppsFlyer.getInstance().EventAd_fill(0, STYLE_INTERSTITIAL, "admob", getAdmobAdsId(adIndex), "error:" + errorCode);

                    // error code 3: no fill
                    loadErrorAdMobDelayToLoad_Interstitial(adIndex, errorCode == 3);
                }

                @Override
                public void onAdOpened() {
                    AppActivity.myLog(TAG_AdMob, "onAdOpened id=" + adIndex);
                    myAppsFlyer.getInstance().EventAd_show(STYLE_INTERSTITIAL, "admob", getAdmobAdsId(adIndex), AdsID);
                }

                @Override
                public void onAdLeftApplication() {
                    AppActivity.myLog(TAG_AdMob, "onAdLeftApplication id=" + adIndex);
                    myAppsFlyer.getInstance().EventAd_click(STYLE_INTERSTITIAL, "admob", getAdmobAdsId(adIndex), AdsID);
                }

                @Override
                public void onAdClosed() {
                    AppActivity.myLog(TAG_AdMob, "onAdClosed id=" + adIndex);
                    // Schedules a fresh load so the slot is ready for its next show.
                    adCloseAdMobDelayToLoadInterstitial(adIndex);
                }
            });
        }

        // In debug builds the rewarded video unit id is replaced before the object below loads
        // with it.
        if (AppActivity.isDebug) {
            AdMob_IRewardedVideo_ID = "";//测试激励视频
        }
        // The SDK's rewarded video object for this activity. The pause, resume and destroy calls
        // in the lifecycle methods go to this object.
        AdMobRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(myActivity);
        AdMobRewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdLoaded");
                myAppsFlyer.getInstance().EventAd_fill(SUCCESS, STYLE_VIDEO, "admob", AdMob_IRewardedVideo_ID, "SUCCEEDED:");
                AdsLoadFinishCount_Admob += 1;
            }

            @Override
            public void onRewardedVideoAdOpened() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdOpened");
                myAppsFlyer.getInstance().EventAd_show(STYLE_VIDEO, "admob", AdMob_IRewardedVideo_ID, AdsID);
            }

            @Override
            public void onRewardedVideoStarted() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdClosed");

                // Requests a new ad right away, and adCloseAdMobDelayToLoadVideo below requests
                // another one 2000 ms later.
                AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());//加载新广告
                // Becomes STATE_CLOSED only if onRewarded has not already set STATE_SUCCEEDED.
                setAdsState(STATE_CLOSED);
                adCloseAdMobDelayToLoadVideo();
            }

            @Override
            public void onRewarded(RewardItem reward) {
                AppActivity.myLog(TAG_AdMob, "onRewarded");
                setAdsState(STATE_SUCCEEDED);
                myAppsFlyer.getInstance().EventAd_reward(AdsID);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdLeftApplication");
                myAppsFlyer.getInstance().EventAd_click(STYLE_VIDEO, "admob", AdMob_IRewardedVideo_ID, AdsID);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdFailedToLoad error:" + errorCode);
                // Also fires for background reloads, so AdsState can become STATE_FAILED while no
                // showAds is in progress.
                setAdsState(STATE_FAILED);
                myAppsFlyer.getInstance().EventAd_fill(0, STYLE_VIDEO, "admob", AdMob_IRewardedVideo_ID, "error:" + errorCode);

                // error code 3: no fill
                loadErrorAdMobDelayToLoadVideo(errorCode == 3);
            }

            @Override
            public void onRewardedVideoCompleted() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoCompleted");
            }
        });
        // First load of the rewarded video; later loads come from the close and failure handlers.
        AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());
    }

    /************ AdMob 插页型 ******* start *******************/
    private void LoadAdMob_Interstitial() {

        // Starts a load on each of the three slots. It must follow initAdmob, which fills the
        // array.
        AppActivity.myLog(TAG_AdMob, "LoadAdMob_Interstitial");
        for (int i = 0; i < AdMobInterstitialAd.length; i++) {
            AdMobInterstitialAd[i].loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Logs a request event for the slot, then returns whether the slot holds a loaded ad. If it
     * does not, it starts a load and returns false, so a later call may succeed.
     */
    private boolean isCanShowAdMobAdsInterstitial(int AdsId) {
        if (!AppActivity.isOpenAD) {
            return false;
        }

        AppActivity.myLog(TAG_AdMob, "isCanShowAdMobAdsInterstitial");
        myAppsFlyer.getInstance().EventAd_request(STYLE_INTERSTITIAL, "admob", getAdmobAdsId(AdsId));
        if (AdMobInterstitialAd[AdsId].isLoaded()) {
            return true;
        } else {
            AdMobInterstitialAd[AdsId].loadAd(new AdRequest.Builder().build());
            AppActivity.myLog(TAG_AdMob, "loadAd() id=" + AdsId);
            return false;
        }
    }

    private void showAdMobInterstitial(int AdsId) {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_AdMob, "showAdMobInterstitial");
        AdMobInterstitialAd[AdsId].show();
        // Marks that the coming pause and resume come from this ad, so onResume skips the resume
        // ad.
        isPlayAdsPause = true;
        AppActivity.myLog(TAG_AdMob, "show() id=" + AdsId);
    }


    /**
     * Retries a failed interstitial load after 60000 ms on no fill and after 15000 ms on other
     * errors.
     */
    private void loadErrorAdMobDelayToLoad_Interstitial(final int AdsId, boolean isNoFill) {
        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdMobInterstitialAd[AdsId].loadAd(new AdRequest.Builder().build());
            }
        }, isNoFill ? 60000 : 15000);
    }

    /**
     * Reloads the slot 2000 ms after it closes; the load itself is posted onto the activity's UI
     * thread.
     */
    private void adCloseAdMobDelayToLoadInterstitial(final int AdsId) {
        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdMobInterstitialAd[AdsId].loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }, 2000);
    }

    /************ AdMob 插页型 ******* end *******************/

    /************ AdMob 激励视频 ******* start *******************/
    private com.google.android.gms.ads.reward.RewardedVideoAd AdMobRewardedVideoAd;

    /**
     * Expects initAdmob to have run, because AdMobRewardedVideoAd is only assigned there.
     */
    public boolean isCanShowAdmobRewardVideo() {
        return AdMobRewardedVideoAd.isLoaded();
    }

    private void showAdMobRewardedVideo() {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_AdMob, "showAdMobRewardedVideo");
        // STATE_STAR is set once the video is shown, and the listener then moves it to SUCCEEDED,
        // CLOSED or FAILED.
        AdMobRewardedVideoAd.show();
        isPlayAdsPause = true;
        setAdsState(STATE_STAR);
        AppActivity.myLog(TAG_AdMob, "show()");
        // Unlike the interstitial path, the request event here is logged after show.
        myAppsFlyer.getInstance().EventAd_request(STYLE_VIDEO, "admob", AdMob_IRewardedVideo_ID);
    }

    /**
     * Same back-off as the interstitial retry: 60000 ms after a no fill, 15000 ms after other
     * errors.
     */
    private void loadErrorAdMobDelayToLoadVideo(boolean isNoFill) {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());
            }
        }, isNoFill ? 60000 : 15000);
    }

    /**
     * Second reload after a close, 2000 ms later on the UI thread; onRewardedVideoAdClosed has
     * already started one.
     */
    private void adCloseAdMobDelayToLoadVideo() {
        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());
                    }
                });
            }
        }, 2000);
    }

    /************ AdMob 激励视频 ******* end *******************/

    /*************************************************** AdMob ******* end ********************************************/


    /*************************************************** Unity Ads ******* start ********************************************/

    private final String TAG_Unity = "keke_Unity_Ads ";

    private String UnityGameID = "";

    /**
     * Placement id used for rewarded videos. The Unity listener treats every other placement as an
     * interstitial.
     */
    private String UnityPlacementId = "video_9001_reward";

    /**
     * Maps interstitial slots 0-2 to their Unity placement ids.
     */
    private String getUnityInterstitialPlacementId(int AdsId) {
        String[] UnityAdsId = {
                "fullscreen_8001_startapp",
                "fullscreen_8002_resumeapp",
                "fullscreen_8003_gameend",
        };

        return UnityAdsId[AdsId];
    }

    /**
     * Initializes Unity Ads with a listener that reports fills and shows and sets AdsState for the
     * rewarded placement. The last argument turns on test mode in debug builds.
     */
    private void initUnityAds() {

        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_Unity, "initUnityAds");
        UnityAds.initialize(myActivity, UnityGameID, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                AppActivity.myLog(TAG_Unity, "onUnityAdsReady " + s);

                // Called for each placement that becomes ready. The comparison with
                // UnityPlacementId decides whether the fill is reported as video or interstitial.
                myAppsFlyer.getInstance().EventAd_fill(SUCCESS, s.equals(UnityPlacementId) ? STYLE_VIDEO : STYLE_INTERSTITIAL, "unity", s, "SUCCEEDED:");
                // Only logged; the readiness timer does not look at this count.
                AdsLoadFinishCount_Unity += 1;
            }

            @Override
            public void onUnityAdsStart(String s) {
                AppActivity.myLog(TAG_Unity, "onUnityAdsStart " + s);
                myAppsFlyer.getInstance().EventAd_show(s.equals(UnityPlacementId) ? STYLE_VIDEO : STYLE_INTERSTITIAL, "unity", s, AdsID);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                AppActivity.myLog(TAG_Unity, "onUnityAdsFinish " + s + " result " + finishState);

                // Only the rewarded placement changes AdsState; interstitial placements finishing
                // leave it alone. Completed sets success and logs the reward, skipped sets closed,
                // and error sets failed.
                if (s.equals(UnityPlacementId) && finishState == UnityAds.FinishState.COMPLETED) {
                    AppActivity.myLog(TAG_Unity, " COMPLETED");
                    setAdsState(STATE_SUCCEEDED);
                    myAppsFlyer.getInstance().EventAd_reward(AdsID);

                } else if (s.equals(UnityPlacementId) && finishState == UnityAds.FinishState.SKIPPED) {
                    AppActivity.myLog(TAG_Unity, " SKIPPED");
                    setAdsState(STATE_CLOSED);

                } else if (s.equals(UnityPlacementId) && finishState == UnityAds.FinishState.ERROR) {
                    AppActivity.myLog(TAG_Unity, " ERROR");
                    setAdsState(STATE_FAILED);
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                // Any SDK error sets STATE_FAILED, whether or not a show is in progress. It is
                // reported with STYLE_UNKNOWN because no placement is given.
                AppActivity.myLog(TAG_Unity, "onUnityAdsError" + s);
                myAppsFlyer.getInstance().EventAd_fill(0, STYLE_UNKNOWN, "unity", UnityGameID, "error:" + s);
                setAdsState(STATE_FAILED);
            }
        }, AppActivity.isDebug);
    }

    /**
     * Returns false until the SDK has finished initializing, which starts only when initUnityAds
     * runs 3000 ms after init.
     */
    private boolean isCanShowUnityAdsRewardVideo() {
        if (!UnityAds.isInitialized()) {
            return false;
        }
        return UnityAds.isReady(UnityPlacementId);
    }

    private void showUnityAds() {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_Unity, "showUnityAds");
        myAppsFlyer.getInstance().EventAd_request(STYLE_VIDEO, "unity", UnityPlacementId);

        UnityAds.show(myActivity, UnityPlacementId);
        // Set together with STATE_STAR right after show, so onResume ignores the return from the
        // video and callbackAds reports it as playing.
        isPlayAdsPause = true;
        setAdsState(STATE_STAR);
    }

    /**
     * Same readiness test as for the video, applied to the placement of interstitial slot AdsId.
     */
    private boolean isCanShowUnityAdsInterstitial(int AdsId) {
        if (!UnityAds.isInitialized()) {
            return false;
        }
        return UnityAds.isReady(getUnityInterstitialPlacementId(AdsId));
    }

    /**
     * Shows Unity interstitial slot AdsId. Unlike the video path it sets no AdsState, so only the
     * pause flag changes.
     */
    private void showUnityAdsInterstitial(int AdsId) {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_Unity, "showUnityAdsInterstitial id=" + AdsId);
        myAppsFlyer.getInstance().EventAd_request(STYLE_INTERSTITIAL, "unity", getUnityInterstitialPlacementId(AdsId));
        UnityAds.show(myActivity, getUnityInterstitialPlacementId(AdsId));
        isPlayAdsPause = true;
    }

    /*************************************************** Unity Ads ******* end ********************************************/


    /*************************************************** Facebook Ads ******* start ********************************************/
    private final String TAG_FB = "keke_Facebook_Ads ";

    private String YOUR_FB_PLACEMENT_ID = "";

    /**
     * Created in initFacebookAds and set to null in onDestroy; the delayed reloads check for null
     * before using it.
     */
    private RewardedVideoAd FBrewardedVideoAd;

    /**
     * Sets up the Facebook SDK and Audience Network, creates the rewarded video object, attaches
     * its listener and starts the first load. It runs synchronously from init, so Facebook is the
     * first network to load.
     */
    private void initFacebookAds() {

        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_FB, "initFacebookAds");
        if (AppActivity.isDebug) {
            AdSettings.setDebugBuild(AppActivity.isDebug);
        }

        FacebookSdk.setApplicationId(myActivity.getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(myActivity);
        AudienceNetworkAds.initialize(myActivity);
        AudienceNetworkAds.isInAdsProcess(myActivity);

        // Instantiate a RewardedVideoAd object.
        FBrewardedVideoAd = new RewardedVideoAd(myActivity, YOUR_FB_PLACEMENT_ID);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                AppActivity.myLog(TAG_FB, "Rewarded video ad failed to load: " + error.getErrorMessage());
                setAdsState(STATE_FAILED);
                myAppsFlyer.getInstance().EventAd_fill(0, STYLE_VIDEO, "facebook", YOUR_FB_PLACEMENT_ID, "error:" + error.getErrorMessage());

                // No fill and loading too often both take the 60000 ms retry; every other error
                // retries after 15000 ms.
                loadErrorDelayToLoad(error.getErrorCode() == AdError.NO_FILL_ERROR_CODE ||
                        error.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                AppActivity.myLog(TAG_FB, "Rewarded video ad is loaded and ready to be displayed!");
                myAppsFlyer.getInstance().EventAd_fill(SUCCESS, STYLE_VIDEO, "facebook", YOUR_FB_PLACEMENT_ID, "SUCCEEDED");
                // Only logged, like the Unity count; it started at 1 in init.
                AdsLoadFinishCount_Facebook += 1;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                AppActivity.myLog(TAG_FB, "Rewarded video ad clicked!");
                myAppsFlyer.getInstance().EventAd_click(STYLE_VIDEO, "facebook", YOUR_FB_PLACEMENT_ID, AdsID);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression
                AppActivity.myLog(TAG_FB, "Rewarded video ad impression logged!");
                myAppsFlyer.getInstance().EventAd_show(STYLE_VIDEO, "facebook", YOUR_FB_PLACEMENT_ID, AdsID);
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The video has been played to the end; grant the reward
                AppActivity.myLog(TAG_FB, "Rewarded video completed!");
                // Sets STATE_SUCCEEDED before the close callback, so setAdsState ignores the
                // STATE_CLOSED request that follows.
                setAdsState(STATE_SUCCEEDED);
                myAppsFlyer.getInstance().EventAd_reward(AdsID);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                AppActivity.myLog(TAG_FB, "Rewarded video ad closed!");
                setAdsState(STATE_CLOSED);
                // Reloads 2000 ms later so the next showAds can find a loaded Facebook video.
                adCloseDelayToLoadVideo();
            }
        };
        FBrewardedVideoAd.setAdListener(rewardedVideoAdListener);
        FBrewardedVideoAd.loadAd();
    }

    /**
     * Delayed retry after a Facebook load error: 60000 ms when isNoFill is true, otherwise 15000
     * ms.
     */
    private void loadErrorDelayToLoad(boolean isNoFill) {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FBrewardedVideoAd != null) {
                    FBrewardedVideoAd.loadAd();
                }
            }
        }, isNoFill ? 60000 : 15000);
    }

    private void adCloseDelayToLoadVideo() {
        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FBrewardedVideoAd != null) {
                            FBrewardedVideoAd.loadAd();
                        }
                    }
                });
            }
        }, 2000);
    }

    /**
     * Ready only when an ad is loaded and not invalidated. An invalidated ad triggers a fresh load
     * and reports not ready, so showAds falls through to AdMob or Unity.
     */
    private boolean isCanShowFbRewardVideo() {
        if (FBrewardedVideoAd != null && FBrewardedVideoAd.isAdLoaded()) {
            if (FBrewardedVideoAd.isAdInvalidated()) {
                FBrewardedVideoAd.loadAd();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void showFBRewardedVideoAd() {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_FB, "showFBRewardedVideoAd");
        myAppsFlyer.getInstance().EventAd_request(STYLE_VIDEO, "facebook", YOUR_FB_PLACEMENT_ID);
        // showAds calls this only after isCanShowFbRewardVideo returned true, so the ad is loaded
        // and valid at this point.
        FBrewardedVideoAd.show();
        isPlayAdsPause = true;
        setAdsState(STATE_STAR);
    }
    /*************************************************** Facebook Ads ******* end ********************************************/
}
