/*
 * Entry screen for wireless display. The connect button first tries to turn Wi-Fi on, then opens
 * the first screen-casting settings screen the device can handle. The how-to button goes through
 * an interstitial to GuideTwoBtnAct. The WifiManager is fetched in onCreate before any listener is
 * attached, so the click paths find it set. Ads match the other screens: a native ad on create and
 * two banner calls on every resume, with back routed through the exit dialog.
 */
package tools.soft.hdvideoprojector.ScreenMirr;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.AnimationUtils;
import com.personal.adsdk.ExitDialogHelper;

import tools.soft.hdvideoprojector.R;

public class SM12Activity extends AppCompatActivity {
    private LinearLayout connectButton;
    private LinearLayout howtoButton;
    private ImageView backButton;
    private WifiManager wifiManager;

    /**
     * Both branches end in openWifiDisplaySettings; they differ only in trying to switch Wi-Fi on
     * first.
     */
    public void ensureWifiThenCast() {
        if (this.wifiManager.isWifiEnabled()) {
            openWifiDisplaySettings();
            return;
        }
        // The boolean result is ignored, so the settings open whether or not the radio actually
        // came on.
        this.wifiManager.setWifiEnabled(true);
        openWifiDisplaySettings();
    }

    // Tries the wireless display settings, then Samsung's picker, then the cast settings
    public void openWifiDisplaySettings() {
        try {
            startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
            return;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
                return;
            } catch (Exception e2) {
                try {
                    startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                    return;
                } catch (Exception e3) {
                    // Reached only when all three intents fail to start; the method then ends
                    // without opening anything.
                    Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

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
        setContentView(R.layout.activity_sm12);
        AdManager.getInstance(this).showNative(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.nativeIds[1], "");


        AnimationUtils.animateHeader(this, findViewById(R.id.rl_anim_header), 8);

        AnimationUtils.animateViews(this, findViewById(R.id.rl_anim1), findViewById(R.id.rl_anim2), findViewById(R.id.rl_anim3));
        this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        this.backButton =   findViewById(R.id.iv_back);
        this.connectButton =   findViewById(R.id.connectBtn);
        this.howtoButton =   findViewById(R.id.howtoBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ensureWifiThenCast();
            }
        });
        howtoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(SM12Activity.this).showInterstitial(R.mipmap.ic_launcher, SM12Activity.this, new AdManager.NextActionCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(SM12Activity.this, GuideTwoBtnAct.class));

                    }
                }, "", AdManager.nextPlacement);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the settings or guide screens requests both
        // banners again.
        AdManager.getInstance(this).loadBanner(this, AdManager.placements[1], "");
        ExitDialogHelper.getInstance(this).showBannerAd(this, AdManager.placements[2], "");
    }
}
