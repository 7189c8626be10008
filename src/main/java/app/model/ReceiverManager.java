/*
 * Registers and unregisters two broadcast receivers on the application context: DateChangeReceiver
 * for time ticks and time changes, and ElectricChangeReceiver for battery changes. Each
 * registration and unregistration runs in its own try block, so one failure does not stop the
 * other; failures are only logged.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solid.lock.receiver.DateChangeReceiver;
import com.solid.lock.receiver.ElectricChangeReceiver;

public class ReceiverManager {
    private static ReceiverManager receiverManager = null;

    /**
     * Read once at class initialisation, so AppContext must be ready before this class is first
     * used.
     */
    private static final Context context = AppContext.getContext();
    private DateChangeReceiver dateChangeReceiver;
    private ElectricChangeReceiver electricChangeReceiver;

    private ReceiverManager() {

    }

    public static ReceiverManager getInstance() {
        if (receiverManager == null) {
            receiverManager = new ReceiverManager();
        }
        return receiverManager;
    }

    public void registerReceivers() {
        try{
            AppLog.log("  注册时间变化广播 ");
            // A new receiver object is stored on each call, and unregisterReceivers uses the one
            // stored last.
            dateChangeReceiver = new DateChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // ACTION_TIME_TICK arrives once a minute and reaches only receivers registered in
            // code, which is why this registration is done at runtime.
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.setPriority(Integer.MAX_VALUE);
            context.registerReceiver(dateChangeReceiver, intentFilter);
        }catch (Exception e){
            AppLog.log("  注册时间变化广播 失败了 "+e.getMessage());
        }

        try{
            AppLog.log("  注册电量变化广播 ");
            electricChangeReceiver = new ElectricChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // ACTION_BATTERY_CHANGED is a sticky broadcast. registerReceiver returns the last one,
            // but that return value is not used here.
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(electricChangeReceiver, intentFilter);
        }catch (Exception e){
            AppLog.log("  注册电量变化广播 失败了 "+e.getMessage());
        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * caught and logged, so this is safe to call before registerReceivers.
     */
    public void unregisterReceivers() {
        try{
            AppLog.log("  取消时间广播 ");
            context.unregisterReceiver(dateChangeReceiver);
        }catch (Exception e){
            AppLog.log("  取消时间广播 失败了 "+e.getMessage());
        }

        try{
            AppLog.log("  取消电量广播 ");
            context.unregisterReceiver(electricChangeReceiver);
        }catch (Exception e){
            AppLog.log("  取消电量广播 失败了" + e.getMessage());
        }
    }
}
