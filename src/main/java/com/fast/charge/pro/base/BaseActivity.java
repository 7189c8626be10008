/*
 * A plain Activity base for the app's screens. getContentView returns the android.R.id.content
 * frame that holds the layout set by setContentView.
 */
package com.fast.charge.pro.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 所有activity的父类
 */

public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public View getContentView() {
        return findViewById(android.R.id.content);
    }
}
