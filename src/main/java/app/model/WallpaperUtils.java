/*
 * Produces a small blurred bitmap of the current system wallpaper and a left-to-right two-colour
 * gradient drawable.
 */
package app.model;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class WallpaperUtils {

	public static Bitmap getBlurredWallpaper() {
        AppLog.log(" 开始获取桌面壁纸了");
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppContext.getContext());
		Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        AppLog.log("BgUtils  wallpaperDrawable=" + wallpaperDrawable );
        // Requires the wallpaper drawable to be a BitmapDrawable; any other type makes the cast
        // throw.
        Bitmap wallpaper = ((BitmapDrawable) wallpaperDrawable).getBitmap();
        // The wallpaper is squeezed to 100x100 whatever its aspect ratio, so the blur with radius
        // 10 works on a small image and the result stays 100x100.
        wallpaper = Bitmap.createScaledBitmap(wallpaper, 100, 100, true);
        AppLog.log(" 开始高斯模糊了");
        wallpaper = ImageBlur.blur(wallpaper, 10);
        AppLog.log(" 获取完桌面壁纸了");
        return wallpaper;
	}

	public static GradientDrawable getWallpaperGradient() {
		// The colours run from the first to the second across the width, and both carry an alpha
		// component.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
			, new int[]{
			Color.parseColor("#99ffffff"),
                Color.parseColor("#00ffffff"),
			});
		return gradientDrawable;
	}


}
