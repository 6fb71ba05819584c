package app.installed;

import android.util.Log;

import inc.star.voicenotification.SplashScreen;

/**
 * Only logs when an ad fails to load or loads; the other callbacks do nothing and the constructor
 * argument is not used.
 */
public class AdMobInterstitialListener extends c.d.b.a.a.b_2 {

    public AdMobInterstitialListener(SplashScreen splashScreen) {
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int i) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :"+i);

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");

    }

    @Override
    public void e() {

    }
}
