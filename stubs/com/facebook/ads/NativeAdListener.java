/*
 * Stand-in for the ad network's native-ad listener (the network can't be had here).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
