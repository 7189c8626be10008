/*
 * Static slot shared by readers such as AdUtils.isCanShowAd; it is null until a config is stored.
 */
package app.model;

import com.solid.lock.bean.ConfigData;

/**
 * The config that ConfigManager applied last.
 */
public class ConfigHolder {
    public static ConfigData config;
}
