/*
 * Stand-in for the ad network's interstitial (the network can't be had here). Its plain test ad
 * shows nothing: showing it only tells the listener that it was displayed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        // Dismissal is never reported here, unlike the network's interstitial.
        if (loaded && listener != null) {
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
        }
        return loaded;
    }
}
