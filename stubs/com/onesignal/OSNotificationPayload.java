/*
 * Stand-in for the OneSignal push SDK (com.onesignal), a push service that is not rebuilt here:
 * the content of a notification; additionalData is the sender's data, or null when it sent none.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
