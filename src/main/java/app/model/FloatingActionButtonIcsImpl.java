/*
 * Gives a floating action button its show, hide and rotation behaviour on API 14 and up, using the
 * button, shadowConfig, shadowListener and animState fields inherited from FabImpl. show and hide
 * first cancel any running view animation, then either run a 200 ms scale-and-fade with
 * ViewPropertyAnimator or jump straight to the final state when the view cannot animate. animState
 * marks a hide (1) or a show (2) in progress, and the end listener resets it to 0.
 * onRotationChanged caches the button's rotation and passes its negation to the shadow objects,
 * switching the layer type on KitKat for rotations that are not right angles.
 */
package app.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.VisibilityAwareImageButton;
import android.view.View;

@TargetApi(14)
public class FloatingActionButtonIcsImpl extends FabImpl {

    /**
     * Last rotation seen, seeded from the button in the constructor; onRotationChanged compares
     * against it so the rotation work runs only on an actual change.
     */
    private float previousRotation;

    public FloatingActionButtonIcsImpl(VisibilityAwareImageButton view
            , ShadowConfig paddingTester, ShadowHelper.ShadowListener sl) {
        super(view, paddingTester, sl);
        previousRotation = button.getRotation();
    }

    @Override
    boolean supportsRotation() {
        return true;
    }

    @Override
    void onRotationChanged() {
        // Calls that come without a rotation change are ignored, which avoids repeated layer-type
        // switches and shadow updates.
        if (previousRotation != button.getRotation()) {
            previousRotation = button.getRotation();
            updateRotation();
        }
    }

    @Override
    void hide(final FabBase.VisibilityCallback callback, final boolean fromUser) {
        if (isHidden()) {
            // We are already/(been) hidden, so bail out now
            return;
        }
        // Cancel any current animations
        button.animate().cancel();

        if (shouldAnimate()) {
            // Assigned after cancel(), because a cancelled animation's end callback sets animState
            // to 0 and would otherwise overwrite the new state.
            animState = 1;
            button.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(200)
                    .setInterpolator(Interpolators.hideInterpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        // Cancelling an Animator also fires onAnimationEnd, so this flag stops a
                        // hide interrupted by show from setting the view gone or invisible and
                        // from calling onHidden.
                        private boolean cancelled;
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The view stays marked visible while it scales and fades out; the
                            // final visibility is set only at the end.
                            button.internalSetVisibility(View.VISIBLE, fromUser);
                            cancelled = false;
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            cancelled = true;
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animState = 0;
                            if (!cancelled) {
                                // fromUser chooses GONE, which gives up layout space, over
                                // INVISIBLE, which keeps it.
                                button.internalSetVisibility(fromUser ? View.GONE : View.INVISIBLE, fromUser);
                                if (callback != null) {
                                    callback.onHidden();
                                }
                            }
                        }
                    });
        } else {
            // Otherwise, just skip the animation
            button.internalSetVisibility(fromUser ? View.GONE : View.INVISIBLE, fromUser);
            if (callback != null) {
                callback.onHidden();
            }
        }
    }

    @Override
    void show(final FabBase.VisibilityCallback callback, final boolean fromUser) {
        if (isShown()) {
            // We are already/(been) shown, so bail out now
            return;
        }
        // Cancel any current animations
        button.animate().cancel();

        if (shouldAnimate()) {
            // Like the hide path, this is set only after the earlier cancel() has already run its
            // end callback.
            animState = 2;
            // A view that is still visible, for example partway through a cancelled hide, animates
            // back from its current scale and alpha instead of from zero.
            if (button.getVisibility() != View.VISIBLE) {
                // If the view isn't visible currently, we'll animate it from zero scale
                button.setAlpha(0f);
                button.setScaleY(0f);
                button.setScaleX(0f);
            }
            button.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(200)
                    .setInterpolator(Interpolators.showInterpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Make sure that the view is marked as visible
                            button.internalSetVisibility(View.VISIBLE, fromUser);
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animState = 0;
                            if (callback != null) {
                                callback.onShown();
                            }
                        }
                    });
        } else {
            // Otherwise, just skip the animation
            button.internalSetVisibility(View.VISIBLE, fromUser);
            // Alpha and scale are reset because an earlier hide animation may have left them at 0.
            button.setAlpha(1f);
            button.setScaleY(1f);
            button.setScaleX(1f);
            if (callback != null) {
                callback.onShown();
            }
        }
    }

    // Animate only when the view is laid out and not in the layout editor
    private boolean shouldAnimate() {
        return ViewStateUtils.isLaidOut(button)
                && !button.isInEditMode();
    }

    /**
     * Only on API 19 exactly, a rotation that is not a multiple of 90 selects a software layer and
     * any other rotation selects no layer: 45 degrees gives software, 180 gives none. The current
     * type is checked first so setLayerType is not called again needlessly.
     */
    private void updateRotation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (previousRotation % 90 != 0) {
                if (button.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                    button.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } else {
                if (button.getLayerType() != View.LAYER_TYPE_NONE) {
                    button.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
        }


        // Each shadow object gets the opposite angle, so a button at 30 degrees sets -30; each one
        // is skipped when absent.
        if (shadowConfig != null) {
            shadowConfig.setRotation(-previousRotation);
        }
        if (shadowListener != null) {
            shadowListener.setRotation(-previousRotation);
        }
    }
}
