/*
 * Lazily created single instance that sends Google Analytics hits, using the tracker id from the
 * analytics_id string resource. Each send builds a fresh Tracker from the stored application
 * context, sets its fields and sends one hit.
 */
package com.lornetro.AdsInterstitialAdMobAnalytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lornetro.qurantajweed.R;

public class AnalyticSingaltonClass {

    private static AnalyticSingaltonClass instance;

    /**
     * The application context is kept so the long-lived instance does not hold on to the passed
     * activity or other short-lived context.
     */
    private final Context appContext;

    private AnalyticSingaltonClass(Context context){
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static AnalyticSingaltonClass getInstance(Context context){
        if (instance == null) {
            instance = new AnalyticSingaltonClass(context);
        }

        return instance;
    }

    private synchronized Tracker createTracker(){
        GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(appContext);
        return analyticsInstance.newTracker(appContext.getResources().getString(R.string.analytics_id));
    }

    /**
     * Sends one screen view hit, with the screen name set on the new tracker.
     */
    public void sendScreenAnalytics(String screenName) {
        Tracker t = createTracker();
        // Set screen name.
        t.setScreenName(screenName);
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public void sendEventAnalytics(String eventCategory, String eventAction) {
        Tracker t = createTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .build());
    }

}
