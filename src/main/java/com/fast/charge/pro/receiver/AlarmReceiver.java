/*
 * On each alarm broadcast, reports the charge mode at most once per calendar day. It compares
 * today's date with the stored report day, and only when they differ does it store the new day and
 * send a mode_state event.
 */
package com.fast.charge.pro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fast.charge.pro.MyApp;

import app.model.AppSettings;
import app.model.DeviceUtils;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //判断当前的日期是否和缓存的日期一样，不一样的话，就进行上报，一样的话便什么都不做
        String day = DeviceUtils.getCurrentDate();

        if (!day.equals(AppSettings.getInstance().getUpDay())) {
            // 存储现在的日期信息
            AppSettings.getInstance().setUpDay();
            // Adding 0l makes the event value a long.
            MyApp.reportEvent("mode_state", "status", AppSettings.getInstance().getChargeMode()+0l);
        }
    }
}
