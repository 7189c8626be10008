/*
 * Wraps one private SharedPreferences file with static typed getters and setters, each resolving
 * the file through the application context from AppContext. Getters return the given default when
 * the key is absent. Setters write with apply(), so the in-memory value changes at once while the
 * disk write happens in the background.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Every value shares this single file, so a key written with one type and read with another
     * makes SharedPreferences throw ClassCastException.
     */
    private static String prefsName = "fast_charger_pro";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    public static String getString(String key, String defValue) {
        Context context = AppContext.getContext();
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        Context context = AppContext.getContext();
        return getPreferences(context).getInt(key, defValue);
    }


    public static long getLong(String key, long defValue) {
        Context context = AppContext.getContext();
        return getPreferences(context).getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Context context = AppContext.getContext();
        return getPreferences(context).getBoolean(key, defValue);
    }
    public static void putString(String key, String value) {
        Context context = AppContext.getContext();
        // Each setter opens its own editor, so several puts are separate commits rather than one
        // batch.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        Context context = AppContext.getContext();
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        Context context = AppContext.getContext();
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        Context context = AppContext.getContext();
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
