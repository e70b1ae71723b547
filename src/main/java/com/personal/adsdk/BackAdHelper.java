package com.personal.adsdk;

import android.content.Context;

/**
 * Holds the interstitial shown on the way back out of the app.
 */
public class BackAdHelper extends AdHelper {
    private static BackAdHelper instance;

    public static synchronized BackAdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BackAdHelper();
        }
        return instance;
    }
}
