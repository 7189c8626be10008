/*
 * Gson target for the remote config: field names must match the JSON keys exactly, so renaming one
 * leaves it at its default. LockConfig inherits the three display flags and adds the lock type and
 * delay settings.
 */
package com.solid.lock.bean;

/**
 * The remote config of the lock, clean and wifi features, as Gson reads it.
 */
public class ConfigData {
    public LockConfig lockConfig;
    public FeatureConfig cleanConfig;
    public FeatureConfig wifiConfig;

    public static class FeatureConfig {
        public boolean is_show_inapp_switch;
        public boolean is_show_name;
        public boolean is_show_close;
    }

    public static class LockConfig extends FeatureConfig {
        public String lock_type;
        public int delay_status;
        // minutes
        public int delay_time;
    }
}
