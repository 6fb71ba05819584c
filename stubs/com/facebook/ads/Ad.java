/*
 * Stand-in for the ad network's ad (the network can't be had here, and the stand-ins never reach
 * it). A load answers on the main thread: with a plain test ad once a test device was added
 * through AdInternalSettings, else with a no-fill error.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.settings.AdInternalSettings;

public abstract class Ad {
    public final Context context;
    public final String placementId;
    public AdListener listener;
    public boolean loaded;

    public Ad(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = AdInternalSettings.isTestMode();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(Ad.this);
                } else {
                    listener.onError(Ad.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Drops the listener, so a load still on its way tells nobody. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
