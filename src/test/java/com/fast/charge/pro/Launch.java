/*
 * Sets up a first-start device in Robolectric's shadows, launches the app's launcher activity
 * through start, and optionally fires the one event named by the launch property. It then lets the
 * main looper run, and if that made the app start another activity, sets that one up and shows it
 * instead. The shown activity's decor view is rendered into a bitmap, with the newest showing
 * dialog drawn centred over it only when no event was named, and written as a PNG. printTexts
 * walks the same view trees to list their visible texts. The battery broadcast, the settings
 * activity and the app-ops mode are all set before start, so they already hold while the launcher
 * activity is created and resumed.
 */
package com.fast.charge.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would: MyApp from the manifest, then the launcher activity, on a host
 * that, like a phone on a first start, has a usage-access settings screen and no access given. With
 * -Dlaunch=connected|disconnected|full the matching power broadcast is fired first and the popup
 * it opens is shown; with -Dlaunch=terms the terms button is clicked. Saves what is on screen to
 * target/screen.png and prints its texts. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's battery: 80%, on USB
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // Registers an activity that answers ACTION_USAGE_ACCESS_SETTINGS, so an intent for that
        // action resolves to it; a bare Robolectric package manager has no such activity.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.UsageAccessSettings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        // MODE_DEFAULT means usage access has been neither granted nor denied for this app's uid
        // and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Resolves the manifest's MAIN/LAUNCHER activity; if the manifest had none this would be
        // null and start would throw.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = start(launcher);
        // The default "" means no event. Any other unknown value fires nothing, but still counts
        // as non-empty below: the next started activity is taken and the dialog is not drawn.
        String event = System.getProperty("launch", "");
        if (event.equals("terms")) {
            // performClick runs the listener at once; an activity it starts is only recorded, and
            // is picked up after the looper idles.
            shown.findViewById(com.fastcharger.powerbattery.R.id.terms).performClick();
        } else if (event.equals("connected")) {
            // The broadcast reaches its receivers only when the main looper is idled below.
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        } else if (event.equals("disconnected")) {
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        } else if (event.equals("full")) {
            // Replaces the sticky 80% intent, so later registrations for ACTION_BATTERY_CHANGED
            // get level 100 of 100 with status full.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        }
        // Runs every main-looper task due now, including the broadcasts; tasks posted with a delay
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started intents without launching them; this takes the oldest one.
        Intent next = shadowOf(app).getNextStartedActivity();
        // With no event, a start recorded during launch is ignored, so the launcher activity stays
        // the one saved.
        if (!event.isEmpty() && next != null) {
            shown = start(next);
        }
        View screen = shown.getWindow().getDecorView();
        // Taken before drawing; it may be a dialog opened during launch or by the event.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + shown.getClass().getName());
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (event.isEmpty() && dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(dialogView);
            // Centres the dialog over the screen, e.g. a 300x200 dialog decor on a 360x640 screen
            // shifts the canvas by (30, 220).
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or this throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * Needs an intent with an explicit component. A class that is not an Activity fails in
     * asSubclass, and setup() drives the activity through create, start, resume and visible before
     * get returns it.
     */
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first and pre-order: a parent's text prints before its children's. Invisible and gone
     * views are skipped along with their whole subtree, and Buttons and EditTexts print too
     * because they are TextViews.
     */
    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
