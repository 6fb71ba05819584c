/*
 * Stand-in for the ad network's native ad (the network can't be had here). Its plain test ad has
 * fixed texts; its registered clickable views tell the listener of a click.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends Ad {
    public List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub returns fixed text whatever was loaded, unlike the real NativeAd, which returns
     * the loaded ad's advertiser name.
     */
    public String getAdvertiserName() {
        return "Test Ad";
    }

    public String getAdBodyText() {
        return "A plain test ad; no ad network is reached.";
    }

    public String getAdSocialContext() {
        return "Test device";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView,
                                           List<View> views) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(NativeAd.this);
            }
        };
        for (View view : views) {
            view.setOnClickListener(click);
        }
        clickableViews = views;
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews = new ArrayList<>();
    }
}
