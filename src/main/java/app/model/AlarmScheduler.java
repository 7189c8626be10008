/*
 * Schedules a repeating wake-up broadcast to AlarmReceiver every half day, with the first one due
 * at once, unless a matching pending intent already exists. getInstance lazily creates the single
 * scheduler object.
 */
package app.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fast.charge.pro.receiver.AlarmReceiver;

public class AlarmScheduler {
    /**
     * Captured when the class is first loaded, so AppContext must already hold a context by then.
     */
    private static final Context context = AppContext.getContext();
    private static AlarmScheduler instance;

    private AlarmScheduler() {
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    public void scheduleAlarm() {
        AppLog.log(" 注册alarm 间隔为12小时");
        final Intent intent = new Intent(context, AlarmReceiver.class);
        // The check and the scheduling use the same request code 1 and an equal intent, so a
        // pending intent left by an earlier call turns this into a no-op.
        if (!isAlarmScheduled(context, intent)) {
            final long currentTimeMillis = System.currentTimeMillis();
            final PendingIntent broadcast = PendingIntent.getBroadcast(context, 1, intent, 0);
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // Clears any alarm tied to an equal pending intent, so at most one repeating alarm
            // stays registered.
            alarmManager.cancel(broadcast);
            // Fires first at the current time, then every AlarmManager.INTERVAL_HALF_DAY, which is
            // 12 hours or 43,200,000 ms.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTimeMillis, AlarmManager.INTERVAL_HALF_DAY, broadcast);
        }
    }

    // FLAG_NO_CREATE: returns null when no matching pending intent exists yet
    private boolean isAlarmScheduled(final Context context, final Intent intent) {
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

}
