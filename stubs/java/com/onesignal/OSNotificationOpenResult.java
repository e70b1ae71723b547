package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal 3's OSNotificationOpenResult: the tapped notification with its payload.
 */
public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();

    public static class OSNotification {
        public OSNotificationPayload payload = new OSNotificationPayload();
    }

    public static class OSNotificationPayload {
        public JSONObject additionalData;
    }
}
