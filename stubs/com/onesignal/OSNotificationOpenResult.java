/*
 * Stand-in for the OneSignal push SDK (com.onesignal), a push service that is not rebuilt here:
 * what the opened-handler gets when the user opens a notification.
 */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
}
