/*
 * Runs ConfigManager.fetchConfig against a local HttpServer whose status and body the tests
 * change, and reads the outcome from the Prefs flags, ConfigHolder.config and AdUtils. Each fetch
 * ends with exactly one EventLogger log entry, so the helpers count those entries and pump the
 * main looper until one more appears. setUp first waits for the app's own failed startup fetch,
 * clears ConfigHolder and marks the app as just installed. It then points the config.url system
 * property at the server, and tearDown restores the property.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solid.lock.bean.ConfigData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads status and body while test methods write
     * them.
     */
    private volatile int status = 200;
    private volatile String body;
    private final Prefs prefs = Prefs.getInstance();
    /**
     * Read when the instance is built, before setUp overrides the property, so tearDown can put
     * the pom's value back.
     */
    private final String configUrl = System.getProperty("config.url");

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's own fetch at start, to the pom's address where nothing listens, reports first
        awaitEvent(0);
        assertTrue(ShadowLog.getLogsForTag("EventLogger").get(0).msg.startsWith("config_fail"));
        // Cleared so that ConfigHolder.config holds only what this test's fetches apply.
        ConfigHolder.config = null;
        // Install time set to now; the delay rule checked in fetchAppliesServedConfig measures
        // from it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        // the config server stand-in: serves stubs/config/lock_clean.json (or the body a test sets)
        body = new String(Files.readAllBytes(Paths.get("stubs/config/lock_clean.json")), StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler reads status and body on every request, so a change made mid-test applies to
        // the next fetch.
        server.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        System.setProperty("config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/lock_clean.json");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // the pom's address again, for the apps of later tests
        System.setProperty("config.url", configUrl);
    }

    /** Runs ConfigManager.fetchConfig and waits for the loader's event on the main thread. */
    private void fetch() throws Exception {
        // Counted before the fetch so that awaitEvent waits for exactly one more entry.
        int events = ShadowLog.getLogsForTag("EventLogger").size();
        ConfigManager.getInstance().fetchConfig();
        awaitEvent(events);
    }

    /** Runs the main looper until EventLogger has logged one event more than the given count. */
    private static void awaitEvent(int events) throws Exception {
        // Up to 1000 rounds of 10 ms each; idling runs the loader's posted main-thread work that
        // logs the event.
        for (int i = 0; i < 1000 && ShadowLog.getLogsForTag("EventLogger").size() == events; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when no event arrived in time, or when more than one did.
        assertEquals(events + 1, ShadowLog.getLogsForTag("EventLogger").size());
    }

    private boolean[] flags() {
        // Three triples in the order lock, clean, wifi, each as in-app switch, name and close.
        return new boolean[]{prefs.isShowInappLockSwitch(), prefs.isShowLockName(), prefs.isShowLockClose(),
                prefs.isShowInappCleanSwitch(), prefs.isShowCleanName(), prefs.isShowCleanClose(),
                prefs.isShowInappWifiSwitch(), prefs.isShowWifiName(), prefs.isShowWifiClose()};
    }

    @Test
    public void fetchAppliesServedConfig() throws Exception {
        // With no config applied yet, ads are allowed.
        assertTrue(AdUtils.isCanShowAd());
        fetch();
        // Values as served from lock_clean.json.
        assertArrayEquals(new boolean[]{true, true, false, true, false, true, false, true, true}, flags());
        assertEquals(3, prefs.getOffLockShowType());
        assertEquals(30, ConfigHolder.config.lockConfig.delay_time);
        // delay_status 1, 30 minutes after install: no ad yet
        assertFalse(AdUtils.isCanShowAd());
    }

    @Test
    public void partialConfigAndLockTypeOnlyFirstTime() throws Exception {
        body = "{\"lockConfig\":{\"is_show_inapp_switch\":false,\"is_show_name\":false,\"is_show_close\":false,\"lock_type\":\"5\"}}";
        fetch();
        // lock flags written, the rest stop at the missing cleanConfig: earlier values, type not set
        assertArrayEquals(new boolean[]{false, false, false, true, true, true, true, true, true}, flags());
        // The first-set flag is still true and the type stays 2, because applying stopped before
        // the lock type.
        assertTrue(prefs.isFirstSetLockType());
        assertEquals(2, prefs.getOffLockShowType());

        // Empty clean and wifi configs let applying reach lock_type, which sets 5. A later fetch
        // serving 4 leaves it at 5, because the type is taken only the first time.
        body = body.replace("}}", "},\"cleanConfig\":{},\"wifiConfig\":{}}");
        fetch();
        assertEquals(5, prefs.getOffLockShowType());
        body = body.replace("\"5\"", "\"4\"");
        fetch();
        assertEquals(5, prefs.getOffLockShowType());
    }

    @Test
    public void failedFetchChangesNothing() throws Exception {
        fetch();
        ConfigData applied = ConfigHolder.config;
        boolean[] flags = flags();
        // Four failing fetches in turn: a 500 status, a body that is not JSON, and a stopped
        // server. fetch() still requires each to log one event.
        status = 500;
        fetch();
        status = 200;
        body = "{not json";
        fetch();
        server.stop(0);
        fetch();
        // Same instance, so no failing fetch replaced the applied config.
        assertSame(applied, ConfigHolder.config);
        assertArrayEquals(flags, flags());
    }
}
