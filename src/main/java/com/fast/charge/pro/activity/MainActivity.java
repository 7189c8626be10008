/*
 * Home screen: shows the battery level and charging state at creation, opens the terms screen on
 * tap, and offers the usage access dialog when UsageAccessDialog allows it.
 */
package com.fast.charge.pro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.charge.pro.base.ColorBarActivity;
import com.fastcharger.powerbattery.R;

import app.model.BatteryUtils;
import app.model.UsageAccessDialog;

public class MainActivity extends ColorBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level and state below are read once here and are not refreshed while the screen
        // stays open.
        setContentView(R.layout.main);
        ((TextView) findViewById(R.id.level)).setText(getString(R.string.battery_level, BatteryUtils.getBatteryLevel()));
        ((TextView) findViewById(R.id.state)).setText(BatteryUtils.isCharging() ? R.string.charging : R.string.not_charging);
        findViewById(R.id.terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TermsActivity.class));
            }
        });
        if (UsageAccessDialog.canShowUsageDialog()) {
            new UsageAccessDialog(this).show();
        }
    }
}
