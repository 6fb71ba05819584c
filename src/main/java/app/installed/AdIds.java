/*
 * Holds the ad unit identifiers for banner and interstitial ads on two ad networks, as mutable
 * static strings.
 */
package app.installed;

public class AdIds {
    public static String bannerAdUnitId="YOUR_ADMOB_BANNER_ID";
    public static String interstitialAdUnitId="YOUR_ADMOB_INTERSTITIAL_ID";
    public static String facebookBannerId="YOUR_FACEBOOK_BANNER_ID";
    public static String facebookInterstitialId="YOUR_FACEBOOK_INTERSTITIAL_ID";
}
