/*
 * Checks the shared message cache, which keeps one message per id with the newest first. Its
 * notification count tallies every add, duplicates included. That count only comes through when
 * this app is listed in the secure setting enabled_notification_listeners. clear() is called first
 * so that messages left on the shared instance by earlier use do not skew the list or the counts.
 */
package app.model;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;

import com.solid.lock.bean.NotiMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotiMsgCacheTest {

    @Test
    public void newestFirstOnePerIdCountAsWritten() {
        Application app = RuntimeEnvironment.getApplication();
        NotiMsgCache cache = NotiMsgCache.getInstance();
        cache.clear();
        NotiMsgBean a1 = new NotiMsgBean(), b = new NotiMsgBean(), a2 = new NotiMsgBean();
        cache.addMessage("a", a1);
        cache.addMessage("b", b);
        cache.addMessage("a", a2);
        // a2 replaced a1 under id "a" and, as the newest, sits ahead of b, while the count checked
        // below still reads 3 because all three adds are counted.
        assertEquals(Arrays.asList(a2, b), cache.getMessages());

        // without notification access the count reads 1
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        assertEquals(1, cache.getNotificationCount());
        // Listing this package's component as package/.Listener in the setting is what lets the
        // real count through instead of the fixed 1.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.Listener");
        assertEquals(3, cache.getNotificationCount());
        cache.clear();
        assertEquals(0, cache.getNotificationCount());
        assertTrue(cache.getMessages().isEmpty());
    }
}
