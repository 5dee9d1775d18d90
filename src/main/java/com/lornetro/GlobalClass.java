/*
 * Application subclass that prepares shared state once when the process starts. It initializes the
 * Facebook SDK and logs app activation. It then loads seven typefaces from asset file names into
 * public fields, and caches the purchase flag read from InAppPreferences. Other components read
 * these fields through the application object.
 */
package com.lornetro;

import android.app.Application;
import android.graphics.Typeface;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lornetro.qurantajweed.Prefrences.InAppPreferences;

public class GlobalClass extends Application {


    /**
     * Each typeface stays null until onCreate has run.
     */
    public Typeface hAnjaliOldLippi;
    public Typeface hNooreHira;
    public Typeface hPdms;
    public Typeface hRobotoLight;
    public Typeface hRobotoBold;
    public Typeface hRobotoMedium;
    public Typeface hRobotoRegular;

    /**
     * Paths are relative to the assets root passed to createFromAsset.
     */
    public static final String ANJALI_OLD_LIPPI =  "AnjaliOldLipi.ttf";
    public static final String NOORE_HIRA =  "noorehira.ttf";
    public static final String PDMS =  "PDMS.ttf";
    public static final String ROBOTO_LIGHT =  "Roboto_Light.ttf";
    public static final String ROBOTO_BOLD =  "Roboto_Bold.ttf";
    public static final String ROBOTO_MEDIUM =  "Roboto_Medium.ttf";
    public static final String ROBOTO_REGULAR =  "Roboto_Regular.ttf";

    public InAppPreferences purchasePref;
    /**
     * Holds the value read at startup; a later change to the stored preference is not seen here
     * unless this field is also updated.
     */
    public  boolean hIsPurchased = false;


    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is initialized before the activation event is logged, which needs an initialized
        // SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        hAnjaliOldLippi = Typeface.createFromAsset(getAssets(), ANJALI_OLD_LIPPI);
        hNooreHira = Typeface.createFromAsset(getAssets(), NOORE_HIRA);
        hPdms = Typeface.createFromAsset(getAssets(), PDMS);
        hRobotoLight = Typeface.createFromAsset(getAssets(), ROBOTO_LIGHT);
        hRobotoBold = Typeface.createFromAsset(getAssets(), ROBOTO_BOLD);
        hRobotoMedium = Typeface.createFromAsset(getAssets(), ROBOTO_MEDIUM);
        hRobotoRegular = Typeface.createFromAsset(getAssets(), ROBOTO_REGULAR);

        purchasePref = new InAppPreferences(getApplicationContext());
        hIsPurchased = purchasePref.getPurchased();
    }


}
