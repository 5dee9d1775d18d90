package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;

/**
 * Stand-in for the Facebook SDK's app-events logger: activating the app logs it instead of
 * reporting it, and, as with the SDK, needs sdkInitialize first.
 */
public class AppEventsLogger {

    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("FacebookSdk.sdkInitialize must be called first");
        }
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
