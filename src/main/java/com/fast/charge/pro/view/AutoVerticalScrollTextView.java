/*
 * A TextSwitcher that slides text vertically: the new text enters from one side while the old text
 * leaves toward the opposite side. It acts as its own ViewFactory, building single-line white
 * TextViews. applyAnimations creates the in and out VerticalSlideAnimation instances, which
 * capture isDown2Up when they are created. So setIsDown2Up must come before applyAnimations, and
 * applyAnimations must come before switching text for any slide to show.
 */
package com.fast.charge.pro.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 自动上升或下降的文字切换控件
 */

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

  /**
   * 用来控制向上或者向下切换文字
   */
  private boolean isDown2Up;

  private VerticalSlideAnimation inAnimation;
  private VerticalSlideAnimation outAnimation;
  private Context context;

  public AutoVerticalScrollTextView(Context context) {
    this(context, null);
  }

  public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // context must be assigned before initFactory, because setFactory calls makeView right away to
    // build the switcher's two child views.
    this.context = context;

    initFactory();
  }

  public void setIsDown2Up(boolean isDownUpScroll) {
    this.isDown2Up = isDownUpScroll;
  }

  private void initFactory() {
    setFactory(this);
  }

  private VerticalSlideAnimation createSlideAnimation(boolean isEntering, boolean isForward) {
    VerticalSlideAnimation slideAnimation =
        new VerticalSlideAnimation(isEntering, isForward, isDown2Up);
    // Each slide lasts 300 ms and accelerates. With fillAfter false, the offset is dropped once
    // the animation ends.
    slideAnimation.setDuration(300);
    slideAnimation.setFillAfter(false);
    slideAnimation.setInterpolator(new AccelerateInterpolator());
    return slideAnimation;
  }

  /**
   * Every text switch reuses one of the two views built here. setTextSize(45) is in sp.
   */
  @Override public View makeView() {
    final TextView textView = new TextView(context);

    textView.setGravity(Gravity.LEFT);

    textView.setTextSize(45);
    textView.setSingleLine(true);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setTextColor(Color.WHITE);

    return textView;
  }

  public void applyAnimations() {
    // Both animations use isForward true, so step is 1 and only isDown2Up decides the sign of the
    // movement.
    inAnimation = createSlideAnimation(true, true);
    outAnimation = createSlideAnimation(false, true);
    if (getInAnimation() != inAnimation) {
      setInAnimation(inAnimation);
    }
    if (getOutAnimation() != outAnimation) {
      setOutAnimation(outAnimation);
    }
  }

  /**
   * Moves a view only along y, by up to one full height of the switcher. Entering views travel
   * from one height away to rest, and leaving views travel from rest to one height away on the
   * other side.
   */
  class VerticalSlideAnimation extends Animation {
    private Camera camera;
    private float pivotX;
    private float pivotY;
    private final boolean isEntering;
    private final boolean isForward;
    private boolean isDown2Up;

    public VerticalSlideAnimation(boolean isEntering, boolean isForward, boolean isDown2Up) {
      this.isEntering = isEntering;
      this.isForward = isForward;
      this.isDown2Up = isDown2Up;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      camera = new Camera();
      // The slide distance is the switcher's height when the animation starts. If the switcher has
      // not been laid out yet it is 0, and nothing moves.
      pivotY = AutoVerticalScrollTextView.this.getHeight();
      pivotX = AutoVerticalScrollTextView.this.getWidth();
    }

    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
      float pivotX = this.pivotX;
      float pivotY = this.pivotY;
      Camera camera = this.camera;

      // Backward animations flip the sign, just as isDown2Up does.
      int step = isForward ? 1 : -1;

      Matrix matrix = t.getMatrix();
      camera.save();

      // With a height of 100 and isDown2Up true at t=0.25, the entering view sits at 100*(0.25-1)
      // = -75 and reaches 0 at t=1. The leaving view sits at 25 and ends at 100, so both move the
      // same way.
      if (isEntering) {
        if (isDown2Up) {
          camera.translate(0, (step) * this.pivotY * (interpolatedTime - 1f), 0);
        } else {
          camera.translate(0, (-step) * this.pivotY * (interpolatedTime - 1f), 0);
        }
      } else {
        if (isDown2Up) {
          camera.translate(0, (step) * this.pivotY * interpolatedTime, 0);
        } else {
          camera.translate(0, (-step) * this.pivotY * interpolatedTime, 0);
        }
      }

      // save and restore reset the camera, so each frame starts from no offset. getMatrix writes
      // the frame's translation into the transformation.
      camera.getMatrix(matrix);
      camera.restore();

      matrix.preTranslate(-pivotX, -pivotY);
      matrix.postTranslate(pivotX, pivotY);
    }
  }
}
