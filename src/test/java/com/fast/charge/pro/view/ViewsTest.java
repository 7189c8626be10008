/*
 * Tests the app's custom views by laying each one out at an exact pixel size, drawing it into an
 * ARGB bitmap, and checking single pixels, text crops or the topmost drawn row. setUp pauses the
 * Choreographer, so animations advance only when idle steps the main looper clock in 10 ms frames.
 * The tests alternate idle and draw to sample an animation at chosen times. The nested camera
 * shadow replaces android.graphics.Camera only in the scroll test, which names it in its Config.
 */
package com.fast.charge.pro.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayDeque;


/** Views drawn into bitmaps (xhdpi: 1dp = 2px) while the main looper clock runs their animations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * WHITE is opaque 0xFFFFFFFF and NONE is 0, the value every pixel of a fresh bitmap holds
     * until something draws on it.
     */
    private static final int WHITE = Color.WHITE, NONE = Color.TRANSPARENT;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // animation frames follow the looper clock instead of running at once
        ShadowChoreographer.setPaused(true);
    }

    /**
     * EXACTLY specs force the size whatever the view would ask for, and laying out at the origin
     * makes the drawn area cover pixels 0 to w-1 and 0 to h-1.
     */
    private static <V extends View> V layout(V v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        return v;
    }

    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** A detached view draws a child's animation one draw late: draw the frame twice. */
    private static Bitmap frame(View v) {
        // The first draw is thrown away; only the second is returned.
        draw(v);
        return draw(v);
    }

    /**
     * The loop rounds up to whole frames: idle(1000) runs 100 frames, and idle(15) runs 2 frames,
     * i.e. 20 ms.
     */
    private static void idle(long ms) { // a frame each 10 ms
        for (long t = 0; t < ms; t += 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Scans rows top-down and returns the first row holding any non-transparent pixel, or -1 for a
     * blank bitmap.
     */
    private static int inkTop(Bitmap b) {
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) != NONE) return y;
        return -1;
    }

    /**
     * xy holds x,y pairs; an odd count makes the last x read past the end of the array.
     */
    private static void assertPixels(Bitmap b, int color, int... xy) {
        for (int i = 0; i < xy.length; i += 2)
            assertEquals("at " + xy[i] + "," + xy[i + 1], color, b.getPixel(xy[i], xy[i + 1]));
    }

    @Test
    public void elecViewOutlineFilledOnItsLeftHalf() {
        // At 200x40, the points at x=50 on the top edge, bottom edge and middle row, and (0,20),
        // lie in the red left half. The right half shows only a white outline, with its middle
        // still transparent.
        ElecView v = layout(new ElecView(app, null), 200, 40);
        // A second draw would catch any state that the first draw changed.
        for (int i = 0; i < 2; i++) { // the same on every redraw
            Bitmap b = draw(v);
            assertPixels(b, Color.RED, 50, 0, 50, 39, 0, 20, 50, 20);
            assertPixels(b, WHITE, 150, 0, 150, 39, 199, 20);
            assertPixels(b, NONE, 150, 20);
        }
    }

    @Test
    public void cleanCircleRingThenDotAndArcsThenListener() {
        CleanCircleView v = layout(new CleanCircleView(app), 100, 100);
        final boolean[] ended = {false};
        v.startAnimation(() -> ended[0] = true);
        // At 100x100, the points 4 px in from each edge on the midlines are white, which is the
        // full ring.
        assertPixels(draw(v), WHITE, 50, 4, 50, 96, 4, 50, 96, 50);
        idle(1000); // the ring has shrunk to its left half
        Bitmap half = draw(v);
        assertPixels(half, WHITE, 45, 4, 4, 50);
        assertPixels(half, NONE, 96, 50, 83, 83);
        // After 2900 ms in all, the listener has not run; after 3200 ms it has.
        idle(1900);
        assertFalse(ended[0]);
        idle(300);
        assertTrue(ended[0]);
        // two arcs over the top half, the dot at 3 o'clock, nothing below
        Bitmap end = draw(v);
        assertPixels(end, WHITE, 17, 17, 83, 17, 91, 50);
        assertPixels(end, NONE, 50, 96, 17, 83);
    }

    /**
     * Centres the text's bounds box on (50,50): if the bounds span x 10 to 40 (centre 25), the
     * text is drawn at x=25 and so covers 35 to 65.
     */
    private static Bitmap text(String s) { // the text alone, as CountDownView centres it
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(WHITE);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setTextSize(30);
        Rect r = new Rect();
        p.getTextBounds(s, 0, s.length(), r);
        new Canvas(b).drawText(s, 50 - r.exactCenterX(), 50 - r.exactCenterY(), p);
        return b;
    }

    private static boolean showsText(Bitmap b, String s) {
        // Compares only the 60x40 crop from (20,30) to (79,69), leaving out the ring near the
        // edges. The match is pixel for pixel, anti-aliasing included, so the paint here must
        // match the view's.
        return Bitmap.createBitmap(b, 20, 30, 60, 40).sameAs(Bitmap.createBitmap(text(s), 20, 30, 60, 40));
    }

    @Test
    public void countDownShowsSecondsThenRingThenCallsBack() {
        CountDownView v = layout(new CountDownView(app), 100, 100);
        final boolean[] done = {false};
        // The 30 matches the text size text() draws with, which showsText's exact comparison
        // needs.
        v.setColorsAndTextSize(NONE, Color.BLUE, 30, 500);
        v.setCallBack(() -> done[0] = true);
        v.startCountDown();
        Bitmap b = draw(v);
        // Timeline: "2 s" at 0 ms, "1 s" at 1000 ms, "skip" at 2000 ms, and the callback somewhere
        // between 2000 and 2600 ms, after which the blue points at the top and bottom are
        // transparent.
        assertTrue(showsText(b, "2 s"));
        assertPixels(b, Color.BLUE, 50, 8, 50, 92);
        idle(1000);
        assertTrue(showsText(draw(v), "1 s"));
        idle(1000);
        assertTrue(showsText(draw(v), "skip"));
        assertFalse(done[0]);
        idle(600);
        assertTrue(done[0]);
        assertPixels(draw(v), NONE, 50, 8, 50, 92);
    }

    /** Robolectric's native graphics have no android.graphics.Camera: this one keeps its translations. */
    @Implements(Camera.class)
    public static class ShadowGraphicsCamera {
        private final ArrayDeque<float[]> saved = new ArrayDeque<>();
        private float x, y;

        @Implementation protected void save() { saved.push(new float[]{x, y}); }
        /**
         * A restore without a matching save fails, because pop throws on an empty stack.
         */
        @Implementation protected void restore() { float[] s = saved.pop(); x = s[0]; y = s[1]; }
        @Implementation protected void translate(float dx, float dy, float dz) { x += dx; y += dy; }
        /**
         * Only translation reaches the matrix; rotations and depth are dropped. For example,
         * translate(0, 10, 0) yields a matrix that moves drawing 10 px up.
         */
        @Implementation protected void getMatrix(Matrix m) { m.setTranslate(x, -y); } // camera y points up
    }

    @Test
    @Config(shadows = ShadowGraphicsCamera.class)
    public void autoScrollTextSlidesUp() {
        // Lets startAnimation's Animation actually transform children while they are drawn.
        ShadowView.setUseRealViewAnimations(true);
        AutoVerticalScrollTextView v = new AutoVerticalScrollTextView(app) {
            @Override
            public long getDrawingTime() { // the frame time a window would give
                return SystemClock.uptimeMillis();
            }
        };
        v.setIsDown2Up(true);
        v.applyAnimations();
        v.setCurrentText("A");
        Bitmap a = draw(layout(v, 200, 400));
        v.setText("B");
        layout(v, 200, 400);
        // Robolectric's ViewAnimator switches without animating: start the animations as it would
        v.getChildAt(0).startAnimation(v.getOutAnimation());
        v.getChildAt(1).startAnimation(v.getInAnimation());
        // At time 0 the out animation has not moved "A" yet, so the frame equals the plain "A"
        // drawing.
        assertTrue(frame(v).sameAs(a));
        idle(60); // 0.2 of 300 ms, accelerating: "A" is 0.04 * 400 = 16px up, "B" below the view
        // The 1 px tolerance absorbs rounding of the interpolated offset.
        assertEquals(inkTop(a) - 16, inkTop(frame(v)), 1);
        idle(180); // 0.8: "B" rises from 400px below, 0.36 * 400 = 144px away
        assertEquals(inkTop(a) + 144, inkTop(frame(v)), 1);
        idle(100);
        Bitmap end = frame(v);
        // After 340 ms the 300 ms animations have ended, so "B" sits exactly where "A" was, and
        // only its glyph differs.
        assertEquals(inkTop(a), inkTop(end));
        assertFalse(end.sameAs(a));
    }
}
