/*
 * Hub screen whose four buttons each lead to another screen through an interstitial. The mirror
 * and Miracast buttons both open SM12Activity, the settings button opens ConnectWIFIActivity and
 * the guide button opens Guide_Activity. startWithAd is the one shared path for these, so a change
 * to the ad step belongs there. A native ad shows on create, two banner calls run on every resume,
 * and back opens the exit dialog.
 */
package tools.soft.hdvideoprojector.ScreenMirr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.ExitDialogHelper;

import tools.soft.hdvideoprojector.R;

public class ScreenMainActivity extends AppCompatActivity {
    private ImageView backButton;
    private LinearLayout guideButton;
    private LinearLayout miracastButton;
    private LinearLayout scrnMirrorButton;
    private LinearLayout settingButton;

    /**
     * Takes the prepared intent and starts it from onNext, so the target opens only after the ad
     * helper signals it is done. The parameter is final so the anonymous callback can capture it.
     */
    private void startWithAd(final Intent intent) {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new AdManager.NextActionCallback() {
            @Override
            public void onNext() {
                startActivity(intent);
            }
        }, "", AdManager.nextPlacement);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only through onExit; back alone does not close it.
        ExitDialogHelper.getInstance(this)
                .showExitDialog(R.mipmap.ic_launcher, this, new ExitDialogHelper.ExitCallback() {
                    @Override
                    public void onExit() {
                        finish();
                    }
                }, "", AdManager.exitPlacement);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_screen_main);
        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");



        AnimationUtils.animateHeader(this, findViewById(R.id.rl_anim_header), 8);
        this.backButton =   findViewById(R.id.iv_back);
        this.scrnMirrorButton =   findViewById(R.id.scrnMirror);
        this.miracastButton =   findViewById(R.id.miracast);
        this.settingButton =   findViewById(R.id.settingBtn);
        this.guideButton =   findViewById(R.id.scrnGuide);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        scrnMirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWithAd(new Intent(ScreenMainActivity.this, SM12Activity.class));
            }
        });
        // Same destination as the mirror button; both buttons end in SM12Activity.
        miracastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWithAd(new Intent(ScreenMainActivity.this, SM12Activity.class));
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWithAd(new Intent(ScreenMainActivity.this, ConnectWIFIActivity.class));
            }
        });
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWithAd(new Intent(ScreenMainActivity.this, Guide_Activity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any target screen requests banners again.
        AdManager.getInstance(this).loadBanner(this, AdManager.placements[1], "");
        ExitDialogHelper.getInstance(this).showBannerAd(this, AdManager.placements[2], "");
    }
}
