package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (the service is not rebuilt here): it only records
 * that the SDK was initialized.
 */
public final class FacebookSdk {

    private static boolean initialized;

    public static synchronized void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
