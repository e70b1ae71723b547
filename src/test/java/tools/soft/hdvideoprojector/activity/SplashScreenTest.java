/*
 * Robolectric tests of the launch screen's routes, each picked by the default server config or a
 * named one set with Host.useConfig. The routes are an app-open ad path, a direct path to the
 * older splash, an interstitial path and an extra-data path. The tests also cover the update and
 * redirect dialogs, and what happens when the config cannot be fetched or the network is off.
 * Tests open the splash and wait through Host helpers for a dialog or the next started screen,
 * checking that the splash moves on only when its ad closes. The last test drives the process
 * lifecycle by hand to show the app-open ad again on return to the foreground.
 */
package tools.soft.hdvideoprojector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.personal.adsdk.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tools.soft.hdvideoprojector.Host;
import tools.soft.hdvideoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Before
    public void startApp() {
        Host.startApp();
    }

    private SplashScreen splash() {
        return Host.open(SplashScreen.class, null);
    }

    private String dialogText() {
        // Waits up to 5000 ms for a dialog and returns all the text in its window, where the ad
        // ids appear.
        return Host.texts(Host.until(Host::dialog, 5000).getWindow().getDecorView());
    }

    @Test
    public void appOpenAdPathGoesOnOnlyWhenTheAdCloses() throws Exception {
        SplashScreen splash = splash();
        assertTrue(dialogText().contains("app-open-1"));
        // While the app-open ad is up, the splash starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Host.closeAd();
        assertTrue(Host.follow(splash, 1000) instanceof SplashActivity2);
        assertTrue(splash.isFinishing());
        // After the ad closes, the config's values are in place: showContinue is "1" and the app
        // list has three entries.
        assertEquals("1", AdManager.showContinue);
        assertEquals(3, AdManager.getInstance(splash).getAppList().size());
    }

    @Test
    public void anAppOpenAdThatCannotShowIsDroppedAndAnotherLoaded() throws Exception {
        // The splash is created but never comes to the front, so its ad has no screen to show on
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // nextScreen waits up to 5000 ms for the intent the created splash starts, and
        // SplashActivity2 is opened with that intent.
        SplashActivity2 next = Host.open(SplashActivity2.class, Host.nextScreen(splash, 5000));
        // No dialog appears, because the splash never reached the foreground to show its ad.
        assertNull(Host.dialog());
        Host.run(100);
        // Asking for an app-open ad now shows the second id. The first ad, which never showed, was
        // dropped and another loaded in its place.
        AdManager.getInstance(next).showAppOpenAd(next, () -> { });
        assertTrue(dialogText().contains("app-open-2"));
    }

    @Test
    public void directPathOpensTheOlderSplashWithoutAnAd() throws Exception {
        Host.useConfig("direct");
        SplashScreen splash = splash();
        assertTrue(Host.follow(splash, 5000) instanceof SplashActivity);
        assertNull(Host.dialog());
    }

    @Test
    public void interstitialPathShowsTheAdAfterFourSeconds() throws Exception {
        Host.useConfig("interstitial");
        SplashScreen splash = splash();
        // At 3.5 s no ad is up yet; dialogText then waits for the interstitial, which comes after
        // four seconds.
        Host.run(3500);
        assertNull(Host.dialog());
        assertTrue(dialogText().contains("inter-3"));
        Host.closeAd();
        assertTrue(Host.follow(splash, 1000) instanceof SplashActivity2);
    }

    @Test
    public void extraDataIsPassedOnAndEmptyAdIdsGoOnWithoutAnAd() throws Exception {
        Host.useConfig("extra");
        SplashScreen splash = splash();
        // With empty ad ids, the splash reaches SplashActivity2 within 6 s and shows no dialog.
        assertTrue(Host.follow(splash, 6000) instanceof SplashActivity2);
        assertNull(Host.dialog());
        // The config's extra data is logged under the my_log tag, and the first entry under that
        // tag is checked.
        assertTrue(ShadowLog.getLogsForTag("my_log").get(0).msg.contains("Server moved"));
    }

    @Test
    public void withoutNetworkWhileTheConfigRequiresItATostAndTheSplashStays() {
        Host.setOnline(false);
        SplashScreen splash = splash();
        // Waits until any toast has been shown, then checks its text.
        Host.until(ShadowToast::getTextOfLatestToast, 5000);
        assertEquals("Please enable internet connection to further proceed!", ShadowToast.getTextOfLatestToast());
        // A further five seconds pass with nothing started, which shows the splash stays put
        // without a network.
        Host.run(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        Host.useConfig("update");
        SplashScreen splash = splash();
        assertTrue(dialogText().contains("Update our new app now and enjoy"));
        // The dialog's update view opens the app's store page.
        Host.dialog().findViewById(R.id.update).performClick();
        assertEquals("market://details?id=tools.soft.hdvideoprojector", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void redirectShowsTheInstallDialogThatOpensTheNewAppOrItsUrl() {
        Host.useConfig("redirect");
        SplashScreen splash = splash();
        assertTrue(dialogText().contains("Install our new app now and enjoy"));
        TextView install = Host.dialog().findViewById(R.id.update);
        install.performClick();
        assertEquals("market://details?id=tools.soft.newapp", shadowOf(splash).getNextStartedActivity().getDataString());
        // With activity checking on, the market URI has no handler. The second click therefore
        // falls back to the new app's web page, which is given a resolver here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(Host.SERVER + "new_app.html"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        install.performClick();
        assertEquals(Host.SERVER + "new_app.html", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void unreachableConfigReloadsTheSplashOrUsesTheLastStored() throws Exception {
        Host.useConfig("missing");
        SplashScreen splash = splash();
        // With the config missing, the splash starts itself again and finishes.
        assertEquals(SplashScreen.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // Once the direct config has been loaded and stored, a later missing config reuses it. The
        // splash therefore still goes to SplashActivity.
        Host.useConfig("direct");
        assertEquals(SplashActivity.class.getName(), next(splash()));
        Host.useConfig("missing");
        assertEquals(SplashActivity.class.getName(), next(splash()));
    }

    private static String next(SplashScreen splash) {
        return Host.nextScreen(splash, 5000).getComponent().getClassName();
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackFromTheBackground() throws Exception {
        // setup takes the splash through create, start and resume, so its app-open ad shows and is
        // closed right away.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        Host.closeAd();
        ActivityController<SplashActivity2> next = Robolectric.buildActivity(SplashActivity2.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        // Destroying the splash and running 1 s must not bring up another ad.
        controller.pause().stop().destroy();
        Host.run(1000);
        assertNull(Host.dialog());
        next.pause().stop();
        // The process's own lifecycle also counts the screens that other tests in this run left
        // open, so its move to the background is dispatched here as it comes on a device
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Bringing SplashActivity2 back to the front after the process went to the background
        // shows the second app-open ad.
        next.start().resume();
        assertTrue(dialogText().contains("app-open-2"));
    }
}
