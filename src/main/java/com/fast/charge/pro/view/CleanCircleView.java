/*
 * Draws a two-stage white ring animation and tells a listener when it ends. startAnimation runs
 * stage 1, where a full ring drawn from the top shrinks away over 2 s. When that ends,
 * playRingAnimation starts stage 2: two 1 s animators run together, growing one arc from the top
 * counterclockwise and another clockwise while a small dot rotates from the top. The second
 * animator then calls the listener. onDraw only reads the fields the animators write, and draws
 * nothing before startAnimation or while the view has no size.
 */
package com.fast.charge.pro.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.model.DeviceUtils;
import app.model.AppLog;

/**
 * circle animation view
 */

public class CleanCircleView extends View {

  /**
   * 2 dp in pixels, computed once per class. It keeps the 2 dp stroke inside the bounds and gives
   * the dot a radius of 1.5 times this.
   */
  private static final int inset = 2 * DeviceUtils.dpToPx(1);
  private Paint strokePaint;
  private Paint fillPaint;
  private int stage;
  private int firstSweep;
  private int secondSweep;
  private int rotation;
  private int viewWidth;
  private int viewHeight;
  private OnAnimationEndListener listener;
  /**
   * Set true in startAnimation and never reset here, so the final stage-2 frame stays drawn.
   */
  private boolean animating;

  public CleanCircleView(Context context) {
    this(context, null);
  }

  public CleanCircleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CleanCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(Color.WHITE);
    strokePaint.setStrokeWidth(DeviceUtils.dpToPx(2));

    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(Color.WHITE);
    fillPaint.setStrokeWidth(DeviceUtils.dpToPx(2));
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (viewWidth == 0 || viewHeight == 0) {
      return;
    }
    if (!animating) {
      return;
    }
    canvas.drawColor(Color.TRANSPARENT);
    RectF rectF = new RectF(inset, inset, viewWidth - inset, viewHeight - inset);
    // Stage 1 example: the default interpolator is symmetric, so at 1000 ms firstSweep is -180 and
    // the arc covers the left half, from 12 o'clock down to 6.
    if (stage == 1) {
      canvas.drawArc(rectF, -90, firstSweep, false, strokePaint);
    } else if (stage == 2) {
      canvas.save();
      AppLog.log("CleanCircleView", rotation);
      // A positive rotation is clockwise around the center, so the dot drawn at the top moves
      // toward 3 o'clock as rotation reaches 90.
      canvas.rotate(rotation, viewWidth / 2, viewHeight / 2);
      canvas.drawCircle(viewWidth / 2, inset, inset * 1.5f, fillPaint);
      canvas.restore();
      // secondSweep grows to -90, a quarter counterclockwise from the top. The next arc uses
      // rotation to grow a quarter clockwise, so stage 2 ends on the top half of the ring.
      canvas.drawArc(rectF, -90, secondSweep, false, strokePaint);
      canvas.drawArc(rectF, -90, rotation, false, strokePaint);
    }
  }

  public void startAnimation(OnAnimationEndListener listener) {
    this.listener = listener;

    // Runs from -360 (a full ring) to 0 (no ring) over 2000 ms. Its end hands over to stage 2.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(-360, 0).setDuration(2000);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        firstSweep = (int) animation.getAnimatedValue();
        invalidate();
      }
    });
    valueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        playRingAnimation();
      }
    });
    valueAnimator.start();
    animating = true;
    // onDraw checks stage; 1 draws the shrinking arc.
    stage = 1;
  }

  private void playRingAnimation() {
    stage = 2;
    ValueAnimator sweepAnimator = ValueAnimator.ofInt(0, -90).setDuration(1000);
    sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        secondSweep = (int) animation.getAnimatedValue();
        invalidate();
      }
    });
    sweepAnimator.start();
    ValueAnimator rotationAnimator = ValueAnimator.ofInt(0, 90).setDuration(1000);
    rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        // This animator does not invalidate. Redraws come from sweepAnimator, which lasts the same
        // 1000 ms.
        rotation = (int) animation.getAnimatedValue();
      }
    });
    rotationAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The listener may be null, and then the end passes silently.
        if (listener != null) {
          listener.onAnimationEnd();
        }
      }
    });
    rotationAnimator.start();
  }

  public interface OnAnimationEndListener {
    void onAnimationEnd();
  }
}
