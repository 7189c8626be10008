/*
 * Main-thread poller: resumeTasks stamps a start time and schedules a check one second later; each
 * check relaunches the app once usage access is granted, or reschedules itself until 300 s after
 * the stamp.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * After the user is sent to the usage access settings, watches for access to be granted and then
 * brings the user back to the app. Like LockWatchdog, the watch ends after five minutes.
 */
public class BackgroundTasks {

    private static BackgroundTasks instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private long startTime;

    private final Runnable usageAccessWatch = new Runnable() {
        @Override
        public void run() {
            if (DeviceUtils.isUsageAccessGranted()) {
                Context context = AppContext.getContext();
                // The launch intent opens the app's launcher activity; FLAG_ACTIVITY_NEW_TASK is
                // required because the application context is not an Activity.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (System.currentTimeMillis() - startTime < 300 * 1000) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private BackgroundTasks() {
    }

    public static BackgroundTasks getInstance() {
        if (instance == null) {
            instance = new BackgroundTasks();
        }
        return instance;
    }

    public void resumeTasks() {
        startTime = System.currentTimeMillis();
        // Removing the pending check first makes a repeated call restart the window instead of
        // running two pollers side by side.
        handler.removeCallbacks(usageAccessWatch);
        handler.postDelayed(usageAccessWatch, 1000);
    }
}
