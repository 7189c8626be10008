/*
 * Checks the app picker in both of its forms: FilterDialog shown over an Activity, and
 * FilterWindow added through the WindowManager. Both list the apps from AppUtils.getAllAppEntities
 * in a RecyclerView, and a touch down on the rlRoot view closes them. setUp installs a known user
 * package, and each tap's selection is read back from the AppSelectionStore singleton.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fastcharger.powerbattery.R;
import com.solid.lock.bean.AppEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the list a known package to find and tap.
        AppUtilsTest.install("com.example.user", 0);
    }

    /**
     * Dispatches a single ACTION_DOWN at (1,1) with the current uptime and no matching UP, so
     * closing must react to the down alone.
     */
    private static void touchDown(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void gridListsUserAppsAndATapTogglesTheSelection() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FilterDialog dialog = new FilterDialog(activity);
        dialog.show();
        // Idling runs layout, so the RecyclerView binds its children.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.recycler);
        List<String> apps = new ArrayList<>();
        for (AppEntity entity : AppUtils.getAllAppEntities()) {
            apps.add(entity.getPackageName());
        }
        // Every app gets a laid-out child.
        assertEquals(apps.size(), grid.getChildCount());
        // The index in the AppUtils list serves as the adapter position, so this relies on the
        // adapter keeping that order.
        View item = grid.findViewHolderForAdapterPosition(apps.indexOf("com.example.user")).itemView;
        ImageView tick = (ImageView) item.findViewById(R.id.ivTick);
        // The first click selects the app and shows the pressed tick; the second click undoes
        // both.
        item.performClick();
        assertTrue(AppSelectionStore.getInstance().isSelected("com.example.user"));
        assertEquals(R.drawable.tick_btn_notification_pressed, shadowOf(tick.getDrawable()).getCreatedFromResId());
        item.performClick();
        assertFalse(AppSelectionStore.getInstance().isSelected("com.example.user"));
        assertEquals(R.drawable.tick_btn_notification_default, shadowOf(tick.getDrawable()).getCreatedFromResId());

        touchDown(dialog.findViewById(R.id.rlRoot));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void windowClosesOnATouchOutside() throws Exception {
        // The real manager is kept both for the proxy to forward to and for reading added views
        // through its shadow.
        final WindowManager real = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl wm = Shadow.extract(real);
        // a system that refuses the window (no overlay permission): nothing shows, and a later show
        // is tried again
        Field windowManager = FilterWindow.class.getDeclaredField("windowManager");
        windowManager.setAccessible(true);
        // The proxy forwards every WindowManager call to the real manager except addView, which
        // throws BadTokenException. InvocationTargetException is unwrapped so callers see the
        // forwarded method's own exception.
        windowManager.set(FilterWindow.getInstance(), Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView")) throw new WindowManager.BadTokenException("permission denied");
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
        FilterWindow.getInstance().showFilterWindow();
        // The refused add leaves no view, and showFilterWindow did not throw.
        assertTrue(wm.getViews().isEmpty());
        // With the real manager back, a second show must add the window, so the refused attempt
        // left nothing that blocks a retry.
        windowManager.set(FilterWindow.getInstance(), real);
        FilterWindow.getInstance().showFilterWindow();
        assertEquals(1, wm.getViews().size());
        View root = wm.getViews().get(0);
        // The window's adapter holds one item per listed app.
        assertEquals(AppUtils.getAllAppEntities().size(), ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter().getItemCount());
        touchDown(root.findViewById(R.id.rlRoot));
        // A touch down on the root removes the window again.
        assertTrue(wm.getViews().isEmpty());
    }
}
