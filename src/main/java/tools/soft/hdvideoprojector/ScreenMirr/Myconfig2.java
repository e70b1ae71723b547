/*
 * Shows the how-to layout with a native ad, an animated header and a banner requested again on
 * each resume. Back from either the arrow or the key opens the exit dialog, and the activity
 * closes only when that dialog calls onExit.
 */
package tools.soft.hdvideoprojector.ScreenMirr;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.ExitDialogHelper;

import tools.soft.hdvideoprojector.R;

public class Myconfig2 extends AppCompatActivity {
    private ImageView backButton;

    @Override
    public void onBackPressed() {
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
        setContentView(R.layout.howto);
        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");



        AnimationUtils.animateHeader(this, findViewById(R.id.rl_anim_header), 8);

        // The back view calls onBackPressed, so it takes the same exit-dialog path as the system
        // key.
        this.backButton =   findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ExitDialogHelper.getInstance(this).showBannerAd(this, AdManager.placements[2], "");
    }
}
