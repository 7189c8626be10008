/*
 * Checks that the receivers the app registers at start write time-tick and battery broadcasts into
 * the lock view, and that unregistering them stops the updates. Broadcasts are delivered on the
 * main looper, so every send is followed by idling that looper before the views are read.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fastcharger.powerbattery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverManagerTest {

    @Test
    public void timeTickAndBatteryRefreshTheLockThatShows() {
        Application app = RuntimeEnvironment.getApplication();
        // the app registered the receivers at start
        View lock = LockState.getInstance().createView(null);
        TextView time = (TextView) lock.findViewById(R.id.tvTime);
        TextView battery = (TextView) lock.findViewById(R.id.tvBattery);

        time.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Sent sticky so the battery state stays available to later reads; level 42 of scale 100
        // is what should render as "Battery: 42%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two-digit HH:MM shape is checked, since the digits depend on the host clock.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("Battery: 42%", battery.getText().toString());

        ReceiverManager.getInstance().unregisterReceivers();
        time.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // The text cleared before this tick stays empty, showing no receiver is left to rewrite
        // it.
        assertEquals("", time.getText().toString());
    }
}
