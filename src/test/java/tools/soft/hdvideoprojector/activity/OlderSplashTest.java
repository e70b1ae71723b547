/*
 * Robolectric tests of the older splash screen, the privacy web screen and the exit screen, run
 * against the server at Globals.strURL. Each test starts the app and empties the global splash and
 * exit app lists. One test points strURL at another path, and the @After step puts the saved value
 * back so later tests reach the same server. The grid helper waits until the app-list RecyclerView
 * has an adapter and laid-out rows matching the expected count. tokensKept reads from the server
 * how many tokens it holds for this app.
 */
package tools.soft.hdvideoprojector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import tools.soft.hdvideoprojector.Host;
import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.global.Globals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderSplashTest {
    private final String server = Globals.strURL;

    @Before
    public void startApp() {
        Host.startApp();
        Globals.splashAppList = new ArrayList<>();
        Globals.exitAppList = new ArrayList<>();
    }

    @After
    public void sameServer() {
        Globals.strURL = server;
    }

    private RecyclerView grid(Activity screen, int count) {
        RecyclerView grid = screen.findViewById(R.id.rvAppList);
        // The child count is checked as well as the adapter's, so the rows are laid out before a
        // test clicks or reads them. A count of 0 waits for an empty grid.
        Host.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count && grid.getChildCount() == count, 5000);
        return grid;
    }

    private int tokensKept() throws Exception {
        try (InputStream in = new URL(server + "app_token/" + Globals.APP_ID).openStream()) {
            // The \\A delimiter makes Scanner return the whole response as one token. That token
            // is parsed as JSON and its tokens array is counted. An empty response would make
            // next() throw.
            return new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("tokens").length();
        }
    }

    @Test
    public void gridFromTheServerOpensEachLinkWithItsIcon() {
        SplashActivity screen = Host.open(SplashActivity.class, null);
        RecyclerView grid = grid(screen, 3);
        // The second row opens its link as a market URI.
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=tools.soft.cast", shadowOf(screen).getNextStartedActivity().getDataString());
        ImageView icon = grid.getChildAt(0).findViewById(R.id.ivApp);
        // The icon counts as loaded once it is a bitmap whose pixel at (10, 10) has the expected
        // red. This tells the downloaded image apart from whatever the view showed before it.
        Drawable loaded = Host.until(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(10, 10) == Color.rgb(198, 40, 40) ? icon.getDrawable() : null, 5000);
        assertTrue(loaded != null);
        assertEquals(server + "privacy_policy.html", Globals.privacyPolicy);
        // The same load also fills the exit list, which is waited on until it holds two entries.
        Host.until(() -> Globals.exitAppList.size() == 2, 5000);
    }

    @Test
    public void offlineTheStoredListIsShownAndTheServersOnceOnline() {
        // The list stored under splash_json is what the screen shows when there is no network.
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "splash_json", "{\"data\": [{\"application_name\": \"Stored\", "
                + "\"application_link\": \"market://details?id=stored\", \"icon_link\": \"\"}]}");
        Host.setOnline(false);
        SplashActivity screen = Host.open(SplashActivity.class, null);
        assertTrue(Host.texts(grid(screen, 1)).contains("Stored"));
        Host.setOnline(true);
        // The connectivity broadcast tells the screen the network is back, and it then loads the
        // three entries from the server.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        grid(screen, 3);
    }

    @Test
    public void anEntryMissingAKeyGivesAnEmptyGrid() {
        // At this path the server's list has an entry without a required key. The screen then
        // shows no rows at all rather than a partial list.
        Globals.strURL = server + "broken/";
        grid(Host.open(SplashActivity.class, null), 0);
    }

    @Test
    public void theTokenIsSentOnce() throws Exception {
        // The count read before either screen opens is the baseline for the single send checked at
        // the end.
        int before = tokensKept();
        Host.open(SplashActivity.class, null);
        // The first screen sends its token and records that in the token preference. The second
        // open must not send it again, so the server's count rises by exactly one.
        Host.until(() -> Globals.getPrefBoolean(RuntimeEnvironment.getApplication(), "token"), 5000);
        grid(Host.open(SplashActivity.class, null), 3);
        assertEquals(before + 1, tokensKept());
    }

    @Test
    public void privacyStartAndTheStoragePermission() {
        SplashActivity screen = Host.open(SplashActivity.class, null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Empty arrays are what Android delivers when a permission request is interrupted, and the
        // screen has to accept them.
        screen.onRequestPermissionsResult(1, new String[0], new int[0]);
        screen.findViewById(R.id.llPrivacyPolicy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Host.run(100);
        screen.findViewById(R.id.llStart).performClick();
        // Start opens the screen list for a result and shows the splash interstitial over it at
        // the same time.
        Intent list = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScreenListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(Host.texts(Host.dialog().getWindow().getDecorView()).contains("splash-interstitial"));
        // Returning RESULT_OK from the list is what finishes the splash.
        shadowOf(screen).receiveResult(list, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webScreenShowsThePrivacyPolicy() {
        // The web screen's WebView is the single child of android.R.id.content, so it is read from
        // there.
        WebView page = (WebView) ((android.view.ViewGroup) Host.open(WebActivity.class, null).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Globals.privacyPolicy, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void exitScreenShowsTheExitListThenLeavesOrStays() {
        ExitActivity screen = Host.open(ExitActivity.class, null);
        assertTrue(Host.texts(grid(screen, 2)).contains("Video Player"));
        screen.findViewById(R.id.btnStay).performClick();
        assertTrue(screen.isFinishing());
        // Offline, a second exit screen still shows the two entries the first one loaded.
        Host.setOnline(false);
        screen = Host.open(ExitActivity.class, null);
        grid(screen, 2);
        screen.findViewById(R.id.btnExit).performClick();
        assertTrue(screen.isFinishing());
    }
}
