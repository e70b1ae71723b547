/*
 * Screen that sends the user to the system Wi-Fi controls, with a native ad in its body, a banner
 * refreshed on every resume, and header and row animations started on create. Back, whether the
 * on-screen button or the system key, goes through the shared exit dialog. The activity finishes
 * only when that dialog reports onExit.
 */
package tools.soft.hdvideoprojector.ScreenMirr;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.ExitDialogHelper;

import tools.soft.hdvideoprojector.R;

public class ConnectWIFIActivity extends AppCompatActivity {
    private ImageView backButton;
    private LinearLayout connectWifiButton;

    @Override
    public void onBackPressed() {
        // Back is overridden, so the activity never closes directly; if the dialog never calls
        // onExit the screen stays open.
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
        setContentView(R.layout.activity_connect_wifiactivity);
        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");


        AnimationUtils.animateHeader(this, findViewById(R.id.rl_anim_header), 8);

        AnimationUtils.animateViews(this, findViewById(R.id.rl_anim1), findViewById(R.id.rl_anim2), findViewById(R.id.rl_anim3));
        this.backButton =   findViewById(R.id.backBtn);
        this.connectWifiButton =   findViewById(R.id.connectWifi);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.connectWifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // From Android 10 (API 29) the in-app Wi-Fi panel opens, and older versions go to
                // the full Wi-Fi settings screen. The early return keeps the second intent from
                // also being started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent = new Intent(Settings.Panel.ACTION_WIFI);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called in onResume, so the banner is requested again each time the screen comes back to
        // the front.
        ExitDialogHelper.getInstance(this).showBannerAd(this, AdManager.placements[2], "");
    }
}
