/*
 * Checks how CollapsingTextHelper draws text between its expanded and collapsed states. A
 * throwaway View's onDraw hands its canvas to the helper, and each draw goes into a
 * RecordingCanvas that keeps the last drawText call and the last scale factor. setUp fixes
 * expanded bounds (10,100)-(390,180) and collapsed bounds (20,10)-(200,40), with bottom-left
 * gravity for both. drawAt sets the fraction before every draw, so each recorded canvas reflects
 * exactly that fraction.
 */
package app.model;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollapsingTextHelperTest {

    // Keeps where and how the last text was drawn.
    static class RecordingCanvas extends Canvas {
        String text;
        /**
         * scale starts at 1, so a draw that never calls scale reads as unscaled. Only sx is kept,
         * which assumes the helper scales both axes by the same amount.
         */
        float x, y, size, width, ascent, descent, scale = 1f;

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            // Stores only the drawn slice, so measureText measures exactly what appeared,
            // including any ellipsis.
            this.text = text.subSequence(start, end).toString();
            this.x = x;
            this.y = y;
            size = paint.getTextSize();
            width = paint.measureText(this.text);
            ascent = paint.ascent();
            descent = paint.descent();
        }

        @Override
        public void scale(float sx, float sy) {
            scale = sx;
        }
    }

    private View view;
    private CollapsingTextHelper helper;

    @Before
    public void setUp() {
        // helper is assigned on the next line, after this view exists; that works because onDraw
        // only runs when drawAt draws, and by then helper is set.
        view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onDraw(Canvas canvas) {
                helper.draw(canvas);
            }
        };
        helper = new CollapsingTextHelper(view);
        helper.setExpandedBounds(10, 100, 390, 180);
        helper.setCollapsedBounds(20, 10, 200, 40);
        // Large is 22sp and Small 14sp; the default density makes them 22 and 14 px.
        helper.setExpandedTextAppearance(android.R.style.TextAppearance_Large);
        helper.setCollapsedTextAppearance(android.R.style.TextAppearance_Small);
        helper.setExpandedTextGravity(Gravity.BOTTOM | Gravity.LEFT);
        helper.setCollapsedTextGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Gives the view its 400x200 size before any draw.
        view.layout(0, 0, 400, 200);
    }

    private RecordingCanvas drawAt(float fraction) {
        helper.setExpansionFraction(fraction);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    @Test
    public void drawsExpandedAtZeroAndCollapsedAtOne() {
        helper.setText("Charging");
        RecordingCanvas c = drawAt(0f);
        assertEquals("Charging", c.text);
        assertEquals(10f, c.x, 0.01f);
        // Bottom gravity puts the baseline on the expanded bottom edge, 180.
        assertEquals(180f, c.y, 0.01f);
        assertEquals(22f, c.size, 0.01f);
        assertEquals(1f, c.scale, 0f);

        c = drawAt(1f);
        assertEquals("Charging", c.text);
        assertEquals(20f, c.x, 0.01f);
        assertEquals(40f, c.y, 0.01f);
        assertEquals(14f, c.size, 0.01f);
        assertEquals(1f, c.scale, 0f);
    }

    @Test
    public void halfwayScalesTheExpandedTextAndFractionIsClamped() {
        helper.setText("Charging");
        RecordingCanvas c = drawAt(0.5f);
        // At 0.5, x is 10 + (20 - 10) * 0.5 = 15 and y is 180 + (40 - 180) * 0.5 = 110. The size
        // interpolates from 22 to 18, but the text is drawn at 22 px and scaled by 18/22.
        assertEquals(15f, c.x, 0.01f);
        assertEquals(110f, c.y, 0.01f);
        assertEquals(22f, c.size, 0.01f);
        assertEquals(18f / 22f, c.scale, 0.001f);

        // Fractions outside 0..1 are clamped, to 1 above and 0 below.
        helper.setExpansionFraction(3f);
        assertEquals(1f, helper.getExpansionFraction(), 0f);
        helper.setExpansionFraction(-1f);
        assertEquals(0f, helper.getExpansionFraction(), 0f);
    }

    @Test
    public void gravityPlacesTheText() {
        helper.setExpandedTextGravity(Gravity.TOP | Gravity.RIGHT);
        helper.setCollapsedTextGravity(Gravity.CENTER);
        helper.setText("Charging");
        RecordingCanvas c = drawAt(0f);
        // Right gravity puts the text's right edge at 390. Top gravity puts the ascent line on
        // 100, so the baseline is 100 - ascent, and ascent is negative.
        assertEquals(390f - c.width, c.x, 0.01f);
        assertEquals(100f - c.ascent, c.y, 0.01f);

        c = drawAt(1f);
        // Centre gravity on the collapsed bounds 20..200 puts the text's midpoint at 110.
        assertEquals(110f - c.width / 2f, c.x, 0.01f);
        // The glyph box is centred on the bounds' centre line.
        assertEquals(25f, c.y + (c.ascent + c.descent) / 2f, 0.01f);
    }

    @Test
    public void longTextIsCutToFitTheCollapsedBoundsOnceScaled() {
        helper.setText("Charging at full speed with the fast charge mode turned on");
        RecordingCanvas c = drawAt(0f);
        // The expanded text is already cut and ends in the ellipsis character.
        assertTrue(c.text.endsWith("\u2026"));
        // 180 px collapsed at 14/22 of the expanded size leaves 180 * 22 / 14 px.
        assertTrue(c.width <= 180f * 22f / 14f);
        c = drawAt(1f);
        assertTrue(c.text.endsWith("\u2026"));
        // Once collapsed, the cut text fits the 180 px collapsed width.
        assertTrue(c.width <= 180f);
    }
}
