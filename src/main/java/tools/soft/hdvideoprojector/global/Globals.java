/*
 * Shared static state: the app-list server address taken from the server_url string, the cached
 * splash and exit app lists, and helpers over the package-named preferences file that
 * SplashBaseActivity also writes.
 */
package tools.soft.hdvideoprojector.global;

import android.content.Context;

import com.personal.adsdk.AdApplication;

import java.util.ArrayList;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.modal.AppList;

/**
 * The app-list server's address, the lists and links it sends, and the app's preferences.
 */
public class Globals {
    /**
     * Read when the class first loads, through AdApplication's instance, so Globals must not be
     * touched before AdApplication.onCreate has run; a later change to AdApplication.serverUrl
     * does not reach it.
     */
    public static String strURL = AdApplication.getInstance().getString(R.string.server_url);
    public static final String APP_ID = "tools.soft.hdvideoprojector";
    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();
    /**
     * Built from strURL at class load and fixed after that.
     */
    public static String privacyPolicy = strURL + "privacy_policy.html";
    public static String accountLink = "";

    /**
     * Missing keys read as false here and as an empty string in getPrefString.
     */
    public static boolean getPrefBoolean(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
