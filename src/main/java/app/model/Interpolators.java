/*
 * Shared interpolators for showing (decelerating) and hiding (accelerating), plus linear
 * interpolation.
 */
package app.model;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class Interpolators {

    public static final Interpolator showInterpolator = new DecelerateInterpolator();

    public static final Interpolator hideInterpolator = new AccelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        // fraction 0 gives start and 1 gives end; 0.25 between 10 and 30 gives 15.
        return startValue + fraction * (endValue - startValue);
    }
}
