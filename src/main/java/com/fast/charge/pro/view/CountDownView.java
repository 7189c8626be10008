/*
 * A round countdown badge. After startCountDown it draws a filled circle, a full ring and a label,
 * and counts down 2 s with one handler message per second. It then runs an animator that sweeps
 * the ring away over duration ms and calls the listener when that animator ends.
 * setColorsAndTextSize must be called before startCountDown, because it sets the paint colors, the
 * text size and the animator duration. The handler, the animator and onDraw share secondsLeft and
 * sweepAngle, and detaching stops both timers.
 */
package com.fast.charge.pro.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import app.model.DeviceUtils;

public class CountDownView extends View {
    private int sweepAngle;// The sweep angle of the arc
    private int secondsLeft;// The number of seconds left
    private boolean isStarted;
    private Paint textPaint;
    private int padding = DeviceUtils.dpToPx(4);
    private final Rect textBounds = new Rect();
    private ValueAnimator countAnimator;
    private int duration;

    private Paint fillPaint;// Fill color
    private Paint ringPaint;// Border color
    /**
     * Created without a looper argument, so it runs on the constructing thread, which for a view
     * is the main thread. Each message is one tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: startCountDown sets 2. The tick at 1 s makes it 1 and schedules another,
            // and the tick at 2 s makes it 0 and starts the ring animator.
            secondsLeft--;
            invalidate();
            if (secondsLeft > 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {// start the countDown animation
                countAnimator.start();
            }
        }
    };

    private OnCountDownListener callback;

    public CountDownView(Context context) {
        this(context, null);
        initPaints();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public CountDownView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(DeviceUtils.dpToPx(2));
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStarted) {
            return;
        }
        // The radius is half the width, so on a square view the circle fills the view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, fillPaint);
        // The ring is inset 4 dp so its 2 dp stroke stays inside the filled circle's edge.
        final RectF oval = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        canvas.drawArc(oval, -90, sweepAngle, false, ringPaint);
        // Once secondsLeft reaches 0, the label reads skip during the ring animation and
        // afterwards.
        String text = "skip";
        if (secondsLeft > 0) {
            text = secondsLeft + " s";
        }
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Subtracting the exact center of the glyph bounds, which are measured from the baseline,
        // centers the drawn text both ways.
        float x = getWidth() / 2 - textBounds.exactCenterX();
        float y = getHeight() / 2 - textBounds.exactCenterY();
        canvas.drawText(text, x, y, textPaint);
    }

    public void startCountDown() {
        isStarted = true;
        secondsLeft = 2;
        sweepAngle = 360;
        // If setColorsAndTextSize was never called, duration is still 0 and the ring vanishes at
        // once.
        countAnimator = ValueAnimator.ofInt(360, 0).setDuration(duration);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The negated value makes the sweep counterclockwise. For example, a value of 270
                // draws -270, three quarters of the ring, and 0 clears it.
                sweepAngle = -value;
                invalidate();
            }
        });
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onCountDownFinished();
                }
            }
        });
        invalidate();
        // The first tick comes 1 s later. The total time to the callback is 2000 ms plus duration.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * config colors and textSize
     */
    public void setColorsAndTextSize(int fillColor, int ringColor, int textSize,
                                     int duration) {
        this.duration = duration;
        fillPaint.setColor(fillColor);
        ringPaint.setColor(ringColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * A view taken off its screen stops ticking, and its animator ends without the callback.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending tick, so the count stops where it is.
        handler.removeCallbacksAndMessages(null);
        if (countAnimator != null) {
            // The listeners must be removed first, because cancel() still fires onAnimationEnd on
            // them.
            countAnimator.removeAllListeners();
            countAnimator.cancel();
        }
    }

    public void setCallBack(OnCountDownListener listener) {
        this.callback = listener;
    }

    /**
     * True only during the two-second tick phase. It is false before start, because secondsLeft
     * starts at 0, and false during the ring animation.
     */
    public boolean isCounting() {
        return secondsLeft > 0;
    }

    public interface OnCountDownListener {
        void onCountDownFinished();
    }

}
