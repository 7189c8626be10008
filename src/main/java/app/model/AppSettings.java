/*
 * Stores persisted app state through PrefsStore behind a lazily created singleton of typed getters
 * and setters. It holds permission-prompt flags, timestamps of the last start-page ad and clean, a
 * charge mode, counters, and dates taken from DeviceUtils. Each value has its own string key, and
 * each getter supplies a default that is returned until that key is written. Setters with no
 * argument record the current time or date at the moment they are called.
 */
package app.model;

public class AppSettings {
    private static AppSettings instance;

    private AppSettings() {
    }

    /**
     * Creates the instance on the first call and returns the same object after that.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public void setPermissionButtonClicked(boolean clicked) {
        PrefsStore.putBoolean("permission_button_clicked", clicked);
    }

    public boolean isPermissionButtonClicked() {
        return PrefsStore.getBoolean("permission_button_clicked", false);
    }

    public void setStartOpenPermissionFirst(boolean first) {
        PrefsStore.putBoolean("start_open_permission_first", first);
    }

    public boolean isStartOpenPermissionFirst() {
        return PrefsStore.getBoolean("start_open_permission_first", false);
    }

    public void setLastStartPageAdShowTime() {
        PrefsStore.putLong("last_start_page_ad_show_time", System.currentTimeMillis());
    }

    public long getLastStartPageAdShowTime() {
        // Returns 0 when no show has been recorded, so the time elapsed from then to now comes out
        // very large.
        return PrefsStore.getLong("last_start_page_ad_show_time", 0L);
    }

    public void setChargeMode(int mode) {
        PrefsStore.putInt("charge_mode", mode);
    }

    public int getChargeMode() {
        // Returns mode 2 until a mode has been saved.
        return PrefsStore.getInt("charge_mode", 2);
    }

    public void setLeftTime(int leftTime) {
        PrefsStore.putInt("leftTime", leftTime);
    }

    public int getLeftTime() {
        // Returns 38 until a value has been saved.
        return PrefsStore.getInt("leftTime", 38);
    }

    public void setCleanTime() {
        PrefsStore.putLong("cleanTime", System.currentTimeMillis());
    }

    public long getCleanTime() {
        return PrefsStore.getLong("cleanTime", 0L);
    }

    public void setFullTimes(int fullTimes) {
        PrefsStore.putInt("fullTimes", fullTimes);
    }

    public int getFullTimes() {
        return PrefsStore.getInt("fullTimes", 0);
    }

    /**
     * Returns -1 while the "preFullTime" key has not been written.
     */
    public long getPreFullTime() {
        return PrefsStore.getLong("preFullTime", -1L);
    }

    /**
     * Stores the date string from DeviceUtils.getCurrentDate rather than a timestamp; getDay
     * returns an empty string until this is called.
     */
    public void setDay() {
        PrefsStore.putString("day", DeviceUtils.getCurrentDate());
    }

    public String getDay() {
        return PrefsStore.getString("day", "");
    }

    public void setUpDay() {
        PrefsStore.putString("upDay", DeviceUtils.getCurrentDate());
    }

    public String getUpDay() {
        return PrefsStore.getString("upDay", "");
    }

    /**
     * Sets a one-way flag that nothing in this class clears, so
     * UsageAccessDialog.canShowUsageDialog returns false from then on.
     */
    public void setUsageDialogShown() {
        PrefsStore.putBoolean("isShowUsageDialog", true);
    }

    public boolean isUsageDialogShown() {
        return PrefsStore.getBoolean("isShowUsageDialog", false);
    }
}
