/*
 * Robolectric tests of the ad adapters' event order, driven by the main looper clock. Each test
 * loads an adapter with a Rec listener and compares the recorded event list; the failure codes
 * seen here are 1 for no fill, 2 for a timeout, 4 before SDK init and 6 without the SDK.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {

    /** Writes each event down and checks it comes from the adapter itself. */
    @SuppressWarnings("rawtypes")
    static class Rec extends AdListener {
        final List<String> events = new ArrayList<>();
        final Object source;

        Rec(Object source) {
            this.source = source;
        }

        void add(Object ad, String e) {
            // Every callback must carry the adapter under test, so an item's event passed up with
            // the item as source would fail here.
            assertSame(source, ad);
            events.add(e);
        }

        @Override public void onLoad(Object ad) { add(ad, "load"); }
        @Override public void onLoaded(Object ad) { add(ad, "loaded"); }
        @Override public void onFailed(Object ad, int code, String msg, Object err) { add(ad, "failed " + code); }
        @Override public void onBind(Object ad) { add(ad, "bind"); }
        @Override public void onShown(Object ad) { add(ad, "shown"); }
        @Override public void onImpression(Object ad) { add(ad, "impression"); }
        @Override public void onClicked(Object ad) { add(ad, "clicked"); }
        @Override public void onDismissed(Object ad) { add(ad, "dismissed"); }
    }

    /** The SDK is in the app only while sdk is true. */
    @Implements(AdUtils.class)
    public static class ShadowAdUtils {
        /**
         * Starts false, so the first load in a test using this shadow sees no SDK.
         */
        static boolean sdk;

        @Implementation
        protected static boolean isStartAppAvailable() { return sdk; }
    }

    /** The SDK as before SdkHelper.init has run. */
    @Implements(SdkHelper.class)
    public static class ShadowSdkNotInited {
        @Implementation
        protected static boolean isInitialized() { return false; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fresh for each test, since JUnit builds a new instance per test method; tests put limit or
     * timeout into it.
     */
    private final Map<String, Object> remote = new HashMap<>();

    private static void idle(long ms) {
        // Advances the paused main looper clock by ms and runs what falls due, so timers fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void fakeAdapterStartsThenFailsWithoutTimeout() {
        FakeAdapter ad = new FakeAdapter();
        Rec rec = new Rec(ad);
        ad.load(app, remote, rec);
        // A full minute passes after the failure, so a leftover timeout would show up as a second
        // event.
        idle(60000);
        assertEquals(List.of("load", "failed 1"), rec.events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        StartAppInterstitialAdapter ad = new StartAppInterstitialAdapter();
        Rec rec = new Rec(ad);
        ad.load(app, remote, rec);
        ad.show(); // not loaded yet: nothing
        assertEquals(List.of("load"), rec.events);
        idle(1000);
        assertEquals(List.of("load", "loaded"), rec.events);
        ad.show();
        // idle(0) runs the tasks already posted, which is when shown and impression are delivered.
        idle(0);
        assertEquals(List.of("load", "loaded", "shown", "impression"), rec.events);
        ShadowDialog.getLatestDialog().dismiss();
        idle(60000); // the answered load leaves no timeout behind
        assertEquals(List.of("load", "loaded", "shown", "impression", "dismissed"), rec.events);
    }

    @Test
    @Config(shadows = {ShadowAdUtils.class, ShadowSdkNotInited.class})
    public void interstitialFails6WithoutSdkAnd4WithoutInit() {
        StartAppInterstitialAdapter ad = new StartAppInterstitialAdapter();
        Rec rec = new Rec(ad);
        // First load: the shadow reports no SDK, giving 6; second load: SDK present but
        // isInitialized still false, giving 4. Neither load records a load event.
        ad.load(app, remote, rec);
        ShadowAdUtils.sdk = true;
        ad.load(app, remote, rec);
        assertEquals(List.of("failed 6", "failed 4"), rec.events);
    }

    @Test
    public void nativeListLoadsLimitAndResendsItemEvents() {
        // A limit of 3 yields exactly three items, and binding the one at index 1 shows the title
        // Ad 2.
        remote.put("limit", 3);
        final StartAppNativeListAdapter ad = new StartAppNativeListAdapter();
        final List<NativeAdRenderer> items = new ArrayList<>();
        Rec rec = new Rec(ad) {
            @Override public void onLoaded(Object o) {
                super.onLoaded(o);
                // Items are collected in onLoaded, once the list is complete.
                items.addAll(ad.getNativeAds());
            }
        };
        ad.load(app, remote, rec);
        idle(1000);
        // the items' own load and loaded stay inside: one loaded, from the list
        assertEquals(List.of("load", "loaded"), rec.events);
        assertEquals(3, items.size());
        TextView view = new TextView(app);
        items.get(1).bind(view);
        assertEquals("Ad 2", view.getText().toString());
        view.performClick();
        // Binding item 1 sends bind, shown and impression, and its click sends clicked, all
        // re-sent with the list adapter as source.
        assertEquals(List.of("load", "loaded", "bind", "shown", "impression", "clicked"), rec.events);
    }

    @Test
    public void nativeListWithNoAdsFailsNoFill() {
        // With limit 0 no ad comes back, so the load ends in failed 1.
        remote.put("limit", 0);
        StartAppNativeListAdapter ad = new StartAppNativeListAdapter();
        Rec rec = new Rec(ad);
        ad.load(app, remote, rec);
        idle(1000);
        assertEquals(List.of("load", "failed 1"), rec.events);
    }

    @Test
    public void loadWithoutAnswerInTimeFailsThroughTracker() {
        remote.put("timeout", 500);
        StartAppNativeListAdapter ad = new StartAppNativeListAdapter();
        Rec rec = new Rec(ad);
        ad.load(app, remote, rec);
        // With timeout 500, at 499 ms only load is recorded; the last millisecond brings failed 2.
        idle(499);
        assertEquals(List.of("load"), rec.events);
        idle(1);
        assertEquals(List.of("load", "failed 2"), rec.events);
    }
}
