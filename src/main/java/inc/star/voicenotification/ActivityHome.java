/*
 * Runs the main screen. On create it shows a banner ad, fills empty speech, language and
 * announcement preferences with defaults, wires the start, settings and app-picker buttons to
 * their listeners, and prepares image display options. On each resume it reloads an interstitial,
 * records in IS_SERVICE whether this app has notification access, and starts NewService when the
 * stored IS_SERVICE flag is true. showInterstitialAd shows an interstitial only after
 * loadInterstitialAd has finished loading it.
 */
package inc.star.voicenotification;

import android.support.v4.app.NotificationManagerCompat;
import app.shared.prefs.util.PrefUtils;
import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.installed.AdIds;
import app.installed.FontApplication;
import app.installed.InterstitialListener;
import app.installed.NotificationAccessListener;
import app.installed.OpenAppsClickListener;
import app.installed.OpenSettingsClickListener;
import app.installed.RandomSlotHandler;

import app.model.text.TextHolder;
import app.security.PreferenceStore;

import inc.star.voicenotification.service.NewService;

import java.util.ArrayList;

public class ActivityHome extends AppCompatActivity {
	public ImageView startButton, settingButton, selectAppButton;
	public ImageView firstImage, secondImage, thirdImage, fourthImage;
	public boolean serviceRunning;
	public boolean serviceActive = false;
	public ArrayList<Integer> itemNumbers;
	public ArrayList<TextHolder> items = new ArrayList<TextHolder>();
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public int speedValue, pitchValue;
	public DisplayImageOptions displayOptions;
	public String languageName;
	public String beforeText, afterText;
	public LinearLayout adContainer;
	public InterstitialAd interstitialAd;
	public RelativeLayout bottomLayout, leftLayout, middleLayout, rightLayout;
	public TextView firstTitleText, secondTitleText, thirdTitleText, fourthTitleText;
	public String firstTitle, secondTitle, thirdTitle, fourthTitle, firstImageUrl, secondImageUrl, thirdImageUrl, fourthImageUrl;

	public ActivityHome() {
		// The handler gets this activity during construction, before onCreate, so no view exists
		// yet when it is built.
		new RandomSlotHandler(this);
	}

