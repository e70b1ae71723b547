/*
 * Static guide screen with a native ad, an animated header and a banner requested on each resume.
 * The back arrow and the back key both open the exit dialog, which finishes the activity through
 * onExit.
 */
package tools.soft.hdvideoprojector.ScreenMirr;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.ExitDialogHelper;

import tools.soft.hdvideoprojector.R;

public class Guide_Activity extends AppCompatActivity {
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
        setContentView(R.layout.activity_guide_);
        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");



        AnimationUtils.animateHeader(this, findViewById(R.id.rl_anim_header), 8);

        // The arrow calls onBackPressed rather than finish, so it takes the same exit-dialog path
        // as the system key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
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
