package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AdView, the view of a banner or native slot: a load through
 * StandInAd puts a plain label in it, a failed load leaves it empty.
 */
public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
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
                removeAllViews();
                addView(StandInAd.label(getContext(), adUnitId));
                adListener.onAdLoaded();
            }

            @Override
            public void failed(LoadAdError error) {
                adListener.onAdFailedToLoad(error.getCode());
            }
        });
    }
}
