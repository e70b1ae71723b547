/*
 * Loads by passing the ad unit id to StandInAd and wrapping a success in a new AppOpenAd; context,
 * request and orientation are ignored, unlike Google Mobile Ads, which uses them to fetch a real
 * ad.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAd;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd: load succeeds for a non-empty ad unit id and fails
 * with a LoadAdError for an empty one; show puts up the plain ad dialog, whose closing is the
 * dismissal.
 */
public class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        StandInAd.load(adUnitId, new StandInAd.LoadResult() {
            @Override
            public void loaded() {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            }

            @Override
            public void failed(LoadAdError error) {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad in"));
            return;
        }
        StandInAd.show(activity, adUnitId, callback::onAdDismissedFullScreenContent);
        callback.onAdShowedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
