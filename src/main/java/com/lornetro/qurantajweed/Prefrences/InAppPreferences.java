package com.lornetro.qurantajweed.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user has bought the ad-free app. Nothing in the app stores a purchase, so this reads
 * false until a store purchase is recorded under "purchased".
 */
public class InAppPreferences {

    private final SharedPreferences preferences;

    public InAppPreferences(Context context) {
        preferences = context.getSharedPreferences("in_app_prefs", Context.MODE_PRIVATE);
    }

    public boolean getPurchased() {
        return preferences.getBoolean("purchased", false);
    }
}
