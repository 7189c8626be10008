/*
 * Switches device radios and settings: Wi-Fi, the Wi-Fi hotspot, Bluetooth, screen timeout, ringer
 * mode and auto-rotation. Turning Wi-Fi on also turns the hotspot off, and turning the hotspot on
 * first turns Wi-Fi off. Most methods return a success flag and log or swallow failures instead of
 * throwing; setRingerMode is the exception, since it does not catch anything.
 */
package app.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 文件: 打开或者关闭   WLAN 蓝牙 WIFI热点
 **/
public class ToggleUtils {



    /**
     * 设置WIFI开关
     *
     * @param isOpen true 代表wifi 打开，false 代表wifi 关闭
     */
    public static boolean setWifiEnabled(boolean isOpen) {
        Throwable e;
        boolean flag = false;
        try {
            AppLog.log("FuncUtils 设置wifi的开关 isOpen=" + isOpen);
            WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // Enabling Wi-Fi also requests the hotspot off; the returned flag reflects only the
            // Wi-Fi call.
            if (isOpen) {//打开WIFI  关闭热点
                flag = wifiManager.setWifiEnabled(true);
                 setWifiHotspotEnabled(false);

            }else{
                flag = wifiManager.setWifiEnabled(false);
            }


            // Returns what setWifiEnabled returned: false where the system refuses the toggle.
            return flag;
        } catch (Throwable e2) {
            e = e2;
            // The loop runs once: it logs the error and breaks, so flag keeps whatever value it
            // had when the exception was thrown.
            while (true) {
                AppLog.log("FuncUtils设置wifi出错  " + e.getMessage());
                try {
                    break;
                } catch (Throwable e3) {
                    e = e3;
                }
            }
        }
        return flag;
    }

    /**
     * 设置WIFI热点开关
     *
     * @param open true 代表打开，false 关闭
     */
    public static boolean setWifiHotspotEnabled(boolean open) {
        boolean isSuccess = false;
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // Wi-Fi is switched off before the hotspot is requested, so both are not asked for at
        // once; turning the hotspot off leaves Wi-Fi unchanged.
        if (open) {

            //关闭WiFi开关
            wifiManager.setWifiEnabled(false);
        }
        try {
            AppLog.log("FuncUtils 设置wifi热点isopen=" + open);
            WifiConfiguration localWifiConfiguration = new WifiConfiguration();
            // The hotspot network name is set to the device manufacturer string.
            localWifiConfiguration.SSID = Build.MANUFACTURER;
            // The hidden setWifiApEnabled is reached by reflection; any failure in the lookup or
            // the invoke leaves the result false.
            Method localMethod = wifiManager.getClass().
                    getMethod("setWifiApEnabled", new Class[]{WifiConfiguration.class, Boolean.TYPE});
            isSuccess = (Boolean) localMethod.invoke(wifiManager, new Object[]{localWifiConfiguration, open});
        } catch (Throwable e) {
            AppLog.log("FuncUtils 设置wifi热点出错了 " + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * 设置蓝牙开关
     *
     * @param isOpen true为打开蓝牙，false 为关闭蓝牙
     */

    public static boolean setBluetoothEnabled(boolean isOpen) {
        boolean isSuccess = false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter on the device, the method returns false. enable() and
        // disable() return true when the change has started, not when it has finished.
        if (mBluetoothAdapter != null) {
            if (isOpen) {
                isSuccess = mBluetoothAdapter.enable();
            } else {
                isSuccess = mBluetoothAdapter.disable();
            }

        } else {

            isSuccess = false;
        }
        return isSuccess;

    }

    /**
     * 设置系统的屏幕休眠时间
     */

    public static boolean setScreenTimeout(int screenTimeOut) {
        boolean result = false;
        try {
            // SCREEN_OFF_TIMEOUT is in milliseconds. The method returns true only if the write did
            // not throw, which needs the permission to write system settings.
            Settings.System.putInt(AppContext.getContext()
                            .getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, screenTimeOut);
            result = true;
        } catch (Throwable e) {
         AppLog.log(" 设置系统休眠时间出错了  " + e.getMessage());
        }
        return result;
    }

    /**
     * 设置系统声音模式
     *
     * @param ringMode (static value)
     *                 AudioManager.RINGER_MODE_NORMAL 普通模式
     *                 AudioManager.RINGER_MODE_SILENT 静音模式 (振动也没有)
     *                 AudioManager.RINGER_MODE_VIBRATE 振动模式
     */
    public static void setRingerMode(final int ringMode) {
        // Nothing is caught here, so a failure from the audio manager reaches the caller.
        AudioManager audioManager = (AudioManager) AppContext.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(ringMode);
    }

    /**
     * 设置系统的是否自动 旋转
     */

    public static boolean setAutoRotation(int isOpen) {
        boolean result = false;
        try {
            // 1 turns auto-rotation on and 0 turns it off; a failed write is swallowed silently
            // and gives false.
            Settings.System.putInt(AppContext.getContext()
                            .getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, isOpen);
            result = true;
        } catch (Throwable e) {

        }
        return result;
    }

}
