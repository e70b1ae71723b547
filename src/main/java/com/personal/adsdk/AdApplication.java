package com.personal.adsdk;

import android.app.Application;

/**
 * The application the ad SDK runs in: it keeps itself for AppOpenManager, reads the address of the
 * config server from the server_url setting and watches for returns to the app from the start.
 */
public class AdApplication extends Application {
    private static AdApplication instance;
    public static String serverUrl;
    AppOpenManager appOpenManager;

    public static AdApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        serverUrl = getString(R.string.server_url);
        appOpenManager = new AppOpenManager();
    }
}
