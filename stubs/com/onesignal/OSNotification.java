/*
 * Stand-in for the OneSignal push SDK (com.onesignal), a push service that is not rebuilt here:
 * a received notification.
 */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
