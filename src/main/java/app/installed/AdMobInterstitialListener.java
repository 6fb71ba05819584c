/*
 * Receives AdMob interstitial callbacks and only logs two of them, a successful load and a failed
 * load. Closing, opening and leaving the app do nothing.
 */
package app.installed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import inc.star.voicenotification.SplashScreen;

public class AdMobInterstitialListener extends AdListener {

    public AdMobInterstitialListener(SplashScreen splashScreen) {
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The int appended to the message is the error code the SDK passes in.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :"+i);

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");

    }

    @Override
    public void onAdOpened() {

    }
}
