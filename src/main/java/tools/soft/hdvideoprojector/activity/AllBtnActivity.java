/*
 * Presents a menu screen that leads the user to screen mirroring or to the video projector list,
 * each time behind an interstitial ad. onResume requests the interstitials for forward navigation
 * and for the back press, so that onClick and onBackPressed have ads to show. Navigation itself is
 * deferred to the ad close callback. onCreate inflates the layout, fills a native ad slot and
 * starts the entrance animations.
 */
package tools.soft.hdvideoprojector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.ExitDialogHelper;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.ScreenMirr.ScreenMainActivity;

public class AllBtnActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Starts the given intent only from the close callback, so the next screen opens after the
     * interstitial has been dismissed rather than under it.
     */
    public void openWithAd(final Intent intent) {
        AdManager.getInstance(this)
                .showInterstitial(R.mipmap.ic_launcher, this,
                        new AdManager.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                startActivity(intent);
                            }
                        }
                        , "", AdManager.interstitialType);
    }

    @Override
    public void onBackPressed() {

        // Replaces default back handling: super is not called, and the activity finishes only when
        // the exit helper reports its ad closed.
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
        Intent intent;
        // View ids other than the two handled leave the click with no effect.
        switch (view.getId()) {

            case R.id.ll_mirroring:

                intent = new Intent(this, ScreenMainActivity.class);
                openWithAd(intent);
                break;
            case R.id.ll_videoprojecter:
                intent = new Intent(this, ScreenListActivity.class);
                openWithAd(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_all_btn);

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
        // Runs on every resume, so ads are requested again each time this screen comes back to the
        // foreground, including after returning from a child screen.
        AdManager.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[1], "");
        ExitDialogHelper.getInstance(this).loadInterstitial(this, AdManager.interstitialIds[2], "");
    }

}
