/*
 * Wraps one AdMob banner view: it forwards pause, resume and destroy to the view and loads a
 * banner. The view is shown only once an ad has loaded, and hidden when the ad closes or fails to
 * load.
 */
package com.lornetro.AdsInterstitialAdMobAnalytics;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public  class AddAdMobAds {

    /**
     * Provided by the caller and may be null; the lifecycle methods then do nothing.
     */
    private final AdView adView;

    public AddAdMobAds(AdView adView) {
       this.adView = adView;
    }

    public void hPauseAdd(){
        if (adView != null) {
            adView.pause(); // Pause the AdView.
        }
    }

    public void hResumeAdd(){
        if (adView != null) {
            adView.resume(); // Resume the AdView.
        }
    }

    public void hDestroyAdd(){
        if (adView != null) {
            adView.destroy(); // Destroy the AdView.
        }
    }

    /**
     * Needs a non-null adView, since it is used without the null check the lifecycle methods make.
     */
    public void hLoadBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener ties the view's visibility to the ad state, so a failed load leaves no
        // empty banner space.
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.INVISIBLE);
            }
        });

    }
}
