package app.model;

/**
 * The lock part's preference calls, kept in the app's preference store PrefsStore.
 */
public class SpUtils {

    public static void put(String key, boolean value) {
        PrefsStore.putBoolean2(key, value);
    }

    public static void put(String key, int value) {
        PrefsStore.putInt2(key, value);
    }

    public static void put(String key, long value) {
        PrefsStore.putLong2(key, value);
    }

    public static void put(String key, String value) {
        PrefsStore.putString2(key, value);
    }

    public static boolean get(String key, boolean defValue) {
        return PrefsStore.getBoolean2(key, defValue);
    }

    public static int get(String key, int defValue) {
        return PrefsStore.getInt2(key, defValue);
    }

    public static long get(String key, long defValue) {
        return PrefsStore.getLong2(key, defValue);
    }

    public static String get(String key, String defValue) {
        return PrefsStore.getString2(key, defValue);
    }
}
