/*
 * Robolectric shadow that answers WallpaperManager.getDrawable from the static wallpaper field,
 * which tests set directly and the resetter clears between tests.
 */
package app.model;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's wallpaper, for every test and the start (set in robolectric.properties): Robolectric
 * 4.18.1's own wallpaper shadow names a class SDK 35 lacks and cannot load. Serves the wallpaper a
 * test sets, else a plain default one, as a phone always has a wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    static final int DEFAULT_COLOR = 0xFF1E3A5F;
    /**
     * Returned as is when a test has set it, as WallpaperUtilsTest does; null means the plain
     * default.
     */
    static Bitmap wallpaper;

    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = wallpaper;
        if (bitmap == null) {
            // A fresh 360x640 bitmap is built on each call and filled with DEFAULT_COLOR, so
            // callers never get a null drawable.
            bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(DEFAULT_COLOR);
        }
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
