/*
 * Shows the splash layout and starts loading an interstitial whose events go to
 * AdMobInterstitialListener. After three seconds it runs SplashNavigator with this activity.
 */
package inc.star.voicenotification;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.facebook.ads.internal.settings.AdInternalSettings;

import app.installed.AdIds;
import app.installed.AdMobInterstitialListener;
import app.installed.SplashNavigator;

public class SplashScreen extends Activity {
	public InterstitialAd interstitialAd;

	public void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(AdIds.interstitialAdUnitId);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdMobInterstitialListener(this));
	}

	public void showInterstitialAd() {

		// Only a fully loaded ad is shown; otherwise the call just logs.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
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
		// The Handler is created on the UI thread in onCreate, so the navigator runs there 3000 ms
		// later.
		new Handler().postDelayed(new SplashNavigator(this), 3000);

	}
}
