/*
 * At process start, after the ad SDK's application setup in super.onCreate, configures the
 * OneSignal push client. Tapping a notification then opens either the link carried in its data or
 * this app's launch screen. Notifications that arrive while the app is in front are shown as
 * regular system notifications.
 */
package tools.soft.hdvideoprojector;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.personal.adsdk.AdApplication;

import org.json.JSONObject;

public class MyApplication extends AdApplication {

        @Override
        public void onCreate() {
            super.onCreate();
            OneSignal.startInit(MyApplication.this)
                    .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                        @Override
                        public void notificationOpened(OSNotificationOpenResult result) {
                            try {
                                // A missing "external_link" key reads as an empty link. Unparsable
                                // data throws JSONException; the outer catch swallows it, so the
                                // tap then opens nothing.
                                String extLink = new JSONObject(String.valueOf(result.notification.payload.additionalData)).optString("external_link");

                                Intent intent;
                                if (extLink != null && !extLink.equals("")) {
                                    Uri uri = Uri.parse(extLink);
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // The intent is started from the application context rather
                                    // than an activity, which needs FLAG_ACTIVITY_NEW_TASK in both
                                    // branches.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                } else {
                                    // An empty or missing link falls back to this app's launch screen.
                                    // getLaunchIntentForPackage may return null.
                                    intent = getPackageManager()
                                            .getLaunchIntentForPackage(getPackageName());
                                    if (intent != null) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                }

                                // Only ActivityNotFoundException, raised when no installed app can
                                // handle the intent, gets the toast. Any other failure falls
                                // through to the outer catch and is dropped without a message.
                                try {
                                    startActivity(intent);

                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(MyApplication.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                            }
                        }
                    })
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .d(true)
                    .init();
        }
    }
