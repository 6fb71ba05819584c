/*
 * Reads posted notifications aloud for apps chosen in the app, using one shared TextToSpeech
 * engine. Each posted notification first sets the ring volume and the stored ringer mode. It is
 * then ignored during a call. Otherwise the selected packages are reloaded from the database. The
 * first matching package gets a sentence of app label, before text, ticker text and big text. That
 * sentence is passed through speechText and afterText to onInit, which applies the stored
 * language, pitch and rate and queues it for speaking. The engine is created for the first match
 * and reused after that.
 */
package inc.star.voicenotification.service;

import app.shared.prefs.util.PrefUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.TelephonyManager;

import app.db.AppInfo;
import app.db.AppSelectionStore;
import app.security.PreferenceStore;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("NewApi")
public class NewService extends NotificationListenerService implements TextToSpeech.OnInitListener {
    /**
     * Null until the first matched notification, and set back to null when initialisation fails.
     * It is shut down in onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Set true on a successful init and never reset in this class. Once true, later notifications
     * call onInit directly.
     */
    public boolean ttsReady;
    public String speechText, afterText;
    public String language;
    public String appLabel;
    /**
     * Replaced with a fresh database read on every notification that arrives outside a call.
     */
    public ArrayList<AppInfo> monitoredApps = new ArrayList<AppInfo>();

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the ring stream to index 10 on every notification. Flag 0 shows no volume UI and
        // plays no sound.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 10, 0);
        {
            PreferenceStore manager = PreferenceStore.getInstance(getApplicationContext());
            PreferenceStore.RingerMode mode = manager.getMode(getApplicationContext());
            vibrator =
                    (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Apply the ringer mode chosen in the app settings
            switch (mode) {
                case SILENT:
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    break;
                // In vibrate mode the device vibrates for 500 ms and stopSelf is requested. break
                // leaves only the switch, so the announcing code below still runs.
                case VIBRATE:
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    vibrator.vibrate(500);
                    stopSelf();
                    break;
                case NORMAL:
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    break;
                // A mode outside these three leaves the ringer mode unchanged.
                default:
                    break;
            }
        }



        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // OFFHOOK covers dialing, active and held calls. While the phone is only ringing, or idle,
        // notifications are still announced.
        int callState = telephonyManager.getCallState();
        // Nothing is announced while a call is active
        if (callState != TelephonyManager.CALL_STATE_OFFHOOK) {
            String packageName = sbn.getPackageName();
            AppSelectionStore store = new AppSelectionStore(getApplicationContext());
            store.openDatabase();
            monitoredApps = store.loadApps();
            store.close();

            for (int i = 0; i < monitoredApps.size(); i++) {

                String monitoredPackageName = monitoredApps.get(i).packageName;

                // A notification without ticker text is never spoken, whichever package sent it.
                if (sbn.getNotification().tickerText != null) {

                    // Matches the whole package name; the first matching entry is announced and the
                    // search stops there.
                    if (packageName.equals(monitoredPackageName)) {

                        String beforeText = PrefUtils.getString("BEFORE_TEXT", getApplicationContext());
                        PackageManager packageManager = getPackageManager();
                        try {
                            // If the package cannot be found, the label falls back to the raw
                            // package name, as handled below.
                            ApplicationInfo applicationInformation = packageManager.getApplicationInfo(monitoredApps.get(i).packageName, PackageManager.GET_META_DATA);
                            // If the label lookup fails, the package name is said instead.
                            appLabel = packageManager.getApplicationLabel(applicationInformation).toString();
                        } catch (PackageManager.NameNotFoundException e) {
                            appLabel = monitoredApps.get(i).packageName;
                            e.printStackTrace();
                        }
                        // Example: label "Messages", before text "says", ticker "Hi" and big text
                        // "Hello" give speechText "Messages says Hi Hello". onInit then adds
                        // afterText directly, with no space, followed by one trailing space.
                        announcement = appLabel + " " + beforeText;
                        // The big text extra is appended as is; when absent, nothing is appended.
                        String notificationText = sbn.getNotification().tickerText + " " + sbn.getNotification().extras.getCharSequence(Notification.EXTRA_BIG_TEXT, "");
                        speechText = announcement + " " + notificationText;
                        this.afterText = PrefUtils.getString("AFTER_TEXT", getApplicationContext());
                        // Speaking happens in onInit, which reads speechText and afterText. One
                        // engine serves every notification: it is made for the first one and then
                        // reused; a newer notification arriving before it is ready overwrites them.
                        if (tts == null) {
                            tts = new TextToSpeech(this, this);
                            tts.setOnUtteranceProgressListener(new SpeechCompleteListener(this));
                        } else if (ttsReady) {
                            onInit(TextToSpeech.SUCCESS);
                        }
                        break;
                    }


                }


            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);

    }

    @Override
    public IBinder onBind(Intent intent) {

        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * A public no-argument constructor lets the system instantiate the service.
     */
    public NewService() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine may be null if no notification ever matched or if initialisation failed.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            ttsReady = true;
            language = PrefUtils.getString("LANGUAGE", getApplicationContext());
            // Any language value not listed here falls back to US English.
            if (language.equals("English(US)")) {
                tts.setLanguage(Locale.US);
            } else if (language.equals("English(UK)")) {
                tts.setLanguage(Locale.UK);
            } else if (language.equals("French")) {
                tts.setLanguage(Locale.FRANCE);
            } else if (language.equals("German")) {
                tts.setLanguage(Locale.GERMANY);
            } else if (language.equals("Japanese")) {
                tts.setLanguage(Locale.JAPAN);
            } else if (language.equals("Chinese")) {
                tts.setLanguage(Locale.CHINA);
            } else {
                tts.setLanguage(Locale.US);
            }

            int pitchIndex = PrefUtils.getInt("SPEACH_PITCH", getApplicationContext());
            // Stored values are tenths. For example, 10 gives pitch 1.0, the normal pitch, and 15
            // gives 1.5. Rate is scaled the same way.
            float pitch = pitchIndex / 10f;

            int speedIndex = PrefUtils.getInt("SPEACH_SPEED", getApplicationContext());

            float speed = speedIndex / 10f;
            tts.setSpeechRate(speed);
            tts.setPitch(pitch);
            // No utterance id is passed, so the completion listener may never see onDone for this
            // call. Queued after what is still being said, so no announcement cuts another short.
            tts.speak(speechText + afterText + " ", TextToSpeech.QUEUE_ADD, null);


        } else {
            // An engine that failed to start is dropped, so the next notification makes a new one.
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * Requests that the service stop when an utterance finishes. Start and error events are
     * ignored.
     */
    class SpeechCompleteListener extends UtteranceProgressListener {

        public final NewService service;

        public SpeechCompleteListener(NewService newService) {
            service = newService;
        }

        @Override
        public void onStart(String utteranceId) {

        }

        @Override
        public void onDone(String utteranceId) {
            service.stopSelf();
        }

        @Override
        public void onError(String utteranceId) {

        }
    }

    public String announcement;
    public AudioManager audioManager;
    public Vibrator vibrator;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // ignored either way.
        return START_STICKY;
    }



}