	public void loadInterstitialAd() {
		// Each call builds a new ad object and replaces any earlier one. onResume calls this every
		// time the screen returns.
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(AdIds.interstitialAdUnitId);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new InterstitialListener(this));
	}

	public void showInterstitialAd() {

		// A null or still-loading ad is not shown and the call only logs, so callers cannot rely
		// on an ad appearing.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {

			Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			Drawable background = this.getResources().getDrawable(R.drawable.gradient_bar);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.transparent));
			window.setNavigationBarColor(this.getResources().getColor(R.color.transparent));
			window.setBackgroundDrawable(background);
		}
		setContentView(R.layout.activity_home);
		// The full-screen flag is applied after the content view is set, and it hides the status
		// bar on top of the transparent-bar setup above.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AdIds.bannerAdUnitId);
		adView.loadAd(new AdRequest.Builder().build());
		adContainer = findViewById(R.id.ll_ad_container);
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		adContainer.addView(adView);
		speedValue = PrefUtils.getInt("SPEACH_SPEED", ActivityHome.this);
		pitchValue = PrefUtils.getInt("SPEACH_PITCH", ActivityHome.this);
		// An unset or zero value reads as 0 or less and is replaced by 10, which
		// ActivitySetting.speakText divides by 10 to give the normal value 1.0. The fields keep
		// the value read before the write.
		if (pitchValue <= 0) {
			PrefUtils.put("SPEACH_PITCH", 10, ActivityHome.this);
		}
		if (speedValue <= 0) {
			PrefUtils.put("SPEACH_SPEED", 10, ActivityHome.this);
		}
		startButton = findViewById(R.id.btn_start);
		settingButton = findViewById(R.id.btn_setting);
		selectAppButton = findViewById(R.id.selectapp);
		selectAppButton.setOnClickListener(new OpenAppsClickListener(this));
		serviceRunning = PrefUtils.getBoolean("IS_SERVICE", ActivityHome.this);
		// When the saved flag is already true, NewService is started here at once instead of
		// waiting for onResume.
		if (serviceRunning) {
			Intent intent = new Intent(ActivityHome.this, NewService.class);
			startService(intent);
		}
		languageName = PrefUtils.getString("LANGUAGE", getApplicationContext());
		// An empty language becomes "English(US)", the first name that ActivitySetting.speakText
		// maps to Locale.US.
		if (languageName.equals("")) {
			PrefUtils.put("LANGUAGE", "English(US)", getApplicationContext());
		}
		beforeText = PrefUtils.getString("BEFORE_TEXT", getApplicationContext());
		afterText = PrefUtils.getString("AFTER_TEXT", getApplicationContext());
		// Only empty texts are replaced. These defaults differ in case and punctuation from the
		// placeholders that ActivitySetting shows for empty values.
		if (beforeText.equals("")) {
			PrefUtils.put("BEFORE_TEXT", "notification", getApplicationContext());
		}
		if (afterText.equals("")) {
			PrefUtils.put("AFTER_TEXT", "Thank You.", getApplicationContext());
		}

		settingButton.setOnClickListener(new OpenSettingsClickListener(this));
		startButton.setOnClickListener(new NotificationAccessListener(this));
		Typeface.createFromAsset(ActivityHome.this.getAssets(), FontApplication.fontFileName);

		// Image loader configuration with default executors, disk and memory caches
		imageLoader.init(new ImageLoaderConfiguration.Builder(this).build());

		// One loading drawable is shown while an image loads, for empty URIs and on failure.
		// Images are cached in memory and on disk and EXIF orientation is honoured. RGB_565 uses
		// two bytes per pixel instead of the four used by ARGB_8888.
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(R.drawable.exit_sample_loading);
		optionsBuilder.showImageForEmptyUri(R.drawable.exit_sample_loading);
		optionsBuilder.showImageOnFail(R.drawable.exit_sample_loading);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
		if (bitmapConfig == null) {
			throw new IllegalArgumentException("bitmapConfig can't be null");
		}
		optionsBuilder.bitmapConfig(bitmapConfig);
		displayOptions = optionsBuilder.build();

	}

	@Override
	public void onResume() {
		super.onResume();
		loadInterstitialAd();
		String serviceKey = PreferenceStore.whatsAppEnabledKey;
		// The private store is opened and kept in the static field PreferenceStore.preferences.
		PreferenceStore.preferences = getSharedPreferences(PreferenceStore.preferencesName, Context.MODE_PRIVATE);
		// If the enabled key has never been written, the first-time key is set to the string
		// "false". commit writes synchronously, so the write is done before the access check
		// below.
		if (!PreferenceStore.preferences.contains(serviceKey)) {
			String stateKey = PreferenceStore.firstTimeKey;
			PreferenceStore.preferences = getSharedPreferences(PreferenceStore.preferencesName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = PreferenceStore.preferences.edit();
			e.putString(stateKey, "false");
			e.commit();
		}
		// Notification listeners exist from API 18, so the check runs only there. Each package
		// granted access is compared with this app's package name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Notification access granted to this app means the service is enabled
			for (String name : NotificationManagerCompat.getEnabledListenerPackages(this)) {
				if (name.equals(getPackageName())) {
					// This loop only ever sets the flag to true, so losing access does not clear
					// it here.
					serviceActive = true;
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
					editor.putBoolean("IS_SERVICE", true);
					editor.commit();
				}
			}
		}
		// The flag is read after the check because the block above may have just committed it.
		serviceRunning = PrefUtils.getBoolean("IS_SERVICE", ActivityHome.this);
		if (serviceRunning) {
			Intent intent = new Intent(ActivityHome.this, NewService.class);
			startService(intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ActivityHome.this.finish();
	}
}
