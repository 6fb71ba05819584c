package app.installed;

import android.util.Log;

import inc.star.voicenotification.ActivityHome;

/**
 * Only logs failed loads with their error code and successful loads; the other ad callbacks do
 * nothing.
 */
public class InterstitialListener extends c.d.b.a.a.b_2 {
    public InterstitialListener(ActivityHome activityHome) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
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
