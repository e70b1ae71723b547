package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the Google Mobile Ads stand-in: no ad service can be reached here, so a load succeeds
 * for any non-empty ad unit id and fails for an empty one, reported later on the main thread as
 * the real service would; a full-screen ad is a plain dialog whose closing is the ad's dismissal.
 */
public class StandInAd {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    public interface LoadResult {
        void loaded();

        void failed(LoadAdError error);
    }

    public static void load(String adUnitId, LoadResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                result.failed(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
            } else {
                result.loaded();
            }
        });
    }

    public static void show(Activity activity, String adUnitId, Runnable onClosed) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(activity);
        close.setText("Close ad");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(label(activity, adUnitId));
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }

    static TextView label(Context context, String adUnitId) {
        TextView label = new TextView(context);
        label.setText("Ad (" + adUnitId + ")");
        return label;
    }
}
