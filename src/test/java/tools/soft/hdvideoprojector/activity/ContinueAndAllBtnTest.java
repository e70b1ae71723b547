/*
 * Robolectric tests of the Continue and All Buttons screens, which navigate only after an
 * interstitial is closed. Before each test the ad manager's static interstitial id list and its
 * all-buttons flag are set. Tests then change the flag mid-test to reach the other route. The
 * helpers open a screen and let it load its ad, tap a view and close the ad before reading the
 * started screen, and check that back finishes a screen only after its exit ad closes.
 */
package tools.soft.hdvideoprojector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.personal.adsdk.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.soft.hdvideoprojector.Host;
import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.ScreenMirr.ScreenMainActivity;

@RunWith(RobolectricTestRunner.class)
public class ContinueAndAllBtnTest {
    @Before
    public void adIds() {
        // Static fields keep their values between tests in the same run, so they are set again
        // before each test.
        AdManager.interstitialIds = new String[]{"", "inter-1", "inter-2", "", "", ""};
        AdManager.showAllButtons = "1";
    }

    private <T extends Activity> T open(Class<T> screen) {
        T activity = Host.open(screen, null);
        // 100 ms of run time lets the screen load its interstitial before any tap.
        Host.run(100);
        return activity;
    }

    /** Taps the view; the next screen opens only once the interstitial is closed. */
    private String tapThroughAd(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Nothing has started yet, because the ad holds the navigation until it is closed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Host.closeAd();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private void backClosesThroughTheExitInterstitial(Activity screen) {
        screen.findViewById(R.id.iv_back).performClick();
        assertFalse(screen.isFinishing());
        Host.closeAd();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void continueOpensAllButtonsOrTheScreenListAfterTheAd() {
        ContinueActivity screen = open(ContinueActivity.class);
        assertEquals(AllBtnActivity.class.getName(), tapThroughAd(screen, R.id.ll_continue));
        // With the flag at "0", the same tap goes straight to the screen list without waiting for
        // an ad.
        AdManager.showAllButtons = "0";
        screen.findViewById(R.id.ll_continue).performClick();
        assertEquals(ScreenListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueRatesAndGoesBack() {
        ContinueActivity screen = open(ContinueActivity.class);
        screen.findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=tools.soft.hdvideoprojector", shadowOf(screen).getNextStartedActivity().getDataString());
        backClosesThroughTheExitInterstitial(screen);
    }

    @Test
    public void allButtonsOpensMirroringOrTheVideoProjectorAndGoesBack() {
        AllBtnActivity screen = open(AllBtnActivity.class);
        assertEquals(ScreenMainActivity.class.getName(), tapThroughAd(screen, R.id.ll_mirroring));
        // A fresh interstitial is loaded and given 100 ms, so the second tap is also held behind
        // an ad.
        AdManager.getInstance(screen).loadInterstitial(screen, "inter-1", "");
        Host.run(100);
        assertEquals(ScreenListActivity.class.getName(), tapThroughAd(screen, R.id.ll_videoprojecter));
        backClosesThroughTheExitInterstitial(screen);
    }
}
