/*
 * Shows an intermediate screen with a continue button and a rate button, plus a native ad and
 * entrance animations. Continue goes through an interstitial and, once it closes, opens the
 * all-buttons menu or the video projector list depending on the AdManager.showAllButtons flag.
 * Back shows the exit interstitial and finishes after it closes. onResume requests both
 * interstitials again each time the screen returns.
 */
package tools.soft.hdvideoprojector.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.ExitDialogHelper;

import tools.soft.hdvideoprojector.R;

public class ContinueActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Opens the store listing for this app through the market scheme; if no installed app handles
     * that scheme, ActivityNotFoundException is caught and a toast is shown instead.
     */
    public void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called; the activity finishes only from the ad close
        // callback.
        ExitDialogHelper.getInstance(this)
                .showInterstitial(R.mipmap.ic_launcher, this,
                        new ExitDialogHelper.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                            }
                        }
                        , "", AdManager.backInterstitialType);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_continue:
                AdManager.getInstance(this)
                        .showInterstitial(R.mipmap.ic_launcher, this,
                                new AdManager.AdCloseListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // Only the exact string "1" selects the menu screen, which
                                        // is started with request code 111; any other value opens
                                        // the list directly.
                                        if (AdManager.showAllButtons.equals("1")) {
                                            startActivityForResult(new Intent(ContinueActivity.this, AllBtnActivity.class), 111);
                                        } else {
                                            startActivity(new Intent(ContinueActivity.this, ScreenListActivity.class));
                                        }
                                    }
                                }
                                , "", AdManager.interstitialType);

                break;
            case R.id.ll_rate:
                rateApp(this);
                break;

        }


    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_continue);


        // The native ad is placed into a container from the inflated layout, so setContentView
        // must come before this call.
        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");
        RelativeLayout headerLayout = findViewById(R.id.rl_anim_header);
        AnimationUtils.animateHeader(this, headerLayout, 8);

        RelativeLayout option1 = findViewById(R.id.rl_anim1);
        RelativeLayout option2 = findViewById(R.id.rl_anim2);
        RelativeLayout option3 = findViewById(R.id.rl_anim3);

        AnimationUtils.animateViews(this, option1, option2, option3);
        ImageView ivback = findViewById(R.id.iv_back);
        ivback.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both interstitials are requested on every resume, so one is lined up for the continue
        // click and one for the back press.
        AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1], "");
        ExitDialogHelper.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[2], "");
    }
}
