/*
 * Robolectric tests of the second splash screen, reached as on a device. The app starts,
 * SplashScreen loads its config, its app-open ad is closed, and the screen it then starts is
 * opened. From there the tests check the get-started route picked by the ad manager's static
 * flags, and the share, rate, more-apps and privacy targets. They also check the app grid and
 * native ad filled from the config, and the back route to the exit screen or a double-press exit.
 */
package tools.soft.hdvideoprojector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tools.soft.hdvideoprojector.Host;
import tools.soft.hdvideoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity2Test {
    private SplashActivity2 screen;

    /** The config of the stand-in server, as SplashScreen leaves it, then this screen. */
    @Before
    public void openFromTheSplash() throws Exception {
        Host.startApp();
        SplashScreen splash = Host.open(SplashScreen.class, null);
        Host.closeAd();
        // Host.follow opens the screen the splash started within 1000 ms. The cast fails setup if
        // that screen is not SplashActivity2.
        screen = (SplashActivity2) Host.follow(splash, 1000);
        // 100 ms of run time lets the screen load its interstitial and native ad before the tests
        // tap.
        Host.run(100);
    }

    private Intent tap(int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void getStartedShowsTheInterstitialThenOpensTheScreenTheFlagsPick() throws Exception {
        // The first tap returns no intent because the interstitial is now showing.
        assertNull(tap(R.id.iv_getStart));
        Host.closeAd();
        assertEquals(ContinueActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With showContinue at "0" the next tap skips Continue and opens All Buttons. With
        // showAllButtons also at "0" it opens the screen list. Both taps return an intent at once,
        // without an ad to close.
        AdManager.showContinue = "0";
        assertEquals(AllBtnActivity.class.getName(), tap(R.id.iv_getStart).getComponent().getClassName());
        AdManager.showAllButtons = "0";
        assertEquals(ScreenListActivity.class.getName(), tap(R.id.iv_getStart).getComponent().getClassName());
    }

    @Test
    public void shareRateMoreAppsAndPrivacyOpenTheirTargets() {
        Intent share = tap(R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, and the shared text ends with the app's store id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=tools.soft.hdvideoprojector"));
        assertEquals("market://details?id=tools.soft.hdvideoprojector", tap(R.id.iv_rate).getDataString());
        assertEquals("market://search?q=pub:tools.soft", tap(R.id.iv_more).getDataString());
        assertEquals(WebActivity.class.getName(), tap(R.id.iv_privacy).getComponent().getClassName());
    }

    @Test
    public void moreAppsWithoutAUrlShowsAToast() {
        // An empty more-apps URL makes the button show a toast instead of starting anything.
        AdManager.getInstance(screen).moreAppsUrl = "";
        assertNull(tap(R.id.iv_more));
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAppGridAndNativeAdComeFromTheConfig() {
        RecyclerView grid = screen.findViewById(R.id.rvAppList);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());
        // The native ad shown in its container carries the text native-1 from the config.
        assertTrue(Host.texts(screen.findViewById(R.id.native_container)).contains("native-1"));
    }

    @Test
    public void backOpensTheExitScreenOrLeavesOnTheSecondPress() throws Exception {
        // With the exit screen enabled, back shows an interstitial and opens ExitActivity once it
        // is closed.
        screen.onBackPressed();
        Host.closeAd();
        assertEquals(ExitActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the exit screen turned off, the first back press only warns with a toast and the
        // second one finishes the screen.
        AdManager.showExitScreen = "0";
        screen.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
