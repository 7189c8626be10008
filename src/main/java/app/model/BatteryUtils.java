/*
 * Reads the sticky battery broadcast to report whether the device is plugged in and what percent
 * charge it holds. Both static methods register a null receiver for ACTION_BATTERY_CHANGED, which
 * returns the last sticky intent without subscribing, and then read that intent's extras. They
 * share no state and can be called in any order.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

public class BatteryUtils {


    /**
     * 获取当前电池是否在充电
     */
    public static boolean isCharging() {
        boolean isCharging = false;
        Context context = AppContext.getContext();
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        if (batteryStatus != null) {
            // A missing plug extra gives -1, which matches no plug type, so the result stays
            // false.
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            // Wireless charging is counted only above Jelly Bean; on older versions only USB or AC
            // counts as charging.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
                isCharging = usbCharge || acCharge || wirelessCharge;
            } else {
                isCharging = usbCharge || acCharge;
            }

        }
        return isCharging;
    }


    /**
     * 获取当前电池的电量百分比
     */
    public static int getBatteryLevel() {
        Intent batteryIntent = AppContext.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            // When no battery broadcast is available, the level is reported as 0 percent rather
            // than raising an error.
            return 0;
        } else {
            int level = batteryIntent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
            int scale = batteryIntent.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            // The level is scaled to a percent and truncated, e.g. level 57 on scale 200 gives
            // 0.285 * 100, returned as 28.
            return (int) (((float) level / (float) scale) * 100.0f);
        }
    }

}
