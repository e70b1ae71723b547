/*
 * Holds the remote config the splash screen fetches. Flags, ad ids and placements live in static
 * fields that other screens read, while the more-apps link and app list belong to one shared
 * instance. applyConfig rewrites all of these from a JSON object, so no value from an older config
 * lingers. The show and load methods pass through to AdHelper's interstitial and banner code.
 * showAppOpenAd goes through the AppOpenManager held by AdApplication.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import tools.soft.hdvideoprojector.modal.AppList;
import tools.soft.hdvideoprojector.parser.AppListJSONParser;

/**
 * The remote config's flags, ad unit ids and app list, and the main interstitial, banner, native
 * and app-open ads. The flags are "1" or "0".
 */
public class AdManager extends AdHelper {
    private static AdManager instance;

    public static String showFirstSplash = "0";
    public static String showContinue = "0";
    public static String showAllButtons = "0";
    public static String showExitScreen = "0";
    /**
     * These start as six empty strings, the same shape ids(null) gives for a missing array, so
     * indexes 0 to 5 can be read before any config arrives.
     */
    public static String[] interstitialIds = ids(null);
    public static String[] nativeIds = ids(null);
    public static String[] placements = ids(null);
    public static String exitPlacement = "";
    public static String nextPlacement = "";
    public static String interstitialType = "";
    public static String backInterstitialType = "";

    public String moreAppsUrl = "";
    private ArrayList<AppList> appList = new ArrayList<>();

    public interface NextActionCallback {
        void onNext();
    }

    /**
     * The first call creates the instance and every later call returns it; synchronized keeps two
     * first calls from making two.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Pads the array to at least six entries, and optString returns an empty string past the end.
     * A 2-item array gives [a, b, "", "", "", ""], a 9-item array keeps all 9, and null gives six
     * empty strings.
     */
    private static String[] ids(JSONArray array) {
        String[] ids = new String[Math.max(6, array == null ? 0 : array.length())];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array == null ? "" : array.optString(i);
        }
        return ids;
    }

    /**
     * Each flag defaults to "0" when its key is absent; the other strings default to empty through
     * optString. A missing "apps" array or a null parser result leaves an empty list, so
     * getAppList never returns null.
     */
    static void applyConfig(Context context, JSONObject config) {
        showFirstSplash = config.optString("show_first_splash", "0");
        showContinue = config.optString("show_continue", "0");
        showAllButtons = config.optString("show_all_buttons", "0");
        showExitScreen = config.optString("show_exit_screen", "0");
        interstitialIds = ids(config.optJSONArray("interstitial_ids"));
        nativeIds = ids(config.optJSONArray("native_ids"));
        placements = ids(config.optJSONArray("placements"));
        exitPlacement = config.optString("exit_placement");
        nextPlacement = config.optString("next_placement");
        interstitialType = config.optString("interstitial_type");
        backInterstitialType = config.optString("back_interstitial_type");
        AdManager manager = getInstance(context);
        manager.moreAppsUrl = config.optString("more_apps_url");
        JSONArray apps = config.optJSONArray("apps");
        ArrayList<AppList> list = apps == null ? null : new AppListJSONParser().SetAppListPropertiesFromJSONArray(apps);
        manager.appList = list == null ? new ArrayList<AppList>() : list;
    }

    public ArrayList<AppList> getAppList() {
        return appList;
    }

    public void showInterstitial(int icon, Activity activity, AdCloseListener listener, String tag, String type) {
        showInterstitial(icon, activity, listener);
    }

    /**
     * Adapts the callback to an AdCloseListener, so onNext runs when the ad closes, or at once
     * when none is loaded.
     */
    public void showInterstitial(int icon, Activity activity, final NextActionCallback callback, String tag, String placement) {
        showInterstitial(icon, activity, callback::onNext);
    }

    /**
     * Looks up R.id.banner_container in the activity's layout; when it is absent, showAd gets null
     * and returns without adding anything.
     */
    public void loadBanner(Activity activity, String id, String tag) {
        showAd(activity.findViewById(R.id.banner_container), id);
    }

    /**
     * Fills a native slot on a background of the given colour (hex, without '#').
     */
    public void showNative(ViewGroup container, String color, String size, String id, String tag) {
        // The colour must be six or eight hex digits, e.g. "FFFFFF" becomes "#FFFFFF"; anything
        // else makes Color.parseColor throw before the ad is requested.
        container.setBackgroundColor(Color.parseColor("#" + color));
        showAd(container, id);
    }

    /**
     * Shows the app-open ad held, else one loaded from "AppOpenID1"; the listener is called when
     * it closes or when none can be had.
     */
    public void showAppOpenAd(Activity activity, final AdCloseListener listener) {
        final AppOpenManager manager = AdApplication.getInstance().appOpenManager;
        // One callback serves both paths, so the listener is called whether the ad finishes or
        // fails to show.
        final AppOpenManager.AppOpenCallback closed = new AppOpenManager.AppOpenCallback() {
            @Override
            public void onFinished() {
                listener.onAdClosed();
            }

            @Override
            public void onError(String error) {
                listener.onAdClosed();
            }
        };
        if (manager.isAdAvailable()) {
            manager.showAdIfAvailable(closed);
            return;
        }
        // With no ad held, a fetch comes first. Only a successful fetch leads to showing, and a
        // failed one goes straight to the listener.
        manager.fetchAdWithListener(new AppOpenManager.AppOpenCallback() {
            @Override
            public void onFinished() {
                manager.showAdIfAvailable(closed);
            }

            @Override
            public void onError(String error) {
                listener.onAdClosed();
            }
        });
    }
}
