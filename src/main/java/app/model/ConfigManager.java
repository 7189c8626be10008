/*
 * Fetches a remote configuration through a ConfigLoader and copies its values into persistent
 * preferences. fetchConfig builds the loader with the app id, key and a private shared-preferences
 * file, sends loader events to EventLogger, and registers an update listener that passes each
 * non-null ConfigData to applyConfig. applyConfig stores the object in ConfigHolder.config and
 * records the fetch time. It then writes the name, close and in-app switch flags for the lock,
 * clean and wifi sections. While Prefs still reports a first lock-type setting, it also sets the
 * off-screen lock show type. Any failure while applying is caught and logged, so one bad config
 * does not stop later ones.
 */
package app.model;

import android.content.Context;

import com.google.gson.Gson;
import com.solid.lock.bean.ConfigData;

import java.util.Map;

public class ConfigManager {

    private static ConfigManager configManager = null;
    private static Gson gson = new Gson();

    private ConfigManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards. It also
     * rebuilds the static Gson if that field has been cleared.
     */
    public static ConfigManager getInstance() {
        if (configManager == null) {
            configManager = new ConfigManager();
        }
        if(gson==null){
            gson = new Gson();
        }
        return configManager;
    }

    public void fetchConfig(){
        AppLog.log(" 开始获取配置了 ");
        // The loader is final so that the update listener below can read the loaded config back
        // from it.
        final ConfigLoader loader = new ConfigLoader.ConfigLoaderBuilder<>(
                AppContext.getContext(), ConfigData.class, "http://config.vendor.example/v1/config?", AppConfig.configAppId, AppConfig.lockCleanKey, 50, "1.1")
                .setPreferences(AppContext.getContext().getSharedPreferences("lock_clean_config_sp", Context.MODE_PRIVATE))
                .setTag("lock")
                .setDebugMode(false)
                .setEventListener(new ConfigLoader.ConfigEventListener() {
                    @Override
                    public void onEvent(String event, Map<String, Object> params) {
                        EventLogger.log(event, null, null, params);
                    }
                })
                .build();

        // The listener is set before load() is called, so it is already in place when loading
        // starts.
        loader.setUpdateListener(new ConfigLoader.ConfigUpdateListener(){

            @Override
            public void onUpdate() {
                AppLog.log(" 开始获取配置了  onUpdate  ");
                // getConfig returns Object. The cast matches the ConfigData.class given to the
                // builder, and the null check covers the case where no config is held.
                ConfigData data = (ConfigData) loader.getConfig();
                if(data!=null){
                    applyConfig(data);
                }else{
                    AppLog.log(" 开始获取配置了  onUpdate   配置为null");
                }
            }
        });

        loader.load();
    }

    /**
     * With null input it returns before touching ConfigHolder or Prefs.
     */
    public void applyConfig(ConfigData configData){
        if (configData == null) {
            AppLog.log(" dealWithConfig config=null");
            return;
        }

        // The holder and the fetch time are written before any section is read. If a section such
        // as cleanConfig is null, the NullPointerException lands in the catch after those writes,
        // and every flag from that point on keeps its previous value.
        try {
            ConfigHolder.config = configData;
            Prefs.getInstance().savePreGetConfigTime();

            // lock config
            Prefs.getInstance().setShowInappLockSwitch(configData.lockConfig.is_show_inapp_switch);
            Prefs.getInstance().setShowLockName(configData.lockConfig.is_show_name);
            Prefs.getInstance().setShowLockClose(configData.lockConfig.is_show_close);
            // clean config
            Prefs.getInstance().setShowInappCleanSwitch(configData.cleanConfig.is_show_inapp_switch);
            Prefs.getInstance().setShowCleanName(configData.cleanConfig.is_show_name);
            Prefs.getInstance().setShowCleanClose(configData.cleanConfig.is_show_close);
            // wifi config
            Prefs.getInstance().setShowInappWifiSwitch(configData.wifiConfig.is_show_inapp_switch);
            Prefs.getInstance().setShowWifiName(configData.wifiConfig.is_show_name);
            Prefs.getInstance().setShowWifiClose(configData.wifiConfig.is_show_close);

            // 第一次拉到配置  并且 改锁屏的类型
            if(Prefs.getInstance().isFirstSetLockType()){
                // The flag is cleared once the type is set. An empty lock_type or one starting with
                // a non-digit throws into the catch, and the next fetched config is tried.
                // Only the first character counts: "3x" gives 3.
                String typeStr = ""+configData.lockConfig.lock_type.charAt(0);
                int type = Integer.parseInt(typeStr);
                Prefs.getInstance().setOffLockShowType(type);
                Prefs.getInstance().markFirstSetLockTypeDone();
                AppLog.log(" 第一次 拉到配置后  改锁屏的类型="+type);
            }

            AppLog.log(" 获取配置成功了 ");
        } catch (Throwable e) {
            AppLog.log("获取配置失败了   "+e.getMessage());
        }
    }
}
