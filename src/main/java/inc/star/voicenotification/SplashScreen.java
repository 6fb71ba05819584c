package inc.star.voicenotification;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import c.d.b.a.a.d_2;
import c.d.b.a.a.i;

import com.facebook.ads.internal.settings.AdInternalSettings;

import app.installed.AdIds;
import app.installed.AdMobInterstitialListener;
import app.installed.SplashNavigator;

public class SplashScreen extends Activity {
	public i interstitialAd;

	/**
	 * The ad is requested here; showInterstitialAd only shows it if loading has finished,
	 * otherwise it logs and does nothing.
	 */
	public void loadInterstitialAd() {
		interstitialAd = new i(this);

		interstitialAd.a(AdIds.interstitialAdUnitId);

		d_2 adRequest = new d_2.a_2().a();
		interstitialAd.a_5.a(adRequest.a);
		interstitialAd.a(new AdMobInterstitialListener(this));
	}

	public void showInterstitialAd() {

		if (interstitialAd != null && interstitialAd.a_5.b()) {
			interstitialAd.a_5.c();
		} else {

			Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spash_screen);
		loadInterstitialAd();

		AdInternalSettings.addTestDevice("TEST_DEVICE_HASH");
		// After 3000 ms SplashNavigator runs; the handler is bound to the main thread's looper.
		new Handler().postDelayed(new SplashNavigator(this), 3000);

	}
}
