/*
 * Draws a battery-style bar: a white rounded outline of the whole view and a red fill over the
 * left percent of the width, clipped to the same rounded corners. Each frame the fill is built in
 * an offscreen bitmap, first as a rounded-rect mask and then as a rectangle drawn with SRC_IN, and
 * the bitmap is then drawn over the outline. percent is 50, as set in the constructor.
 */
package com.fast.charge.pro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.model.DeviceUtils;

public class ElecView extends View {
    private int startColor;
    private int endColor;
    private int percent;
    private int viewWidth;
    private int viewHeight;

    private Paint borderPaint;//画边的
    private Paint fillPaint;//画充满电阴影

    public ElecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ElecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        startColor = Color.parseColor("#1effd6");
        endColor = Color.parseColor("#1ef38b");
        // 50 fills half the width.
        percent = 50;

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DeviceUtils.dpToPx(1));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.RED);
        fillPaint.setStrokeWidth(DeviceUtils.dpToPx(1));
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout both sizes are 0, which would make createBitmap fail, so nothing
        // is drawn.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        canvas.drawColor(Color.TRANSPARENT);

        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(rectF, DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4), borderPaint);

        // A new, fully transparent bitmap is made every frame, so SRC_IN finds nothing outside
        // this frame's mask.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(bitmap);

        // The mask is the rounded rect filled over the left percent of the width, drawn without
        // the SRC_IN mode that the last draw left on fillPaint.
        fillPaint.setXfermode(null);
        // Example: with a width of 199 and percent 50, the clip ends at 199*50/100 = 99.
        // Multiplying before dividing keeps integer rounding to a single step.
        temp.clipRect(0, 0, viewWidth * percent / 100, viewHeight);
        temp.drawRoundRect(rectF, DeviceUtils.dpToPx(4), DeviceUtils.dpToPx(4), fillPaint);

        // SRC_IN keeps the fill only where the mask was drawn into the bitmap.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setStyle(Paint.Style.FILL);
        RectF fillRect = new RectF(0, 0, viewWidth * percent / 100, viewHeight);
        temp.drawRect(fillRect, fillPaint);

        // Composites the clipped fill over the outline drawn earlier on the real canvas.
        canvas.drawBitmap(bitmap, 0, 0, borderPaint);
    }
}
