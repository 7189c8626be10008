/*
 * Charger popup over a transparent window: shows an event text and the battery level, and closes
 * on the close button. Subclasses change only eventText.
 */
package com.fast.charge.pro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.charge.pro.base.TransparentActivity;
import com.fastcharger.powerbattery.R;

import app.model.BatteryUtils;
import app.model.StringSet;

/**
 * Popup for a connected charger. While it is open its class name stays in StringSet, so the
 * receiver opens no second one.
 */
public class PowerConnectActivity extends TransparentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subclass adds its own class name, so a connect popup and a disconnect popup are
        // tracked apart.
        StringSet.add(getClass().getName());
        setContentView(R.layout.popup);
        ((TextView) findViewById(R.id.event)).setText(eventText());
        ((TextView) findViewById(R.id.level)).setText(getString(R.string.battery_level, BatteryUtils.getBatteryLevel()));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected int eventText() {
        return R.string.power_connected;
    }

    @Override
    protected void onDestroy() {
        // Removing the name here is what lets a later event open this popup class again; without
        // it the name would stay for the life of the process.
        StringSet.remove(getClass().getName());
        super.onDestroy();
    }
}
