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
    public TextToSpeech tts;
    public String speechText, afterText;
    public String language;
    public String appLabel;
    public ArrayList<AppInfo> monitoredApps = new ArrayList<AppInfo>();

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Ring volume is set to 10 on every posted notification, before the ringer mode is
        // applied.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 10, 0);
        {
            Context appContext = getApplicationContext();
            PreferenceStore manager = PreferenceStore.getInstance(appContext);
            PreferenceStore.RingerMode mode = manager.getMode(getApplicationContext());
            vibrator =
                    (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Apply the ringer mode chosen in the app settings
            switch (mode) {
                case SILENT:
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    break;
                // In vibrate mode the service vibrates for 500 ms and calls stopSelf, but the rest
                // of this method still runs.
                case VIBRATE:
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    vibrator.vibrate(500);
                    stopSelf();
                    break;
                case NORMAL:
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    break;
                default:
                    break;
            }
        }



        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int callState = telephonyManager.getCallState();
        // Nothing is announced while a call is active
        if (callState != TelephonyManager.CALL_STATE_OFFHOOK) {
            String packageName = sbn.getPackageName();
            AppSelectionStore store = new AppSelectionStore(getApplicationContext());
            // The monitored app list is reloaded from the store for every notification, so changes
            // take effect without restarting the service.
            store.openDatabase();
            monitoredApps = store.loadApps();

            for (int i = 0; i < monitoredApps.size(); i++) {

                String MonitoredPackageName = monitoredApps.get(i).appName;

                // Notifications without ticker text are never announced.
                if (sbn.getNotification().tickerText != null) {

                    // Matches by substring, so a monitored name contained in a longer package name
                    // also matches; several matching entries each create their own TextToSpeech.
                    if (packageName.contains(MonitoredPackageName)) {

                        String beforeText;

                        beforeText = PrefUtils.getString("BEFORE_TEXT", getApplicationContext());
                        PackageManager packageManager = getPackageManager();
                        try {
                            ApplicationInfo applicationInformation = packageManager.getApplicationInfo(monitoredApps.get(i).appName, PackageManager.GET_META_DATA);
                            // If the label lookup fails, appLabel keeps its value from an earlier
                            // notification, or null on the first one.
                            appLabel = (String) packageManager.getApplicationLabel(applicationInformation);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        announcement = appLabel + " " + beforeText;
                        // The big text extra is appended as is; when absent, string concatenation
                        // inserts the word "null".
                        String NewNotificationtext = sbn.getNotification().tickerText + " " + sbn.getNotification().extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
                        String afterText = PrefUtils.getString("AFTER_TEXT", getApplicationContext());
                        speechText = announcement + " " + NewNotificationtext;
                        this.afterText = afterText;
                        // Speaking happens later in onInit, which reads speechText and afterText;
                        // a newer notification arriving first overwrites them.
                        tts = new TextToSpeech(this, this);
                        tts.setOnUtteranceProgressListener(new SpeechCompleteListener(this));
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

    public NewService() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            language = PrefUtils.getString("LANGUAGE", getApplicationContext());
            // Unrecognised language names fall back to US English.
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

            int voiceint = PrefUtils.getInt("SPEACH_PITCH", getApplicationContext());
            // Stored integers are tenths: a pitch of 10 gives 1.0 (normal), 15 gives 1.5.
            float pitch = voiceint / 10f;

            int speechRateInt = PrefUtils.getInt("SPEACH_SPEED", getApplicationContext());

            float speechRateFloat = speechRateInt / 10f;
            tts.setSpeechRate(speechRateFloat);
            tts.setPitch(pitch);
            // No utterance id is passed, so the completion listener may never see onDone for this
            // call.
            tts.speak(speechText + afterText + " ", TextToSpeech.QUEUE_FLUSH, null);


        }
    }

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
            // The service is stopped once speech finishes.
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
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }



}
