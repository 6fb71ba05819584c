package inc.star.voicenotification;

import a.b.j.a.S;
import a.b.k.a.C;
import a.b.k.a.m;

import android.app.ActivityManager;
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

import c.d.b.a.a.f_2;
import c.d.b.a.a.i;
import c.e.a.b.d_2;
import c.e.a.b.e_2;
import c.e.a.b.g_2;

import app.installed.AdIds;
import app.installed.FontApplication;
import app.installed.InterstitialListener;
import app.installed.NotificationAccessListener;
import app.installed.OpenAppsClickListener;
import app.installed.OpenSettingsClickListener;
import app.installed.RandomSlotHandler;

import app.installed.model.AppItem;
import app.installed.prefs.PrefKeys;

import inc.star.voicenotification.service.NewService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityHome extends m {
	public ImageView startButton, settingButton, selectAppButton;
	public ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;
	public boolean serviceRunning;
	public boolean serviceActive = false;
	public ArrayList<Integer> itemNumbers;
	public ArrayList<AppItem> items = new ArrayList<AppItem>();
	public e_2 imageLoader = e_2.a();

	public int speedValue, pitchValue;
	public d_2 displayOptions;
	public String languageName;
	public String beforeText, afterText;
	public LinearLayout adContainer;
	public i interstitialAd;
	public RelativeLayout bottomLayout, leftLayout, middleLayout, rightLayout;
	public TextView firstLabel, secondLabel, thirdLabel, fourthLabel;
	public String firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText;

	public ActivityHome() {
		new RandomSlotHandler(this);
	}

	public void loadInterstitialAd() {
		interstitialAd = new i(this);

		interstitialAd.a(AdIds.interstitialAdUnitId);

		c.d.b.a.a.d_2 adRequest = new c.d.b.a.a.d_2.a_2().a();
		interstitialAd.a_5.a(adRequest.a);
		interstitialAd.a(new InterstitialListener(this));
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
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			Drawable background = this.getResources().getDrawable(R.drawable.gradient_bar);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.transparent));
			window.setNavigationBarColor(this.getResources().getColor(R.color.transparent));
			window.setBackgroundDrawable(background);
		}
		setContentView(R.layout.activity_home);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		f_2 adViewX = new f_2(this);
		adViewX.setAdSize(c.d.b.a.a.e_2.a);
		adViewX.setAdUnitId(AdIds.bannerAdUnitId);
		adViewX.a(new c.d.b.a.a.d_2.a_2().a());
		adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		// If the container view is missing, this call throws even though the line above checks for
		// null.
		adContainer.addView(adViewX);
		speedValue = C.a("SPEACH_SPEED", ActivityHome.this);
		pitchValue = C.a("SPEACH_PITCH", ActivityHome.this);
		// Zero or negative stored values are replaced with 10, which the settings screen divides
		// by 10 to get rate and pitch 1.0. The local fields keep the old value for this run.
		if (pitchValue <= 0) {
			C.a("SPEACH_PITCH", 10, ActivityHome.this);
		}
		if (speedValue <= 0) {
			C.a("SPEACH_SPEED", 10, ActivityHome.this);
		}
		startButton = (ImageView) findViewById(R.id.btn_start);
		settingButton = (ImageView) findViewById(R.id.btn_setting);
		selectAppButton = (ImageView) findViewById(R.id.selectapp);
		selectAppButton.setOnClickListener(new OpenAppsClickListener(this));
		serviceRunning = C.d("IS_SERVICE", ActivityHome.this);
		// Restarts the notification service whenever the stored flag says it was on.
		if (serviceRunning) {
			Intent intent = new Intent(ActivityHome.this, NewService.class);
			startService(intent);
		}
		languageName = C.b("LANGUAGE", getApplicationContext());
		// Empty stored text counts as unset; defaults are written so later readers always get a
		// language and both phrases.
		if (languageName.equals("")) {
			C.a("LANGUAGE", "English(US)", getApplicationContext());
		}
		beforeText = C.b("BEFORE_TEXT", getApplicationContext());
		afterText = C.b("AFTER_TEXT", getApplicationContext());
		if (beforeText.equals("")) {
			C.a("BEFORE_TEXT", "notification", getApplicationContext());
		}
		if (afterText.equals("")) {
			C.a("AFTER_TEXT", "Thank You.", getApplicationContext());
		}

		settingButton.setOnClickListener(new OpenSettingsClickListener(this));
		startButton.setOnClickListener(new NotificationAccessListener(this));
		Typeface.createFromAsset(ActivityHome.this.getAssets(), FontApplication.fontFileName);

		// Image loader configuration with default executors, disk and memory caches
		g_2.a_2 configBuilder = new g_2.a_2(this);
		// Executors and the disk cache are built only when the builder has none; a caller-supplied
		// one sets the flag in the else branch instead.
		if (configBuilder.g_3 == null) {
			configBuilder.g_3 = C.a(configBuilder.k, configBuilder.l, configBuilder.n);
		} else {
			configBuilder.i = true;
		}
		if (configBuilder.h == null) {
			configBuilder.h = C.a(configBuilder.k, configBuilder.l, configBuilder.n);
		} else {
			configBuilder.j = true;
		}
		if (configBuilder.s == null) {
			if (configBuilder.t == null) {
				configBuilder.t = new c.e.a.a.a.b.a_2();
			}
			Context context = configBuilder.b;
			c.e.a.a.a.b.a_2 nameGenerator = configBuilder.t;
			long maxCacheSize = configBuilder.p;
			int maxFileCount = configBuilder.q;
			File cacheDir = C.a(context, false);
			File imagesDir = new File(cacheDir, "uil-images");
			// Images go in a "uil-images" subfolder when it exists or can be created, otherwise in
			// the cache folder itself.
			if (imagesDir.exists() || imagesDir.mkdir()) {
				cacheDir = imagesDir;
			}
			c.e.a.a.a.a_2 diskCache = null;
			// A size or file-count limit selects the limited disk cache; if its constructor throws
			// IOException, the unlimited cache below is used.
			if (maxCacheSize > 0L || maxFileCount > 0) {
				File rootDir = C.a(context);
				File rootImagesDir = new File(rootDir, "uil-images");
				File limitedCacheDir = !rootImagesDir.exists() && !rootImagesDir.mkdir() ? rootDir : rootImagesDir;
				try {
					diskCache = new c.e.a.a.a.a.a.d_2(limitedCacheDir, cacheDir, nameGenerator, maxCacheSize, maxFileCount);
				} catch (IOException e) {
					c.e.a.c.c_2.a(e);
				}
			}
			if (diskCache == null) {
				File rootDir = C.a(context);
				diskCache = new c.e.a.a.a.a.b_2(rootDir, cacheDir, nameGenerator);
			}
			configBuilder.s = diskCache;
		}
		if (configBuilder.r == null) {
			Context context = configBuilder.b;
			int memoryCacheSize = configBuilder.o;
			if (memoryCacheSize == 0) {
				ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
				int memoryClass = activityManager.getMemoryClass();
				// 0x100000 is the large-heap application flag; when set, the larger memory class
				// is used.
				boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
				// One eighth of the heap class in bytes, e.g. a 64 MB class gives 64 * 1048576 / 8
				// = 8388608 bytes.
				memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
			}
			configBuilder.r = new c.e.a.a.b.a.b_2(memoryCacheSize);
		}
		if (configBuilder.m) {
			configBuilder.r = new c.e.a.a.b.a.a_2(configBuilder.r, new c.e.a.c.d_2());
		}
		if (configBuilder.u == null) {
			configBuilder.u = new c.e.a.b.d.a_2(configBuilder.b);
		}
		if (configBuilder.v == null) {
			configBuilder.v = new c.e.a.b.b.a_2(configBuilder.x);
		}
		if (configBuilder.w == null) {
			configBuilder.w = new d_2.a_2().a();
		}
		imageLoader.a(new g_2(configBuilder, null));

		d_2.a_2 optionsBuilder = new d_2.a_2();
		optionsBuilder.a = R.drawable.exit_sample_loading;
		optionsBuilder.b = R.drawable.exit_sample_loading;
		optionsBuilder.c_4 = R.drawable.exit_sample_loading;
		optionsBuilder.h = true;
		optionsBuilder.i = true;
		optionsBuilder.m = true;
		// RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory.
		Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
		if (bitmapConfig == null) {
			throw new IllegalArgumentException("bitmapConfig can't be null");
		}
		optionsBuilder.k.inPreferredConfig = bitmapConfig;
		displayOptions = optionsBuilder.a();
		C.d(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		// A new interstitial is requested on every resume.
		loadInterstitialAd();
		String serviceKey = PrefKeys.serviceKey;
		PrefKeys.prefs = getSharedPreferences(PrefKeys.prefsName, 0);
		// Writes "false" for the state key only when the service key is absent, so existing values
		// are never overwritten.
		if (!PrefKeys.prefs.contains(serviceKey)) {
			String stateKey = PrefKeys.stateKey;
			PrefKeys.prefs = getSharedPreferences(PrefKeys.prefsName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = PrefKeys.prefs.edit();
			e.putString(stateKey, "false");
			e.commit();
		}
		// Notification listener access can only be queried on API 18 and up.
		if (Build.VERSION.SDK_INT >= 18) {
			// Notification access granted to this app means the service is enabled
			for (String name : S.a(this)) {
				// Finding this package among apps with notification access marks the service as
				// active and stores IS_SERVICE true.
				if (name.equals(getPackageName())) {
					serviceActive = true;
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
					editor.putBoolean("IS_SERVICE", true);
					editor.commit();
				}
			}
		}
		// Re-read after the check above so a newly granted access starts the service right away.
		serviceRunning = C.d("IS_SERVICE", ActivityHome.this);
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
