/*
 * Separable box blur: blur copies the bitmap's ARGB pixels, runs blurLines along rows and then
 * along columns, and builds a new ARGB_8888 bitmap, leaving the source bitmap as it was.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * Box blur: each pixel becomes the mean of the pixels within radius, first along x, then along y.
 */
public class ImageBlur {

    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = blurLines(pixels, w, h, 1, w, radius);
        // The second pass swaps roles: len becomes h and step becomes w, so each line is a column.
        pixels = blurLines(pixels, h, w, w, 1, radius);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Blurs lines of len pixels, step apart within a line and lineStep apart between lines.
     */
    private static int[] blurLines(int[] src, int len, int lines, int step, int lineStep, int radius) {
        int[] dst = new int[src.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with radius 2, pixel 0
                // averages pixels 0 to 2 and n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = src[line * lineStep + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division truncates each channel, so a red sum of 767 over n = 3 gives
                // 255.
                dst[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return dst;
    }
}
