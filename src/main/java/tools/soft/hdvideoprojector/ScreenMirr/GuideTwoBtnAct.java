/*
 * Chooser between two guide screens. Each button first goes through an interstitial, and the
 * matching screen opens only when the ad helper calls onNext. On every resume it loads one banner
 * and shows another, and back goes through the exit dialog, which finishes the activity on onExit.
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

public class GuideTwoBtnAct extends AppCompatActivity {
    LinearLayout guide1Button;
    LinearLayout guide2Button;
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        // The activity finishes only from onExit; pressing back alone never closes it.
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
        setContentView(R.layout.activity_guide_two_btn);
        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");


        AnimationUtils.animateHeader(this, findViewById(R.id.rl_anim_header), 8);

        AnimationUtils.animateViews(this, findViewById(R.id.rl_anim1), findViewById(R.id.rl_anim2), findViewById(R.id.rl_anim3));
        this.backButton =   findViewById(R.id.iv_back);
        this.guide1Button =   findViewById(R.id.guide1);
        this.guide2Button =   findViewById(R.id.guide2);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        guide1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation sits inside onNext, so a tap starts nothing until the ad helper
                // reports it is done. If the helper never calls back, Guide_Activity does not
                // open.
                AdManager.getInstance(GuideTwoBtnAct.this).showInterstitial(R.mipmap.ic_launcher, GuideTwoBtnAct.this, new AdManager.NextActionCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GuideTwoBtnAct.this, Guide_Activity.class));

                    }
                }, "", AdManager.nextPlacement);

            }
        });
        guide2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern as the first button, leading to Myconfig2 instead.
                AdManager.getInstance(GuideTwoBtnAct.this).showInterstitial(R.mipmap.ic_launcher, GuideTwoBtnAct.this, new AdManager.NextActionCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GuideTwoBtnAct.this, Myconfig2.class));

                    }
                }, "", AdManager.nextPlacement);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Two banner calls run on each resume with different placements, one through AdManager and
        // one through ExitDialogHelper.
        AdManager.getInstance(this).loadBanner(this, AdManager.placements[1], "");
        ExitDialogHelper.getInstance(this).showBannerAd(this, AdManager.placements[2], "");
    }
}
