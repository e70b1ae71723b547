package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal 3 (no push service can be reached here): startInit's builder keeps the
 * handler that init() makes current, and notificationOpened delivers a tapped notification with
 * the given additional data to it, as the push service would.
 */
public class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void notificationOpened(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = additionalData;
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder d(boolean value) {
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
