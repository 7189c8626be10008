/*
 * Base activity that makes the status bar see-through on creation. From Android 5.0 it lays
 * content under the bar and sets the bar color to transparent. On 4.4 it adds the
 * translucent-status window flag, and below 4.4 it does nothing.
 */
package com.fast.charge.pro.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 切换android5.0沉浸式状态栏样式的activity
 */

public class TransparentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTransparentStatus();
    }


    //重新布局 状态栏
    protected void applyTransparentStatus() {
        final int newApi = Build.VERSION_CODES.KITKAT;
        final int Api = Build.VERSION.SDK_INT;
        // Below API 19 there is neither a translucent nor a colored status bar, so nothing is
        // applied.
        if (Api < newApi) {            //below android 4.4 return
            return;
        }
        try {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Same as ColorBarActivity, except the color is fully transparent, so content laid
                // out under the bar shows through.
                getWindow().setStatusBarColor( Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

        }catch (Exception e){

        }
    }


}
