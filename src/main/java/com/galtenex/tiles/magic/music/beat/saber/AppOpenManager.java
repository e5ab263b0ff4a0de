/*
 * Manages full-screen app open ads for a Unity player and reports their events back to Unity as
 * messages to "OpenAdEventer". fetchAd loads an ad on the UI thread, trying the three ad units in
 * order until one loads. showAdIfAvailable either shows the cached ad or starts a load.
 * Process-wide pause and resume events decide when a returning user should trigger the "hot"
 * open-ad message sequence. Messages go through one background executor so Unity receives them in
 * call order.
 */
package com.galtenex.tiles.magic.music.beat.saber;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.unity3d.player.UnityPlayer;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives process pause and resume through ProcessLifecycleOwner; the per-activity callbacks it
 * also registers for do nothing.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private final MyApplication myApplication;
    public int adWaitSeconds;
    /**
     * Timestamp of the last process pause in milliseconds, where 0 means there is no pause to
     * measure.
     */
    public long DelayTime = 0;

    private long pauseTime = 0;

    /**
     * Position in AD_UNIT_ID for the next load; the failure callback's bound of 2 depends on the
     * array having three entries.
     */
    private int adUnitIdCurrentIndex = 0;

    private static final String[] AD_UNIT_ID =
    new String[]{
    "YOUR_OPEN_AD_UNIT_ID_1",
    "YOUR_OPEN_AD_UNIT_ID_2",
    "YOUR_OPEN_AD_UNIT_ID_3"
    };

    private AppOpenAd appOpenAd = null;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public Activity currentActivity;

    public boolean isLoadFailed = false;

    public boolean isLoadIn = false;

    /**
     * Static, so it is shared by every instance; set before show() and cleared by the dismiss and
     * show-failure callbacks.
     */
    private static boolean isShowingAd = false;

    private final ExecutorService messageSender = Executors.newSingleThreadExecutor();

    public boolean needFirstShowOpenAd = true;

    public boolean needShowOpenAd = true;

    /**
     * Time of the last successful load. It only matters when appOpenAd is non-null, so its
     * starting value of 0 is never used for the 4-hour check.
     */
    private long loadTime = 0;


    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Process lifecycle events fire when the whole app goes to the background or foreground,
        // not on each activity switch, which is what the pause and resume timing relies on.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With adWaitSeconds = 30, a pause 45 s ago gives 45000 > 30000 and returns true, while 20 s
     * gives false.
     */
    private boolean wasPausedLongerThanWait(long t) {
        if (t == 0) {
            return false;
        } else {
            return ((new Date()).getTime() - t) > adWaitSeconds * 1000;
        }
    }

    /**
     * For numHours = 4 the limit is 14,400,000 ms, so an ad loaded 5 hours ago (18,000,000 ms)
     * fails the check.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * UnitySendMessage is called from one sender thread, so consecutive messages are sent in
     * order.
     */
    public void SendMessage(String gbName, String funcName, String data) {
        messageSender.execute(new Runnable() {
            public void run() {
                Log.d("Unity", "Send Message  "+funcName +" method " + gbName + " data "+ data);
                UnityPlayer.UnitySendMessage(gbName, funcName, data);
            }

        });
    }

    /**
     * Returns early when an ad is cached and still fresh, when there is no Unity activity to post
     * to, or when a load is already running, so only one load is in flight at a time.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        if (UnityPlayer.currentActivity == null){
            return;
        }
        if(isLoadIn){
            return;
        }
        Log.d("Unity", "Open Ad Load Start");
        isLoadIn = true;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadCallback =
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                // Called when an app open ad has loaded.
                                isLoadIn = false;
                                appOpenAd = ad;
                                loadTime = (new Date()).getTime();
                                // Each new load sequence starts again from the first ad unit.
                                adUnitIdCurrentIndex = 0;
                                SendMessage("OpenAdEventer", "OpenAdLoadSuccess", "");
                                needFirstShowOpenAd = false;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Called when an app open ad has failed to load.
                                isLoadIn = false;
                                isLoadFailed = true;
                                // Try the next ad unit; stop after the last one.
                                adUnitIdCurrentIndex++;
                                // isLoadIn was cleared above, so this retry is not blocked by the
                                // in-flight guard. Unit 0 failing moves to 1 and retries, 1 moves
                                // to 2 and retries, and 2 moves to 3, which resets to 0 and stops
                                // until the next fetchAd call.
                                if( adUnitIdCurrentIndex >2){
                                    adUnitIdCurrentIndex = 0;
                                }else{
                                    fetchAd();
                                }
                                Log.d("Unity", "Open AD LoadFailed Callback");
                            }
                        };
                AdRequest request = getAdRequest();
                AppOpenAd.load(
                        myApplication, AD_UNIT_ID[adUnitIdCurrentIndex], request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }

        });
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // A cached ad counts as usable for 4 hours after it loads; an older one fails this check
        // and is replaced on the next fetch.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.pauseTime = (new Date()).getTime();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Runs only when showing is enabled and the app was in the background for longer than
        // adWaitSeconds. It does not show an ad itself; the three messages are queued in order for
        // Unity to act on.
        if (!needShowOpenAd || !wasPausedLongerThanWait(this.pauseTime)) {
            return;
        }
        SendMessage("OpenAdEventer", "ShouldShowOpenAdHot", "");
        SendMessage("OpenAdEventer", "OpenAdCallBack", "");
        SendMessage("OpenAdEventer", "OpenAdDismiss", "");
    }


    public void showAdIfAvailable() {


        Log.d("Unity", "ShowAppOpenAds-showAdIfAvailable");


        // This first check of isShowingAd runs on the caller's thread and skips posting when a
        // show is known to be in progress; the check inside the runnable is the one that counts.
        if (UnityPlayer.currentActivity == null) {
            return;
        }

        if (isShowingAd) {
            return;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Runs on the UI thread, so the availability check and show happen together there.
                // When no ad is available, a load is started and nothing is shown on this call.
                // A show posted earlier marks isShowingAd, so a second posted show does nothing.
                if (isShowingAd) {
                    return;
                }
                if (!isAdAvailable()) {
                    fetchAd();
                    return;
                }else{
                    Log.d("Unity", "OpenAd ShowAppOpenAds-TOSHOW");
                }

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                SendMessage("OpenAdEventer", "OpenAdDismiss", "");
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                isShowingAd = false;
                                // Resetting pauseTime means the resume that follows closing the ad
                                // cannot trigger another "hot" open-ad sequence.
                                pauseTime = 0;
                                fetchAd();
                                Log.d("Unity", "OpenAd dismissed ");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                SendMessage("OpenAdEventer", "OpenAdShowFailed", "");
                                // Unlike the dismiss path, pauseTime is kept here, so a later
                                // resume can still start the hot sequence.
                                appOpenAd = null;
                                isShowingAd = false;
                                fetchAd();
                                Log.d("Unity", "OpenAd failed ");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // isShowingAd is already true from before show(); setting it again
                                // here keeps it true while the ad is displayed.
                                isShowingAd = true;
                                SendMessage("OpenAdEventer", "OpenAdCallBack", "");
                                Log.d("Unity", "OpenAd adShowed ");
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // Set before show() so that any show already posted to the UI thread returns at
                // the isShowingAd check instead of showing the same ad twice.
                isShowingAd = true;
                appOpenAd.show(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * The activity lifecycle callbacks below are left empty; only the process-level onPause and
     * onResume hold logic.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
