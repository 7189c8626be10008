/*
 * Sets LockState's background from WallpaperUtils before a lock view is built; any exception is
 * logged and swallowed.
 */
package app.model;

public class LockPreparer {

    /**
     * Makes the lock background from the blurred wallpaper. Without a wallpaper the lock keeps
     * its plain background.
     */
    public static void prepare() {
        try {
            // createView reads the background only when it inflates, so this must run before
            // createView to take effect.
            LockState.getInstance().setBackground(WallpaperUtils.getBlurredWallpaper());
        } catch (Exception e) {
            AppLog.log(" 锁屏背景准备失败 " + e.getMessage());
        }
    }
}
