/*
 * Robolectric tests of the screen-mirroring screens: the main menu, the connect screen, the Wi-Fi
 * screen, the two guides, and the exit confirmation each of them shows. Tests open screens through
 * Host.open, click views by id, and read the next started intent from the activity's shadow. An
 * interstitial that is up holds back navigation until Host.closeAd is called, so the tap helper
 * closes any ad still showing before it reads the intent.
 */
package tools.soft.hdvideoprojector.ScreenMirr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.personal.adsdk.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tools.soft.hdvideoprojector.Host;
import tools.soft.hdvideoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class ScreenMirrTest {
    /** Taps the view; the user closes the ad if one is up (another screen may have loaded it). */
    private String tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        if (Host.dialog() != null) {
            Host.closeAd();
        }
        // If the click started nothing, this throws a NullPointerException, and that is how a
        // missing navigation fails the test.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenOpensEachOptionAfterTheInterstitial() {
        ScreenMainActivity screen = Host.open(ScreenMainActivity.class, null);
        // An interstitial is loaded and given 100 ms of run time, so it is ready before the first
        // tap.
        AdManager.getInstance(screen).loadInterstitial(screen, "inter-1", "");
        Host.run(100);
        screen.findViewById(R.id.scrnMirror).performClick();
        // While the ad is showing, the click has started no screen yet; the navigation waits for
        // the ad to close.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Host.closeAd();
        assertEquals(SM12Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Later taps go through tap(), which closes an ad only if one is up, so these checks hold
        // whether or not another interstitial was loaded.
        assertEquals(SM12Activity.class.getName(), tap(screen, R.id.miracast));
        assertEquals(ConnectWIFIActivity.class.getName(), tap(screen, R.id.settingBtn));
        assertEquals(Guide_Activity.class.getName(), tap(screen, R.id.scrnGuide));
    }

    @Test
    public void connectTurnsWifiOnAndOpensTheWirelessDisplaySettings() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the check below shows that the connect button turned it on.
        wifi.setWifiEnabled(false);
        SM12Activity screen = Host.open(SM12Activity.class, null);
        screen.findViewById(R.id.connectBtn).performClick();
        assertTrue(wifi.isWifiEnabled());
        // The first intent the connect button tries is the Wi-Fi display settings action.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(GuideTwoBtnAct.class.getName(), tap(screen, R.id.howtoBtn));
    }

    @Test
    public void connectFallsBackToTheCastSettingsThenSaysTheDeviceIsNotSupported() {
        // With activity checking on, starting an intent that no activity resolves throws. That
        // makes the connect button's first choice fail, and with no cast settings handler either,
        // it ends in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SM12Activity screen = Host.open(SM12Activity.class, null);
        screen.findViewById(R.id.connectBtn).performClick();
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        Intent cast = new Intent("android.settings.CAST_SETTINGS");
        // Registering a resolver for the cast settings action makes that fallback startable, so
        // the second click opens it instead of showing the toast.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(cast, new ResolveInfo());
        screen.findViewById(R.id.connectBtn).performClick();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void wifiButtonOpensTheWifiPanel() {
        ConnectWIFIActivity screen = Host.open(ConnectWIFIActivity.class, null);
        screen.findViewById(R.id.connectWifi).performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void guidesOpenTheirPages() {
        GuideTwoBtnAct screen = Host.open(GuideTwoBtnAct.class, null);
        assertEquals(Guide_Activity.class.getName(), tap(screen, R.id.guide1));
        assertEquals(Myconfig2.class.getName(), tap(screen, R.id.guide2));
        // Each guide page is checked by the text in its window's view tree, gathered by
        // Host.texts.
        assertTrue(Host.texts(Host.open(Guide_Activity.class, null).getWindow().getDecorView()).contains("3. Tap Connect"));
        assertTrue(Host.texts(Host.open(Myconfig2.class, null).getWindow().getDecorView()).contains("tap Connect and pick your TV"));
    }

    @Test
    public void everyScreenClosesOnlyWhenTheExitIsConfirmed() {
        // Each row pairs a screen class with the id of its back control, because the ids differ
        // between layouts.
        Object[][] screens = {{ScreenMainActivity.class, R.id.iv_back}, {SM12Activity.class, R.id.iv_back},
                {ConnectWIFIActivity.class, R.id.backBtn}, {GuideTwoBtnAct.class, R.id.iv_back},
                {Guide_Activity.class, R.id.back}, {Myconfig2.class, R.id.back}};
        for (Object[] entry : screens) {
            Activity screen = Host.open((Class<? extends Activity>) entry[0], null);
            // The back control raises a confirmation dialog. Its negative button must leave the
            // screen open, which is checked after 50 ms of run time.
            screen.findViewById((Integer) entry[1]).performClick();
            ((AlertDialog) Host.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Host.run(50);
            assertFalse(screen.isFinishing());
            // The system back press raises the same dialog, and its positive button finishes the
            // screen.
            screen.onBackPressed();
            ((AlertDialog) Host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.run(50);
            assertTrue(screen.isFinishing());
        }
    }
}
