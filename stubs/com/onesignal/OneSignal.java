/*
 * Stand-in for the OneSignal push SDK (com.onesignal), a push service that is not rebuilt here:
 * init() keeps the app's opened-handler in notificationOpenedHandler, where the push service would
 * reach it, so that an opened notification can be handed to it.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** The handler that the last init() registered. */
    public static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            // Option ignored here; OneSignal applies it to foreground notifications.
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            // Ignored; OneSignal unsubscribes while notifications are disabled.
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }
}
