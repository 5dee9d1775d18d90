package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's entry point (the service is not rebuilt here): initializing only
 * logs.
 */
public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
        Log.i("FacebookSdk", "sdkInitialize " + applicationContext.getPackageName());
    }
}
