/*
 * Loads, caches and shows a full-screen app-open ad, and uses activity and process lifecycle
 * events to decide when to show it again after the app returns from the background. The
 * constructor hooks the instance into both lifecycles. fetchAdWithListener loads with the
 * "AppOpenID1" ID and reports back, while fetchAd2 loads quietly with "AppOpenID2".
 * showAdIfAvailable shows the cached ad and then reloads through fetchAd2. A cached ad counts as
 * usable for four hours from its load time, and the resume path fires only after a pause followed
 * by a process stop.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    // Set to 1 when an activity pauses; the ad is shown on the next resume only while it is 1
    public static int resumeState = 0;
    /**
     * Set true when a load through fetchAdWithListener fails or a show fails, and back to false
     * only when fetchAdWithListener loads an ad.
     */
    public static boolean adFailed = false;
    public static boolean adLoading = false;
    // Set from the remote config: whether the splash goes on through the app-open ad
    public static boolean appOpenEnabled = false;

    private static ArrayList<String> names = new ArrayList<>();
    /**
     * Epoch milliseconds at which the cached ad loaded; the load callbacks set it in the same step
     * as appOpenAd.
     */
    private long loadTimestamp = 2;
    private Activity currentActivity;
    private AdApplication application;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    public boolean isShowingAd = false;
    /**
     * Only onAppBackgrounded arms this flag. Every other activity callback except start and resume
     * clears it, so only a resume that directly follows a process stop triggers a show.
     */
    private boolean shouldShowOnResume = false;
    AppOpenCallback callback;

    private String adIdPrimary;
    private String adIdFallback;

    /**
     * Compares the cached ad's age with a limit given in hours. With hours = 4 the limit is
     * 14,400,000 ms, so an ad loaded at time T stays fresh until just before T + 14,400,000.
     */
    private boolean isAdFresh(long hours) {
        long ms = hours * 3600000L;
        long dateDifference = new Date().getTime() - loadTimestamp;
        return dateDifference < ms;
    }

    /**
     * Background reload that returns at once when a fresh ad is cached. A failure is only logged,
     * leaving adFailed untouched.
     */
    public void fetchAd2() {
        if (isAdAvailable()) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("pol_ap_open3", "onAdFailedToShowFullScreenContent: " + loadAdError.getMessage() + "-----" + loadAdError.getCode());
                Log.e("dsity_ao_open", loadAdError.getMessage() + "---" + loadAdError.getCode());

            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                appOpenAd = ad;
                loadTimestamp = new Date().getTime();
                Log.e("dsity_ao_open", "onAdLoaded: ");
            }
        };

        AdRequest request = new AdRequest.Builder().build();

        {
            // The ID is read from shared preferences named after the package. An absent key yields
            // an empty string, which is passed to the load unchanged.
            adIdFallback = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID2", "");
            Log.e("Dsity_ao_ad_id1", "fetchAd: " + adIdFallback);
        }

        AppOpenAd.load(application, adIdFallback, request, 1, loadCallback);
    }

    /**
     * The application instance must already exist, since both registrations are called on it
     * directly.
     */
    public AppOpenManager() {
        this.application = AdApplication.getInstance();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Reports onFinished after a load and onError with the load message after a failure. When a
     * fresh ad is already cached it returns before loading, and the listener is then never called.
     */
    public void fetchAdWithListener(final AppOpenCallback listener) {
        if (isAdAvailable()) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adFailed = true;
                Log.e("pol_ap_open2", "onAdFailedToShowFullScreenContent: " + loadAdError.getMessage() + "----" + loadAdError.getMessage());
                listener.onError(loadAdError.getMessage());
                Log.e("dsity_ao_open", loadAdError.getMessage() + "---" + loadAdError.getCode());
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                adFailed = false;
                appOpenAd = ad;
                loadTimestamp = new Date().getTime();
                Log.e("dsity_ao_open", "onAdLoaded: ");
                listener.onFinished();
            }
        };

        AdRequest request = new AdRequest.Builder().build();
        {
            adIdPrimary = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID1", "");
            Log.e("Dsity_ao_ad_id", "fetchAd(): " + adIdPrimary);
        }

        AppOpenAd.load(application, adIdPrimary, request, 1, loadCallback);
    }


    public boolean isAdAvailable() {
        return appOpenAd != null && isAdFresh(4);
    }


    /**
     * With a fresh ad and none on screen, it shows the ad on currentActivity and reports later
     * through the content callback. Otherwise it reports onError with an empty message at once and
     * starts a fallback load.
     */
    public void showAdIfAvailable(final AppOpenCallback listener) {
        Log.e("Dsity_ao_event", "showAdIfAvailable_L " + currentActivity);
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad must be cleared before fetchAd2, because fetchAd2 returns early while
                    // isAdAvailable holds.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd2();
                    // The listener can be null, as when callback is unset at onActivityResumed;
                    // that exception, or any thrown by the listener, is swallowed.
                    try {
                        listener.onFinished();
                    } catch (Exception ignored) {

                    }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("pol_ap_open1", "onAdFailedToShowFullScreenContent: " + adError.getMessage() + "----" + adError.getCode());
                    // The ad that failed is dropped and another loaded, as after a dismissal
                    appOpenAd = null;
                    isShowingAd = false;
                    adFailed = true;
                    fetchAd2();
                    try {
                        listener.onError(adError.getMessage());
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            });
            Log.e("Dsity_ao", "appOpenAd.show");
            appOpenAd.show(currentActivity);
        } else {
            try {
                listener.onError("");
            } catch (Exception ignored) {
            }
            fetchAd2();
        }
    }


    public interface AppOpenCallback {
        void onFinished();

        void onError(String error);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A freshly created activity cancels the pending show, so returning into a new activity
        // does not trigger the ad.
        shouldShowOnResume = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.e("Dsity_ao_event", "onActivityResumed: " + activity.getClass().getSimpleName());
        // Trace: leaving the app pauses the activity (resumeState = 1), then the process stop arms
        // shouldShowOnResume. On return the resume sees both, bumps resumeState to 2 and shows. A
        // later resume without a new pause finds 2 and does nothing.
        if (shouldShowOnResume && resumeState == 1 && !isShowingAd) {
            resumeState++;
            shouldShowOnResume = false;
            showAdIfAvailable(callback);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        shouldShowOnResume = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("Dsity_ao_event", "onActivityPaused: " + activity.getClass().getSimpleName());
        shouldShowOnResume = false;
        resumeState = 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        shouldShowOnResume = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
        shouldShowOnResume = false;
    }

    // The whole app went to the background; the next resume may show the ad
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // The process-level ON_STOP arrives only after every activity has stopped, so it lands
        // after the pause and stop callbacks that clear this flag.
        shouldShowOnResume = true;
    }

}
