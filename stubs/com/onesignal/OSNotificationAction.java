/*
 * Stand-in for the OneSignal push SDK (com.onesignal), a push service that is not rebuilt here:
 * how a notification was opened.
 */
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type = ActionType.Opened;
}
