/*
 * Builds two-color GradientDrawable backgrounds from app color resources. Each call reads its
 * colors through ColorHelper with the application context and returns a new drawable. Two of the
 * variants also round corners, using a radius that DeviceUtils.dpToPx converts from dp at call
 * time.
 */
package app.model;

import android.graphics.drawable.GradientDrawable;

import com.fastcharger.powerbattery.R;

/**
 * 文件:创建渐变色的shape 工具类
 **/
public class GradientUtils {




    public static GradientDrawable createLeftRightGradient() {
        int[] colors = {
                ColorHelper.getColor(AppContext.getContext(), R.color.c7),
                ColorHelper.getColor(AppContext.getContext(), R.color.c6)
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        return gradientDrawable;
    }
    /**
     * 上下颜色的渐变
     */

    public static GradientDrawable createTopBottomGradient() {
        int[] colors = {
                ColorHelper.getColor(AppContext.getContext(), R.color.c_),
                ColorHelper.getColor(AppContext.getContext(), R.color.c9)
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        return gradientDrawable;
    }

    /**
     * For p below 96 only the left corners are rounded and the right edge stays square; from 96
     * upward all four corners get the same 8dp radius.
     */
    public static GradientDrawable createCornerGradient(int p) {
        int[] colors={ColorHelper.getColor(AppContext.getContext(), R.color.bj),
                ColorHelper.getColor(AppContext.getContext(), R.color.bi)
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        float radius= DeviceUtils.dpToPx(8.0F);
        if (p< 96) {
            // Radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
            // so only the first and last pairs, the left corners, are rounded.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            gradientDrawable.setCornerRadius(radius);
        }
        return gradientDrawable;
    }

    public static GradientDrawable createRightLeftGradient() {
        int[] colors={ColorHelper.getColor(AppContext.getContext(), R.color.br),
                ColorHelper.getColor(AppContext.getContext(), R.color.bq)
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        float radius= DeviceUtils.dpToPx(10.0F);
        // Uses the same left-only rounding as createCornerGradient, but with a 10dp radius and no
        // threshold.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        return gradientDrawable;
    }
}
