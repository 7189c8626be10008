/*
 * Reacts to charger plug, unplug and battery-state broadcasts by opening a matching activity: one
 * for power connected, one for power disconnected, and one when the battery status reports full.
 * Before each launch it looks up that activity's class name in StringSet and returns if the name
 * is already there. Each launch uses the app context with NEW_TASK and CLEAR_TASK.
 */
package com.fast.charge.pro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.fast.charge.pro.activity.ElecFullActivity;
import com.fast.charge.pro.activity.PowerConnectActivity;
import com.fast.charge.pro.activity.PowerDisconnectActivity;

import app.model.AppContext;
import app.model.AppLog;
import app.model.StringSet;

/**
 * 电量变化广播
 */

public class PowerConnectReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    AppLog.log("PowerConnectReceiver"," 插拔广播来了");
    // A null intent is logged and ignored.
    if (intent == null) {
      AppLog.log("PowerConnectReceiver"," intent=null  return");
      return;
    }
    if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
      //插电
      AppLog.log("PowerConnectReceiver"," 插电广播来了");
      // Skips the launch when this activity's class name is already recorded in StringSet.
      boolean contains = StringSet.contains(PowerConnectActivity.class.getName());
      if(contains){
        AppLog.log("PowerConnectReceiver"," 插电弹框已经有了  return");
        return;
      }
      Intent it = new Intent(AppContext.getContext(), PowerConnectActivity.class);
      // A non-activity context needs NEW_TASK to start an activity. CLEAR_TASK also empties the
      // task the activity lands in before starting it.
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      AppContext.getContext().startActivity(it);
    } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
      //拔电
      AppLog.log("PowerConnectReceiver"," 拔电广播来了");
      boolean contains = StringSet.contains(PowerDisconnectActivity.class.getName());
      if(contains){
        AppLog.log("PowerConnectReceiver"," 拔电弹框已经有了  return");
        return;
      }
      Intent it = new Intent(AppContext.getContext(), PowerDisconnectActivity.class);
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      AppContext.getContext().startActivity(it);
    } else {
      //充满电
      int status=-1;
      // Any other action ends up here. Only an EXTRA_STATUS equal to BATTERY_STATUS_FULL opens the
      // full-charge screen. A missing extra reads as -1 and does nothing, and any throwable is
      // swallowed.
      try{
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if(status==BatteryManager.BATTERY_STATUS_FULL){// 5 满了
          AppLog.log("PowerConnectReceiver"," 充满电广播来了");
          boolean contains = StringSet.contains(ElecFullActivity.class.getName());
          if(contains){
            AppLog.log("PowerConnectReceiver"," 充满电弹框已经有了  return");
            return;
          }
          Intent it = new Intent(AppContext.getContext(), ElecFullActivity.class);
          it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          AppContext.getContext().startActivity(it);
        }
      }catch (Throwable t){

      }
    }
  }
}
