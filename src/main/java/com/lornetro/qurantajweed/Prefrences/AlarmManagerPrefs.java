/*
 * Keeps one boolean, "alarm_running", in the private "alarm_manager_prefs" file and reports it as
 * one of two strings that callers compare against. The setters write with apply, which saves to
 * disk in the background while later reads in the same process see the new value at once.
 */
package com.lornetro.qurantajweed.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records whether the daily lesson alarm is scheduled, answered as "running" or "not_running".
 */
public class AlarmManagerPrefs {

    private static final String RUNNING = "running";
    private static final String NOT_RUNNING = "not_running";

    private final SharedPreferences preferences;

    public AlarmManagerPrefs(Context context) {
        preferences = context.getSharedPreferences("alarm_manager_prefs", Context.MODE_PRIVATE);
    }

    public String hGetAlarmState() {
        // An absent key reads as false, so a fresh install reports "not_running".
        return preferences.getBoolean("alarm_running", false) ? RUNNING : NOT_RUNNING;
    }

    public void hSetStateRunning() {
        preferences.edit().putBoolean("alarm_running", true).apply();
    }

    public void hSetStateNotRunning() {
        preferences.edit().putBoolean("alarm_running", false).apply();
    }
}
