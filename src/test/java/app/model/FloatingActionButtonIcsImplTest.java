/*
 * Drives FloatingActionButtonIcsImpl's show, hide and rotation handling on a
 * VisibilityAwareImageButton. The calls list records every VisibilityCallback call and every
 * shadow rotation, so tests can assert both order and count. The animated paths need the button
 * laid out in an Activity: layOut does that, and then idling the main looper runs the animation
 * frames. A button that was never laid out switches visibility at once.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.VisibilityAwareImageButton;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingActionButtonIcsImplTest {

    /**
     * Shared log that each test asserts against exactly.
     */
    private final List<String> calls = new ArrayList<>();
    private final FabBase.VisibilityCallback callback = new FabBase.VisibilityCallback() {
        @Override
        public void onShown() {
            calls.add("shown");
        }

        @Override
        public void onHidden() {
            calls.add("hidden");
        }
    };
    private Activity activity;
    private VisibilityAwareImageButton button;
    private FloatingActionButtonIcsImpl impl;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new VisibilityAwareImageButton(activity);
        // The shadow listener records each rotation it is handed.
        impl = new FloatingActionButtonIcsImpl(button, new ShadowConfig(), new ShadowHelper.ShadowListener() {
            @Override
            public void setRotation(float rotation) {
                calls.add("rotation " + rotation);
            }
        });
    }

    private void layOut() {
        activity.setContentView(button);
        shadowOf(Looper.getMainLooper()).idle();
        // The animated path depends on layout, so this check guards that precondition.
        assertTrue(button.isLaidOut());
    }

    @Test
    public void laidOutButtonHidesAndShowsAnimated() {
        layOut();
        impl.hide(callback, false);
        // Right after hide, isHidden is already true, but the button is still visible and no
        // callback has fired, because no frame has run yet.
        assertTrue(impl.isHidden());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(calls.isEmpty());
        // Idling runs the animation's frames to its end.
        shadowOf(Looper.getMainLooper()).idle();
        // At the end the button is INVISIBLE rather than GONE, at scale 0, and onHidden has fired
        // once.
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(0f, button.getScaleX(), 0f);
        assertEquals(Arrays.asList("hidden"), calls);

        impl.show(callback, false);
        assertTrue(impl.isShown());
        // Show starts from alpha 0 and ends at scale 1 and alpha 1, with onShown after the earlier
        // onHidden.
        assertEquals(0f, button.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(1f, button.getScaleX(), 0f);
        assertEquals(1f, button.getAlpha(), 0f);
        assertEquals(Arrays.asList("hidden", "shown"), calls);
    }

    @Test
    public void buttonNotLaidOutChangesVisibilityAtOnce() {
        // Not laid out, so the button goes to GONE at once. Repeating a hide or a show adds no
        // callback, so calls holds only one of each.
        impl.hide(callback, true);
        assertEquals(View.GONE, button.getVisibility());
        impl.hide(callback, true);
        impl.show(callback, true);
        assertEquals(View.VISIBLE, button.getVisibility());
        impl.show(callback, true);
        assertEquals(Arrays.asList("hidden", "shown"), calls);
    }

    @Test
    public void showDuringHideStopsTheHide() {
        layOut();
        impl.hide(callback, true);
        // The start and four frames of the hide.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The hide is partly run: the button has shrunk but is not yet hidden.
        assertTrue(button.getScaleX() < 1f);
        // A show during the hide cancels it, so onHidden never fires and the button ends fully
        // visible at scale 1.
        impl.show(callback, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(1f, button.getScaleX(), 0f);
        assertEquals(Arrays.asList("shown"), calls);
    }

    @Test
    public void rotationTurnsTheShadowBack() {
        // A 45-degree rotation reaches the shadow as -45. The second call, with the rotation
        // unchanged, records nothing.
        button.setRotation(45f);
        impl.onRotationChanged();
        impl.onRotationChanged();
        assertEquals(Arrays.asList("rotation -45.0"), calls);
    }
}
