/*
 * Robolectric tests of what the application does when a push notification is opened. A payload
 * with a non-empty external_link starts a view intent for that link, while an empty or absent link
 * starts the SplashScreen activity instead. Each test feeds a JSON payload to
 * OneSignal.notificationOpened and reads the next activity the application started.
 */
package tools.soft.hdvideoprojector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.soft.hdvideoprojector.activity.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * Opens a notification with the given JSON payload and returns the next intent the application
     * started. The cast fails the test with a ClassCastException if the running application is not
     * a MyApplication.
     */
    private Intent tap(String data) throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        OneSignal.notificationOpened(new JSONObject(data));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedNotificationOpensItsExternalLink() throws Exception {
        Intent intent = tap("{\"external_link\": \"https://example.org/offer\"}");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/offer", intent.getDataString());
    }

    @Test
    public void emptyOrMissingLinkOpensTheLaunchScreen() throws Exception {
        assertEquals(SplashScreen.class.getName(), tap("{\"external_link\": \"\"}").getComponent().getClassName());
        // A payload with no external_link key at all takes the same launch-screen path as an empty
        // link.
        assertEquals(SplashScreen.class.getName(), tap("{\"title\": \"no link\"}").getComponent().getClassName());
    }
}
