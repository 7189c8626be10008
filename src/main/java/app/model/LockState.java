/*
 * Singleton that builds the lock view and tracks it: createView inflates the layout, applies the
 * background set earlier, wires unlock, records the view as lockView and marks showing, while
 * refresh fills the texts of the recorded view. lockView is package-visible so LockStateHelper can
 * clear it, after which refresh does nothing. The unlock click tears down whichever host holds the
 * view, an activity or the window manager.
 */
package app.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fastcharger.powerbattery.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lock view that shows, in LockActivity or in the overlay window, and whether one shows.
 */
public class LockState {
    private static LockState lockState = null;

    /**
     * Set true by createView and false by the unlock click; setShowing lets hosts change it at
     * other times.
     */
    private boolean showing;
    private Bitmap background;
    View lockView;

    private LockState() {
    }

    public static LockState getInstance() {
        if (lockState == null) {
            lockState = new LockState();
        }
        return lockState;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    /**
     * Lock view for the host activity, or for the overlay window when host is null. Unlock
     * finishes the host or removes the window.
     */
    public View createView(final Activity host) {
        // A null host inflates with the application context.
        final Context context = host != null ? host : AppContext.getContext();
        final View view = View.inflate(context, R.layout.lock_view, null);
        // A null background keeps the background defined in the layout.
        if (background != null) {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), background));
        }
        view.findViewById(R.id.tvUnlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showing = false;
                // Clears lockView only if no newer view has replaced it, so unlocking an old view
                // leaves a later one refreshable.
                if (lockView == view) {
                    lockView = null;
                }
                if (host != null) {
                    host.finish();
                } else {
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
                }
            }
        });
        lockView = view;
        showing = true;
        // Fills the texts right away, so the view never shows the layout's placeholder text.
        refresh();
        return view;
    }

    /**
     * Shows the current time, date, battery level and notification count on the lock view that
     * shows.
     */
    public void refresh() {
        if (lockView == null) {
            return;
        }
        // One Date feeds both texts, so time and date agree even at midnight.
        Date now = new Date();
        ((TextView) lockView.findViewById(R.id.tvTime)).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        ((TextView) lockView.findViewById(R.id.tvDate)).setText(new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now));
        ((TextView) lockView.findViewById(R.id.tvBattery)).setText(lockView.getContext().getString(R.string.battery_level, BatteryUtils.getBatteryLevel()));
        ((TextView) lockView.findViewById(R.id.tvNotiCount)).setText(String.valueOf(NotiMsgCache.getInstance().getNotificationCount()));
    }
}
