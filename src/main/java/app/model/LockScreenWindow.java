/*
 * Adds a full-screen lock view as a system overlay above the keyguard. showLockScreen checks, in
 * order, that SettingsUtils has the lock enabled, that the user is not VIP, that Prefs has the
 * lock switched on, and that AdUtils allows an ad, and returns at the first check that fails. It
 * then prepares state, removes any previous view and adds a newly created one. One shared instance
 * keeps the window manager, the params and the current view, and removeLockScreen detaches that
 * view.
 */
package app.model;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class LockScreenWindow {
    private static LockScreenWindow lockWindow = null;

    private WindowManager windowManager;
    private View lockView;
    /**
     * This is read once, when the class is initialised, so AppContext must already return a
     * context by the time this class is first used.
     */
    private static final Context context = AppContext.getContext();
    private WindowManager.LayoutParams layoutParams;

    private LockScreenWindow() {
    }

    public static LockScreenWindow getInstance() {
        if (lockWindow == null) {
            lockWindow = new LockScreenWindow();
        }
        return lockWindow;
    }

    public void showLockScreen() {
        // Every failure is swallowed without a log, including addView throwing when overlay
        // permission is missing.
        try {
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

            if(!AdUtils.isCanShowAd()){
                AppLog.log(" 广告delay了  不显示锁屏");
                return;
            }

            // The show event is logged only once addView has added the window.
            LockPreparer.prepare();
            AppLog.log("  创建了锁屏==== ");
            initWindowParams();
            // A new view is created on each call and replaces lockView, so the one shown before is
            // removed first.
            removeLockScreen();
            // The view comes from LockState, and its reference is kept so that the next show or
            // removeLockScreen can detach it.
            lockView = LockState.getInstance().createView(null);
            windowManager.addView(lockView, layoutParams);
            AppContext.getEventTracker().logEvent(AppConfig.lockerSdkShowKey, "", null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Window manager and params are created once and reused for every show. The overlay type
     * (TYPE_SYSTEM_ERROR before Android 8, TYPE_APPLICATION_OVERLAY from then on) requires the
     * overlay permission.
     */
    private void initWindowParams() {
        if(windowManager == null){
            windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        if(layoutParams ==null){
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

            layoutParams.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    /**
     * lockView is not cleared after removal. Calling this again on a view that was already removed
     * makes removeView throw, and the catch absorbs that.
     */
    public void removeLockScreen() {
        try {
            if (windowManager != null && lockView != null) {
                windowManager.removeView(lockView);
            }
        } catch (Throwable ignored) {
        }
    }

}
