/*
 * Shows the lock view built by LockState above the keyguard, dismissing the keyguard, and clears
 * LockState's showing flag when destroyed so LockState no longer counts it as shown.
 */
package com.solid.lock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import app.model.LockState;

/**
 * Hosts the lock view when the lock is shown as an activity.
 */
public class LockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(LockState.getInstance().createView(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LockState.getInstance().setShowing(false);
    }
}
