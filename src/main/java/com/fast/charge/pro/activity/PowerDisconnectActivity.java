/*
 * Same popup as its parent, showing the power-disconnected text.
 */
package com.fast.charge.pro.activity;

import com.fastcharger.powerbattery.R;

public class PowerDisconnectActivity extends PowerConnectActivity {

    @Override
    protected int eventText() {
        return R.string.power_disconnected;
    }
}
