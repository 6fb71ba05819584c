/*
 * Wraps the default shared preferences in static getters with fixed defaults and typed put
 * overloads. Each put opens a new editor and commits it synchronously, so a read right after it
 * sees the new value.
 */
package app.shared.prefs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default shared preferences, where IS_SERVICE is
 * also written. Unset values read as 0, "" and false.
 */
public class PrefUtils {

    public static int getInt(String key, Context context) {
        return preferences(context).getInt(key, 0);
    }

    public static String getString(String key, Context context) {
        return preferences(context).getString(key, "");
    }

    public static boolean getBoolean(String key, Context context) {
        return preferences(context).getBoolean(key, false);
    }

    public static void put(String key, int value, Context context) {
        // commit writes on the calling thread and returns only when the write is done, and callers
        // such as the text watchers run it on every keystroke.
        preferences(context).edit().putInt(key, value).commit();
    }

    public static void put(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).commit();
    }

    public static void put(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
