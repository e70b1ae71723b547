package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' older InterstitialAd: loads through StandInAd and shows a plain
 * dialog for the ad; closing it is onAdClosed. An ad is shown once per load.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAd.load(adUnitId, new StandInAd.LoadResult() {
            @Override
            public void loaded() {
                loaded = true;
                adListener.onAdLoaded();
            }

            @Override
            public void failed(LoadAdError error) {
                adListener.onAdFailedToLoad(error.getCode());
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || !(context instanceof Activity)) {
            return;
        }
        loaded = false;
        StandInAd.show((Activity) context, adUnitId, () -> adListener.onAdClosed());
        adListener.onAdOpened();
        adListener.onAdImpression();
    }
}
