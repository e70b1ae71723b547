/*
 * Keeps one shared helper for leaving a screen: a confirm dialog that calls back only on Yes, the
 * back interstitial from AdHelper, and a banner in the activity's banner_container.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * The exit dialog, the back interstitial and the bottom banner of the inner screens.
 */
public class ExitDialogHelper extends AdHelper {
    private static ExitDialogHelper instance;

    public interface ExitCallback {
        void onExit();
    }

    /**
     * Created on the first call and shared after that; the lock stops two first calls from making
     * two instances.
     */
    public static synchronized ExitDialogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ExitDialogHelper();
        }
        return instance;
    }

    /**
     * Asks the user to confirm leaving; onExit runs only on confirm.
     */
    public void showExitDialog(int icon, Activity activity, final ExitCallback callback, String tag, String placement) {
        // "No" only dismisses the dialog, so the caller stays on screen unless the user confirms.
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle("Exit")
                .setMessage("Do you want to leave this screen?")
                .setPositiveButton("Yes", (dialog, which) -> callback.onExit())
                .setNegativeButton("No", null)
                .show();
    }

    public void showInterstitial(int icon, Activity activity, AdCloseListener listener, String tag, String type) {
        showInterstitial(icon, activity, listener);
    }

    public void showBannerAd(Activity activity, String id, String tag) {
        showAd(activity.findViewById(R.id.banner_container), id);
    }
}
