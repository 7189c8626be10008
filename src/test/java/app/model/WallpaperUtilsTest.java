package app.model;

import static org.junit.Assert.*;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperUtilsTest {

    /**
     * Robolectric 4.18.1's own wallpaper shadow names a class SDK 35 lacks and cannot load: this
     * one (set for all tests in robolectric.properties) serves the wallpaper a test makes.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        static Bitmap wallpaper;

        @Implementation
        protected Drawable getDrawable() {
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
        }
    }

    @Test
    public void wallpaperScaledTo100And10pxBlurred() {
        // black left half, white right half
        Bitmap wallpaper = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLACK);
        Canvas c = new Canvas(wallpaper);
        c.clipRect(200, 0, 400, 200);
        c.drawColor(Color.WHITE);
        ShadowWallpaper.wallpaper = wallpaper;

        Bitmap b = WallpaperUtils.getBlurredWallpaper();
        assertEquals(100, b.getWidth());
        assertEquals(100, b.getHeight());
        // beyond 10px of the edge the halves keep their colours; across it they fade into each other
        assertEquals(Color.BLACK, b.getPixel(39, 50));
        assertEquals(Color.WHITE, b.getPixel(60, 99));
        int left = Color.red(b.getPixel(45, 0)), right = Color.red(b.getPixel(55, 0));
        assertTrue(0 < left && left < right && right < 255);
    }
}
