package tools.soft.hdvideoprojector;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.personal.adsdk.AdApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Plays the host's part for the tests and the start: runs the main looper, with real time for
 * the stand-in server's replies, and opens the screens the app starts.
 */
public final class Host {
    public static final String SERVER = "http://localhost:8765/";

    /** The app as the system starts it: its startup provider and the current connectivity. */
    public static void startApp() {
        Robolectric.setupContentProvider(InitializationProvider.class, "tools.soft.hdvideoprojector.androidx-startup");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Points the app at a folder of other config data on the stand-in server. */
    public static void useConfig(String variant) {
        AdApplication.serverUrl = SERVER + variant + "/";
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Lets the app run for the given milliseconds of its own time. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the app until the supplier gives a value other than null or false, for the given
     * milliseconds of app time and at least ten seconds of real time (for a slow machine).
     */
    public static <T> T until(Supplier<T> value, long millis) {
        long realEnd = System.currentTimeMillis() + 10000;
        for (long t = 0; t < millis || System.currentTimeMillis() < realEnd; t += 50) {
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            run(50);
        }
        fail("Nothing came within " + millis + " ms of app time");
        return null;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen of this app that is started; intents for other apps are passed over. */
    public static Intent nextScreen(Activity from, long millis) {
        return until(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return next != null && next.getComponent() != null ? next : null;
        }, millis);
    }

    /** Opens the screen that the given one starts next, as the system would. */
    public static Activity follow(Activity from, long millis) throws ClassNotFoundException {
        Intent next = nextScreen(from, millis);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The user closes the ad dialog that is up. */
    public static void closeAd() {
        until(Host::dialog, 5000).dismiss();
        run(50);
    }

    /** The texts a view tree shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
