/*
 * Handles interstitial ad events from the Facebook Audience Network SDK by writing each one to the
 * log under the "Tag FB" tag. No callback changes any state, so the listener only serves as a
 * trace of the ad's lifecycle.
 */
package app.installed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import inc.star.voicenotification.StartActivity_INC_Star;

public class FbInterstitialAdListener implements InterstitialAdListener {

    public FbInterstitialAdListener(StartActivity_INC_Star activity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Display, dismiss and failure are logged at error level, while load, click and impression
        // go to debug level. This keeps the failure message, taken from the SDK's AdError, among
        // the error entries.
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }
}
