/*
 * Singleton that waits for this app to appear in the secure enabled_notification_listeners setting
 * and then decides whether to show a lock screen. startWatching polls on a new background thread
 * every 200 ms for at most 300000 ms. Depending on ScreenLockSettings, showLockIfNeeded either
 * starts LockActivity after checks on the lock setting, VIP status, lock use, ad delay and current
 * lock state, or shows LockScreenWindow. Both launches are posted 300 ms later through the
 * Handler, and when a lock is already showing, its state is reset instead.
 */
package app.model;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import com.solid.lock.activity.LockActivity;

public class LockWatchdog {

    private static LockWatchdog instance;

    /**
     * Built when the singleton is constructed, so it binds to the Looper of the thread that first
     * calls getInstance, which must have one.
     */
    private Handler handler = new Handler();

    private boolean timedOut;

    /**
     * Shared by the caller and every polling thread; a later startWatching call moves the deadline
     * for threads already running.
     */
    private long lastStartTime;

    private LockWatchdog() {
    }

    public static LockWatchdog getInstance() {
        if (instance == null) {
            instance = new LockWatchdog();
        }
        return instance;
    }

    // Polls for the notification listener permission for at most five minutes
    public void startWatching() {
        lastStartTime = System.currentTimeMillis();
        timedOut = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the permission is already granted when polling starts, the body never runs
                // and showLockIfNeeded is not called.
                while (!isNotificationListenerEnabled() && !timedOut) {
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                    }
                    // Checked again right after the sleep so the lock is handled in the same pass
                    // in which the permission appears; the loop condition then ends the thread.
                    if (isNotificationListenerEnabled()) {
                        showLockIfNeeded();
                    }
                    timedOut = System.currentTimeMillis() - lastStartTime > 300 * 1000;
                }
            }
        }).start();
    }

    private boolean isNotificationListenerEnabled() {
        boolean isHaveNotification = false;
        try {
            // getString returns null when no listener is set; the NullPointerException from
            // contains is caught and the result stays false.
            String notificationListeners = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "enabled_notification_listeners");
            // A plain substring test on the colon-separated component list.
            isHaveNotification = notificationListeners.contains(AppContext.getContext().getPackageName());
            AppLog.log("isHaveNotification=" + isHaveNotification);
        } catch (Exception e) {
            AppLog.log("NotificationDog", e);
        }
        return isHaveNotification;
    }

    private void showLockIfNeeded() {
        if (ScreenLockSettings.isScreenLockEnabled()) {
            if (!SettingsUtils.isLockEnabled()) {
                AppLog.log(" lock function 没有打开");
                return;
            }

            if (Prefs.getInstance().isVip()) {
                AppLog.log("  是vip 不创建锁屏 ");
                return;
            }

            if (!Prefs.getInstance().isUsingLock()) {
                AppLog.log("  没有使用锁屏 ");
                return;
            }

            if (!AdUtils.isCanShowAd()) {
                AppLog.log(" 广告delay了  不显示锁屏");
                return;
            }
            // An already-showing lock is not shown a second time; instead, its showing flag is
            // cleared and LockStateHelper is reset.
            if(LockState.getInstance().isShowing()){
                AppLog.log(" 已经有锁屏了1 return");
                LockState.getInstance().setShowing(false);
                LockStateHelper.reset();
                return;
            }
            // Runs 300 ms later on the Handler's Looper thread, not on the polling thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LockPreparer.prepare();
                    Intent intent = new Intent(AppContext.getContext(), LockActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (AppConfig.clearTaskOnLaunch) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    AppContext.getContext().startActivity(intent);
                }
            }, 300);
        } else {
            if (LockState.getInstance().isShowing()) {
                LockState.getInstance().setShowing(false);
                LockStateHelper.reset();
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LockScreenWindow.getInstance().showLockScreen();
                }
            }, 300);
        }

    }

}
