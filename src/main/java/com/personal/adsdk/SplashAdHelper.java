/*
 * Keeps a single shared AdHelper for the splash screen, created on first use, so its loaded
 * interstitial outlives any one activity.
 */
package com.personal.adsdk;

import android.content.Context;

/**
 * Holds the splash screen's interstitial.
 */
public class SplashAdHelper extends AdHelper {
    private static SplashAdHelper instance;

    public static synchronized SplashAdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SplashAdHelper();
        }
        return instance;
    }
}
