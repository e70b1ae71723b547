package com.personal.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The one way the ad helpers load and show ads: each helper holds its own loaded interstitial.
 */
public class AdHelper {
    private InterstitialAd interstitial;

    public interface AdCloseListener {
        void onAdClosed();
    }

    public void loadInterstitial(Activity activity, String id, String tag) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(id);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded ad and calls the listener when it closes; with none loaded, at once.
     */
    public void showInterstitial(int icon, Activity activity, final AdCloseListener listener) {
        if (interstitial == null || !interstitial.isLoaded()) {
            listener.onAdClosed();
            return;
        }
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        });
        interstitial.show();
        interstitial = null;
    }

    /**
     * Fills a banner or native slot; the slot is hidden when the ad fails to load.
     */
    static void showAd(final ViewGroup container, String id) {
        if (container == null) {
            return;
        }
        AdView adView = new AdView(container.getContext());
        adView.setAdUnitId(id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.setVisibility(View.GONE);
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
