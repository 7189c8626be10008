/*
 * Static typed wrappers that pass each key and value straight to PrefsStore, with one put and one
 * get for each value type.
 */
package app.model;

/**
 * The lock part's preference calls, kept in the app's preference store PrefsStore.
 */
public class SpUtils {

    public static void put(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    public static void put(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    public static void put(String key, long value) {
        PrefsStore.putLong(key, value);
    }

    public static void put(String key, String value) {
        PrefsStore.putString(key, value);
    }

    public static boolean get(String key, boolean defValue) {
        return PrefsStore.getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return PrefsStore.getInt(key, defValue);
    }

    /**
     * Overloads are chosen by the default's static type, so get(key, 0) reaches the int version;
     * long values need a long default such as 0L.
     */
    public static long get(String key, long defValue) {
        return PrefsStore.getLong(key, defValue);
    }

    public static String get(String key, String defValue) {
        return PrefsStore.getString(key, defValue);
    }
}
