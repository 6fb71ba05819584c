/*
 * Listens for Facebook native ad events for the start activity. When the native ad the activity
 * currently holds finishes loading, it asks the activity to show that ad. Errors are logged and
 * the other events are ignored.
 */
package app.installed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import inc.star.voicenotification.StartActivity_INC_Star;

public class FbNativeAdListener implements NativeAdListener {

    public final StartActivity_INC_Star activity;

    public FbNativeAdListener(StartActivity_INC_Star activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FB Ad TAG","The native wasn't loaded yet, Error Code : "+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This is a reference comparison. A load from any ad object other than the exact instance
        // the activity holds, or a load while it holds none, is dropped.
        if (StartActivity_INC_Star.getNativeAd(activity) == null || StartActivity_INC_Star.getNativeAd(activity) != ad) {
            return;
        }
        StartActivity_INC_Star.showNativeAd(activity, StartActivity_INC_Star.getNativeAd(activity));
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
