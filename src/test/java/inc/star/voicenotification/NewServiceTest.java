/*
 * Drives NewService, the notification listener, directly. Setup installs a Chat package, records
 * it as a picked app in AppSelectionStore and writes the speech settings. Each test then posts
 * built StatusBarNotifications and checks what the lazily made TextToSpeech says and with which
 * language, rate and pitch. Other tests cover when nothing is spoken, how the ringer mode stored
 * in PreferenceStore is applied, and that boot starts the service only when IS_SERVICE is on.
 * Speech happens only after a test fires the engine's init listener by hand.
 */
package inc.star.voicenotification;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.db.AppSelectionStore;
import app.security.PreferenceStore;
import app.shared.prefs.util.PrefUtils;
import inc.star.voicenotification.service.NewService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewServiceTest {
    final Application context = RuntimeEnvironment.getApplication();
    NewService service;

    @Before
    public void pickChat() {
        // The phone-state permission is granted up front because one test sets an off-hook call
        // state and expects the service to skip speaking.
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The label Chat is what gets spoken as the app name, which is why the expected texts
        // begin with Chat.
        Packages.install("com.example.chat", "Chat", "cc");
        AppSelectionStore store = new AppSelectionStore(context);
        store.openDatabase();
        // Only com.example.chat is picked, so posts from com.example.mail serve as the not-picked
        // case.
        store.insertApp("com.example.chat");
        PrefUtils.put("BEFORE_TEXT", "notification", context);
        PrefUtils.put("AFTER_TEXT", "Thank You.", context);
        PrefUtils.put("LANGUAGE", "French", context);
        // Speed 15 and pitch 5 are the stored slider values; the first test expects the engine to
        // receive 150 and 50 for them.
        PrefUtils.put("SPEACH_SPEED", 15, context);
        PrefUtils.put("SPEACH_PITCH", 5, context);
        // The service is created only after the store and the preferences are filled.
        service = Robolectric.setupService(NewService.class);
    }

    /**
     * The default style carries the big text Lunch at noon?, which the spoken text appends after
     * the ticker.
     */
    static StatusBarNotification post(String packageName, String ticker) {
        return post(packageName, ticker, new Notification.BigTextStyle().bigText("Lunch at noon?"));
    }

    /**
     * Builds a notification titled Anna with the given ticker and style and wraps it as posted by
     * packageName with id 1 and this process's uid and user. A null style leaves no big text.
     */
    static StatusBarNotification post(String packageName, String ticker, Notification.Style style) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "messages")
                .setContentTitle("Anna").setTicker(ticker).setStyle(style).build();
        return new StatusBarNotification(packageName, packageName, 1, null, Process.myUid(), 0, 0,
                notification, Process.myUserHandle(), 0L);
    }

    /**
     * Writes the ringer mode under the key mod straight into the PreferenceStore file rather than
     * through PrefUtils, because that is a separate preferences file.
     */
    void setRingerMode(String mode) {
        context.getSharedPreferences(PreferenceStore.preferencesName, Context.MODE_PRIVATE).edit()
                .putString("mod", mode).commit();
    }

    @Test
    public void aNotificationOfAPickedAppIsSpokenWithItsWords() throws Exception {
        // First confirms that the manifest declares NewService as the notification listener
        // guarded by the bind permission, and that it requests the vibrate, phone-state and boot
        // permissions.
        Intent listener = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        ServiceInfo info = context.getPackageManager().queryIntentServices(listener, 0).get(0).serviceInfo;
        assertEquals(NewService.class.getName(), info.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, info.permission);
        List<String> declared = Arrays.asList(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(Arrays.asList(Manifest.permission.VIBRATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED)));

        service.onNotificationPosted(post("com.example.chat", "New message"));
        TextToSpeech tts = service.tts;
        // Robolectric's engine never initialises on its own; firing SUCCESS by hand releases the
        // queued text.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Trace of the spoken string: label Chat, BEFORE_TEXT notification, ticker New message,
        // big text Lunch at noon?, then AFTER_TEXT Thank You. The parts are joined by spaces, with
        // no space before the after-text and one trailing space.
        assertEquals("Chat notification New message Lunch at noon?Thank You. ", shadowOf(tts).getLastSpokenText());
        // The saved LANGUAGE value French maps to Locale.FRANCE.
        assertEquals(Locale.FRANCE, shadowOf(tts).getCurrentLanguage());
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(tts).getQueueMode());
        assertEquals(150, SettingTest.param(tts, "rate"));
        assertEquals(50, SettingTest.param(tts, "pitch"));

        // Finishing the utterance makes the service stop itself. START_STICKY asks the system to
        // recreate the service if it is killed, and onDestroy shuts the engine down.
        shadowOf(tts).getUtteranceProgressListener().onDone("spoken");
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        service.onDestroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void nothingIsSpokenForAnotherAppNoTickerOrACall() {
        // Three skip cases, each leaving tts unmade: a package that was not picked, a picked
        // package with no ticker, and any post while a call is off-hook.
        service.onNotificationPosted(post("com.example.mail", "New mail"));
        assertNull(service.tts);
        service.onNotificationPosted(post("com.example.chat", null));
        assertNull(service.tts);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        service.onNotificationPosted(post("com.example.chat", "New message"));
        assertNull(service.tts);
    }

    @Test
    public void anEngineThatFailsToStartSpeaksNothingAndTheNextNotificationMakesANewOne() {
        service.onNotificationPosted(post("com.example.chat", "New message"));
        TextToSpeech failed = service.tts;
        // An ERROR init must shut the engine down without speaking, and the next post must build a
        // fresh engine rather than reuse the dead one.
        shadowOf(failed).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(shadowOf(failed).getLastSpokenText());
        assertTrue(shadowOf(failed).isShutdown());
        service.onNotificationPosted(post("com.example.chat", "New message"));
        assertNotSame(failed, service.tts);
    }

    @Test
    public void oneEngineSpeaksEachLaterNotificationOnceAndSaysNoMissingBigText() {
        service.onNotificationPosted(post("com.example.chat", "First"));
        TextToSpeech tts = service.tts;
        // Second arrives before init with no style, so the first engine is reused. Once ready, it
        // speaks only this latest text, with no big-text part, and First is never spoken.
        service.onNotificationPosted(post("com.example.chat", "Second", null));
        assertSame(tts, service.tts);
        assertNull(shadowOf(tts).getLastSpokenText());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Chat notification Second Thank You. ", shadowOf(tts).getLastSpokenText());

        // Once the engine is ready, a new post is spoken at once on the same engine, which gives
        // two utterances in total.
        service.onNotificationPosted(post("com.example.chat", "Third"));
        assertSame(tts, service.tts);
        assertEquals("Chat notification Third Lunch at noon?Thank You. ", shadowOf(tts).getLastSpokenText());
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
    }

    @Test
    public void ringerModeIsAppliedAndVibrateStopsTheService() {
        // The ringer mode is applied even for an app that is not picked. No stored mode leaves it
        // normal, and SILENT sets silent while the service keeps running.
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        service.onNotificationPosted(post("com.example.mail", "New mail"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        setRingerMode("SILENT");
        service.onNotificationPosted(post("com.example.mail", "New mail"));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // VIBRATE sets vibrate mode, buzzes for 500 ms and makes the service stop itself.
        setRingerMode("VIBRATE");
        service.onNotificationPosted(post("com.example.mail", "New mail"));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(500, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenItIsOn() {
        // The boot broadcast is addressed to the app's own package, and idling the main looper
        // delivers it. With IS_SERVICE unset nothing starts; with it true, NewService starts.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName());
        context.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(context).getNextStartedService());
        PrefUtils.put("IS_SERVICE", true, context);
        context.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }
}
