/*
 * Checks that getBlurredWallpaper scales the current wallpaper down to 100x100 and blurs it,
 * feeding a half-black, half-white picture in through ShadowWallpaper. Native graphics mode makes
 * scaling, drawing and pixel reads work on real pixel data.
 */
package app.model;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperUtilsTest {

    @Test
    public void wallpaperScaledTo100And10pxBlurred() {
        // black left half, white right half
        Bitmap wallpaper = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLACK);
        Canvas c = new Canvas(wallpaper);
        // Clipping to the right half makes drawColor fill only x from 200 to 399.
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
        // Just either side of the edge the red channel lies strictly between black and white and
        // rises from left to right.
        assertTrue(0 < left && left < right && right < 255);
    }
}
