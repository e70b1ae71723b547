package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.Animation;

/**
 * Entrance animations of the screens and the one network check.
 */
public class AnimationUtils {
    /**
     * Fades the header in over the given tenths of a second.
     */
    public static void animateHeader(Activity activity, View header, int tenths) {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        animation.setDuration(100L * tenths);
        header.startAnimation(animation);
    }

    /**
     * Slides three views in from the left, one after the other.
     */
    public static void animateViews(Activity activity, View first, View second, View third) {
        View[] views = {first, second, third};
        for (int i = 0; i < views.length; i++) {
            Animation animation = android.view.animation.AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
            animation.setStartOffset(150L * i);
            views[i].startAnimation(animation);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
