/*
 * Calls LockState.refresh on every broadcast it receives without checking the action, so any
 * action it is registered for triggers a refresh.
 */
package com.solid.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.LockState;

/**
 * Time tick and time change: refreshes the lock view that shows.
 */
public class DateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LockState.getInstance().refresh();
    }
}
