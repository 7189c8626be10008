/*
 * Application entry point that sets up process-wide state before any screen runs: the shared
 * context, the SDK flag, a runtime power receiver, the alarm, the other receivers and the remote
 * config fetch.
 */
package com.fast.charge.pro;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.fast.charge.pro.receiver.PowerConnectReceiver;

import app.model.AlarmScheduler;
import app.model.AppContext;
import app.model.ConfigManager;
import app.model.EventLogger;
import app.model.ReceiverManager;
import app.model.SdkHelper;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first because helpers such as SettingsUtils and ScreenLockSettings read
        // AppContext.getContext.
        AppContext.init(this);
        SdkHelper.init();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // ACTION_BATTERY_CHANGED is delivered only to receivers registered in code, so this
        // registration cannot move to the manifest.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(new PowerConnectReceiver(), filter);
        AlarmScheduler.getInstance().scheduleAlarm();
        ReceiverManager.getInstance().registerReceivers();
        ConfigManager.getInstance().fetchConfig();
    }

    public static void reportEvent(String event, String key, Long value) {
        // The fourth argument is always null here.
        EventLogger.log(event, key, value, null);
    }
}
