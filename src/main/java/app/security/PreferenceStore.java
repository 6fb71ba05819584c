/*
 * Holds preference key names and a lazily created shared instance. getMode reads the stored ringer
 * mode from the private SharedPreferences file named by preferencesName. The constructor ignores
 * its Context, so getMode needs one passed on every call.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public static PreferenceStore instance;
    public static String preferencesName  = "WhatsApMessageAnnouncer";
    public static String whatsAppEnabledKey = "IS_WHATSAPP_ENABLED";
    public static String firstTimeKey = "IS_APP_FIRST_TIME";
    public static SharedPreferences preferences;

    public static enum RingerMode {NORMAL,SILENT,VIBRATE};

    public PreferenceStore(Context context){

    }

    public static PreferenceStore getInstance(Context context){
        // The first call creates the instance, and later calls return it whatever Context they
        // pass.
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public RingerMode getMode(Context context){
        preferences = context.getSharedPreferences(preferencesName,Context.MODE_PRIVATE);
        // A missing "mod" entry defaults to NORMAL; a stored string that is not a RingerMode name
        // makes valueOf throw IllegalArgumentException.
        return RingerMode.valueOf(preferences.getString("mod",RingerMode.NORMAL.name()));
    }


}
