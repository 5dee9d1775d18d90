package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: it carries nothing, since no ad server is asked.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
