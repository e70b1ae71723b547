/*
 * Fetches the app's config as JSON from the server address plus "app_config/" and the package
 * name. The raw reply is cached in preferences, and a failed request falls back to that cached
 * copy. applyConfig then spreads the values into preferences, AdManager's statics and
 * AppOpenManager. Finally it calls one of onUpdate, onRedirect or onSuccess, with onExtraData
 * possibly just before onSuccess.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A splash screen that fetches the app's remote config, stores what the app reads of it and
 * tells its listener how to go on.
 */
public class SplashBaseActivity extends AppCompatActivity {
    public static boolean requireInternet = false;
    /**
     * Static, so every splash instance shares one Volley queue, created on the first check.
     */
    private static RequestQueue queue;
    private String redirectPackage = "";

    /**
     * A failed request goes on with the last config stored; with none stored, onReload.
     */
    public void checkAppConfig(final Activity activity, final int versionCode, final ConfigListener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), MODE_PRIVATE);
        String url = AdApplication.serverUrl + "app_config/" + activity.getPackageName();
        if (queue == null) {
            queue = Volley.newRequestQueue(activity);
        }
        // The reply is stored before it is applied, so a later failed request can reuse it.
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            prefs.edit().putString("app_config", response.toString()).apply();
            applyConfig(prefs, response, versionCode, listener);
        }, error -> {
            try {
                // If the stored copy cannot be parsed as a JSON object, the JSONException leads to
                // onReload instead.
                applyConfig(prefs, new JSONObject(prefs.getString("app_config", "")), versionCode, listener);
            } catch (JSONException e) {
                listener.onReload();
            }
        }));
    }

    /**
     * The update check wins over a redirect, and a redirect wins over success. With version_code
     * 12 against an installed 10, only onUpdate is called even if redirect_url is set. Missing
     * keys read as false, empty or 0, so an empty config turns the app-open flags off and ends in
     * onSuccess for any non-negative versionCode.
     */
    private void applyConfig(SharedPreferences prefs, JSONObject config, int versionCode, ConfigListener listener) {
        prefs.edit()
                .putBoolean("app_AppOpenAdStatus", config.optBoolean("app_open_status"))
                .putString("AppOpenID1", config.optString("app_open_id1"))
                .putString("AppOpenID2", config.optString("app_open_id2"))
                .apply();
        AdManager.applyConfig(this, config);
        AppOpenManager.appOpenEnabled = config.optBoolean("app_open_enabled");
        requireInternet = config.optBoolean("require_internet");
        // Kept on this activity instance for openRedirectApp, so that call must follow
        // checkAppConfig on the same instance.
        redirectPackage = config.optString("redirect_package");
        if (config.optInt("version_code") > versionCode) {
            listener.onUpdate(config.optString("update_url"));
        } else if (!config.optString("redirect_url").isEmpty()) {
            listener.onRedirect(config.optString("redirect_url"));
        } else {
            JSONObject extraData = config.optJSONObject("extra_data");
            if (extraData != null) {
                listener.onExtraData(extraData);
            }
            listener.onSuccess();
        }
    }

    /**
     * Opens the store page of the app the config redirects to.
     */
    public void openRedirectApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + redirectPackage)));
    }
}
