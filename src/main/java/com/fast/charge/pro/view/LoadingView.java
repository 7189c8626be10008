/*
 * Spinning progress bar built from XML attributes, forced into indeterminate mode so it shows no
 * progress value.
 */
package com.fast.charge.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator of the terms screen.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
