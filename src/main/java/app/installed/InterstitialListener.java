/*
 * Listens for interstitial ad events and only logs whether loading succeeded or failed, with the
 * error code; the other callbacks and the constructor do nothing.
 */
package app.installed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import inc.star.voicenotification.ActivityHome;

public class InterstitialListener extends AdListener {
    /**
     * The activity passed in is not stored.
     */
    public InterstitialListener(ActivityHome activityHome) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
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
