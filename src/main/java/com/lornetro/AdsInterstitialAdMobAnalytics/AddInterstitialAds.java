/*
 * Manages an interstitial ad and a countdown that runs alongside it. hLoadAd requests an ad unless
 * one is already loading or loaded, and it always restarts a 3000 ms countdown. showInterstitial
 * shows the ad when it is ready and otherwise calls hLoadAd. Pause cancels the countdown but keeps
 * running set. Resume then restarts from the time that was left, so one paused at 1200 ms resumes
 * with a 1200 ms countdown.
 */
package com.lornetro.AdsInterstitialAdMobAnalytics;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lornetro.qurantajweed.R;

public class AddInterstitialAds {

    private final InterstitialAd interstitialAd;

    /**
     * Only one countdown exists at a time, because createTimer cancels the previous one before
     * replacing it.
     */
    private CountDownTimer timer;
    /**
     * Set when a countdown starts and cleared only when it finishes; a pause leaves it true.
     */
    private boolean running;
    /**
     * Updated every 50 ms tick, so it can lag the true remaining time by up to one tick.
     */
    private long remainingMillis;

    public AddInterstitialAds(Context hContext) {
        interstitialAd = new InterstitialAd(hContext);
        interstitialAd.setAdUnitId(hContext.getResources().getString(R.string.interstitial_ad_unit_id));
    }


    public void hLoadAd()
    {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
        startTimer(3000);
    }
    private void startTimer(long millis) {
        running = true;
        remainingMillis = millis;
        createTimer(remainingMillis);
        timer.start();
    }

    public void showInterstitial()
    {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else
        {
            hLoadAd();
        }

    }

    public void hResumeInterstitialAds(){
        if (running) {
            startTimer(remainingMillis);
        }
    }

    public void hPauseInterstitialAds(){
        if (timer != null) {
            timer.cancel();
        }
    }

    private void createTimer(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                running = false;
            }
        };
    }
}
