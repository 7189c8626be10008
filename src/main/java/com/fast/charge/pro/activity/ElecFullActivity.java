/*
 * Same charger popup as its parent, showing the battery-full text instead.
 */
package com.fast.charge.pro.activity;

import com.fastcharger.powerbattery.R;

public class ElecFullActivity extends PowerConnectActivity {

    @Override
    protected int eventText() {
        return R.string.battery_full;
    }
}
