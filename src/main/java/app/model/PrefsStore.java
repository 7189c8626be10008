package app.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Every key is read from and written to this one private preferences file.
     */
    private static String prefsName = "fast_charger_pro";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    public static String getString2(String key, String defValue) {
        Context context = AppContext2.getContext();
        SharedPreferences sp = getPreferences(context);
        // Reading a key stored under another type throws ClassCastException.
        return sp.getString(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        Context context = AppContext2.getContext();
        return getPreferences(context).getInt(key, defValue);
    }


    public static long getLong2(String key, long defValue) {
        Context context = AppContext2.getContext();
        return getPreferences(context).getLong(key, defValue);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        Context context = AppContext2.getContext();
        return getPreferences(context).getBoolean(key, defValue);
    }
    public static void putString2(String key, String value) {
        Context context = AppContext2.getContext();
        // apply() updates memory at once and writes to disk asynchronously, so no failure is
        // reported here.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putInt2(String key, int value) {
        Context context = AppContext2.getContext();
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        Context context = AppContext2.getContext();
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        Context context = AppContext2.getContext();
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
