/*
 * Lets the user set how announcements are spoken. It loads the saved speed, pitch and before and
 * after texts into seek bars and text fields, and gives each control a listener that receives this
 * activity. speakText is the shared playback path: on each call it reads language, pitch and speed
 * from preferences and speaks through the TextToSpeech engine created in onCreate and shut down in
 * onDestroy.
 */
package inc.star.voicenotification;

import app.shared.prefs.util.PrefUtils;
import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.installed.AdIds;
import app.installed.AfterTextWatcher;
import app.installed.BeforeTextWatcher;
import app.installed.LanguageClickListener;
import app.installed.SpeakBeforeTextListener;
import app.installed.SpeakAfterTextListener;
import app.installed.SpeechPitchListener;
import app.installed.SpeechSpeedListener;

import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ActivitySetting extends AppCompatActivity implements TextToSpeech.OnInitListener {
	public int speedValue;
	public int pitchValue;

	public AudioManager audioManager;
	public EditText beforeTextInput;
	public EditText afterTextInput;
	public RelativeLayout languageLayout;
	public ImageView speakBeforeButton, speakAfterButton;
	public DiscreteSeekBar speedSeekBar;
	public DiscreteSeekBar pitchSeekBar;
	public TextToSpeech textToSpeech;
	public LinearLayout adContainer;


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
		setContentView(R.layout.activity_setting);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AdIds.bannerAdUnitId);
		adView.loadAd(new AdRequest.Builder().build());
		adContainer = findViewById(R.id.ll_ad_container);
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		adContainer.addView(adView);
		speedValue = PrefUtils.getInt("SPEACH_SPEED", ActivitySetting.this);
		pitchValue = PrefUtils.getInt("SPEACH_PITCH", ActivitySetting.this);
		languageLayout = findViewById(R.id.language_layout);
		speedSeekBar = findViewById(R.id.sb_speed);
		pitchSeekBar = findViewById(R.id.sb_pitch);
		beforeTextInput = findViewById(R.id.txt_before_min);
		afterTextInput = findViewById(R.id.txt_after_min);
		speakBeforeButton = findViewById(R.id.speak_before);
		speakAfterButton = findViewById(R.id.speak_after);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Sets the ringer stream to volume index 10 with no flags, so no volume panel appears.
		// This runs every time the screen is created.
		audioManager.setStreamVolume(AudioManager.STREAM_RING, 10, 0);
		// This activity is passed as the init listener, and its onInit ignores the status.
		textToSpeech = new TextToSpeech(this, this);
		// The bars start at the stored values, which ActivityHome sets to 10 when they are unset.
		speedSeekBar.setProgress(speedValue);
		pitchSeekBar.setProgress(pitchValue);
		speakBeforeButton.setOnClickListener(new SpeakBeforeTextListener(this));
		speakAfterButton.setOnClickListener(new SpeakAfterTextListener(this));
		String strAfter=PrefUtils.getString("AFTER_TEXT",getApplicationContext());
		String strBefore=PrefUtils.getString("BEFORE_TEXT",getApplicationContext());
		// Empty stored texts fall back to placeholders shown in the fields. These placeholders are
		// not written back here.
		if (strBefore.length() > 0) {
			beforeTextInput.setText(strBefore);
		} else {
			beforeTextInput.setText("Notification.");
		}
		if (strAfter.length() > 0) {
			afterTextInput.setText(strAfter);
		} else {
			afterTextInput.setText("Thank you.");
		}
		// Puts the cursor at the end of each prefilled text.
		beforeTextInput.setSelection(beforeTextInput.length());
		afterTextInput.setSelection(afterTextInput.length());
		// The watchers are attached only after the initial setText calls, so filling the fields
		// does not trigger them.
		beforeTextInput.addTextChangedListener(new BeforeTextWatcher(this));
		afterTextInput.addTextChangedListener(new AfterTextWatcher(this));
		speedSeekBar
				.setOnProgressChangeListener(new SpeechSpeedListener(this));
		pitchSeekBar
				.setOnProgressChangeListener(new SpeechPitchListener(this));
		languageLayout.setOnClickListener(new LanguageClickListener(this));


	}

	@Override
	public void onInit(int status) {

	}

	public void speakText(String str) {
		String language = PrefUtils.getString("LANGUAGE",
				getApplicationContext());
		// Names must match exactly. Any other value, including an empty one, falls back to
		// Locale.US.
		if (language.equals("English(US)")) {

			textToSpeech.setLanguage(Locale.US);

		} else if (language.equals("English(UK)")) {
			textToSpeech.setLanguage(Locale.UK);
		} else if (language.equals("French")) {
			textToSpeech.setLanguage(Locale.FRANCE);
		} else if (language.equals("German")) {
			textToSpeech.setLanguage(Locale.GERMANY);
		} else if (language.equals("Japanese")) {
			textToSpeech.setLanguage(Locale.JAPAN);
		} else if (language.equals("Chinese")) {
			textToSpeech.setLanguage(Locale.CHINA);
		} else {
			textToSpeech.setLanguage(Locale.US);
		}

		/******************SpeachPitch Level*************************/

		int pitchIndex = PrefUtils.getInt("SPEACH_PITCH",
				getApplicationContext());
		// Stored values are tenths: 10 gives the normal value 1.0, 15 gives 1.5 and 5 gives 0.5.
		float pitch = pitchIndex / 10f;

		/******************SpeachSpeed Level*************************/

		int speedIndex = PrefUtils.getInt("SPEACH_SPEED",
				getApplicationContext());
		float speed = speedIndex / 10f;

		textToSpeech.setSpeechRate(speed);
		textToSpeech.setPitch(pitch);
		// QUEUE_FLUSH drops anything still being spoken or queued, so a second tap restarts speech
		// with the new text.
		textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
	}

	@Override
	public void onDestroy() {
		// Releases the engine before the superclass tears the activity down. speakText must not be
		// called after this.
		textToSpeech.shutdown();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
