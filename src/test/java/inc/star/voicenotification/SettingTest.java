/*
 * Checks ActivitySetting, which fills its seek bars and the before and after boxes from PrefUtils,
 * saves edits as they are typed, opens ActivityLanguage and speaks either box through
 * TextToSpeech. Robolectric's TextToSpeech shadow records the last spoken text, the locale and the
 * queue mode. Rate and pitch have no getters, so param() reads them from the engine's internal
 * Bundle by reflection, and getField throws if that field is missing.
 */
package inc.star.voicenotification;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.shared.prefs.util.PrefUtils;
import inc.star.voicenotification.views.RobotoRegulardEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** The rate and pitch the engine was given, in hundredths, as TextToSpeech keeps them. */
    static int param(TextToSpeech tts, String key) {
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        return params.getInt(key);
    }

    @Test
    public void settingsShowStoredValuesAndSaveEdits() {
        // Speed 12 and pitch 8 are expected back unchanged as seek bar progress.
        PrefUtils.put("SPEACH_SPEED", 12, context);
        PrefUtils.put("SPEACH_PITCH", 8, context);
        PrefUtils.put("BEFORE_TEXT", "Hello", context);
        ActivitySetting setting = Robolectric.setupActivity(ActivitySetting.class);
        assertEquals(12, setting.speedSeekBar.getProgress());
        assertEquals(8, setting.pitchSeekBar.getProgress());
        assertEquals("Hello", setting.beforeTextInput.getText().toString());
        // With no AFTER_TEXT stored, the box shows "Thank you." while the preference still reads
        // empty, so the default is only displayed.
        assertEquals("Thank you.", setting.afterTextInput.getText().toString());
        assertEquals("", PrefUtils.getString("AFTER_TEXT", context));
        assertTrue(setting.beforeTextInput instanceof RobotoRegulardEditText);

        // Each setText saves at once, with no save button or lifecycle step in between.
        setting.beforeTextInput.setText("New message from");
        setting.afterTextInput.setText("Bye.");
        assertEquals("New message from", PrefUtils.getString("BEFORE_TEXT", context));
        assertEquals("Bye.", PrefUtils.getString("AFTER_TEXT", context));

        // The language row starts ActivityLanguage.
        setting.findViewById(R.id.language_layout).performClick();
        assertEquals(ActivityLanguage.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speakButtonsSpeakTheBoxWithStoredLanguageRateAndPitch() {
        PrefUtils.put("LANGUAGE", "German", context);
        // Speed 15 and pitch 5 reach the engine as 150 and 50 hundredths, that is rates 1.5 and
        // 0.5: the stored value divided by ten.
        PrefUtils.put("SPEACH_SPEED", 15, context);
        PrefUtils.put("SPEACH_PITCH", 5, context);
        PrefUtils.put("AFTER_TEXT", "Danke.", context);
        ActivityController<ActivitySetting> screen = Robolectric.buildActivity(ActivitySetting.class).setup();
        ActivitySetting setting = screen.get();
        // speak_after speaks the stored after text and flushes anything queued.
        setting.findViewById(R.id.speak_after).performClick();
        TextToSpeech tts = setting.textToSpeech;
        assertEquals("Danke.", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.GERMANY, shadowOf(tts).getCurrentLanguage());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
        assertEquals(150, param(tts, "rate"));
        assertEquals(50, param(tts, "pitch"));
        setting.findViewById(R.id.speak_before).performClick();
        // With no BEFORE_TEXT stored, speak_before speaks "Notification."
        assertEquals("Notification.", shadowOf(tts).getLastSpokenText());
        // Destroying the screen shuts the engine down.
        screen.destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void eachLanguageNameChoosesItsLocaleAndAnUnknownOneUs() {
        // The activity is set up once and only LANGUAGE changes between calls, so speakText must
        // read it afresh each time; an unknown name such as Klingon falls back to US, and the key
        // serves as the assert message.
        Map<String, Locale> locales = new LinkedHashMap<>();
        locales.put("English(UK)", Locale.UK);
        locales.put("French", Locale.FRANCE);
        locales.put("German", Locale.GERMANY);
        locales.put("Japanese", Locale.JAPAN);
        locales.put("Chinese", Locale.CHINA);
        locales.put("English(US)", Locale.US);
        locales.put("Klingon", Locale.US);
        ActivitySetting setting = Robolectric.setupActivity(ActivitySetting.class);
        for (Map.Entry<String, Locale> entry : locales.entrySet()) {
            PrefUtils.put("LANGUAGE", entry.getKey(), context);
            setting.speakText("x");
            assertEquals(entry.getKey(), entry.getValue(), shadowOf(setting.textToSpeech).getCurrentLanguage());
        }
    }
}
