/*
 * Stores the switch as a plain int in the private "notification_prefs" file. The setter keeps any
 * value it is given, so the 0/1 meaning is kept only by the callers.
 */
package com.lornetro.qurantajweed.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lesson-of-the-day switch: 0 on (the default), 1 off.
 */
public class NotificationPrefs {

    private final SharedPreferences preferences;

    public NotificationPrefs(Context context) {
        preferences = context.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE);
    }

    public int hGetNotificationState() {
        // A missing key reads as 0, so notifications count as on until the user turns them off.
        return preferences.getInt("notification_state", 0);
    }

    public void hSetNotificationState(int state) {
        preferences.edit().putInt("notification_state", state).apply();
    }
}
