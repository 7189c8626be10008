/*
 * Base activity that styles the status bar right after creation. On Android 5.0 and later it lets
 * content extend under the bar and tints the bar with a color resource. On 4.4 it makes the bar
 * translucent, and below 4.4 it changes nothing.
 */
package com.fast.charge.pro.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fastcharger.powerbattery.R;

import app.model.ColorHelper;

/**
 * 切换android5.0沉浸式状态栏样式的activity
 */

public class ColorBarActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
    }


    //重新布局 状态栏
    protected void applyStatusBarStyle() {
        final int newApi = Build.VERSION_CODES.KITKAT;
        final int Api = Build.VERSION.SDK_INT;
        if (Api < newApi) {            //below android 4.4 return
            return;
        }
        // Any exception thrown while restyling the window is swallowed, and the default status bar
        // stays in place.
        try {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out under the status bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(ColorHelper.getColor(this, R.color.cs));
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }


        }catch (Exception e){

        }
    }


}
