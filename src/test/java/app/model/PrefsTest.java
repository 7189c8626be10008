/*
 * Reads every Prefs value on a fresh store to pin its default, then writes some values and checks
 * both the getter and the raw SpUtils keys that some setters write as a side effect. The two time
 * defaults follow the current clock, so they are compared with a 1000 ms tolerance against a time
 * taken just before.
 */
package app.model;

import static org.junit.Assert.*;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void valuesAndDefaultsAsWritten() {
        Prefs prefs = Prefs.getInstance();
        long now = System.currentTimeMillis();
        assertFalse(prefs.isUsingLock() || prefs.isVip() || prefs.isUsingWifiCheck() || prefs.isJumpClean()
                || prefs.isLightStatus() || prefs.isUsingAdCache());
        assertTrue(prefs.isShowInappLockSwitch() && prefs.isShowInappCleanSwitch() && prefs.isShowInappWifiSwitch()
                && prefs.isShowLockName() && prefs.isShowLockClose() && prefs.isShowCleanName()
                && prefs.isShowCleanClose() && prefs.isShowWifiName() && prefs.isShowWifiClose()
                && prefs.isFirstSetLockType());
        assertEquals(-1L, prefs.getPreForceOpenWifiTime());
        assertEquals(-1L, prefs.getShowCleanTime());
        assertEquals(-1L, prefs.getLockShowTypeInterval());
        assertEquals(0, prefs.getShowWifiCount());
        assertEquals(0, prefs.getLockShowTypeIndex());
        assertEquals(2, prefs.getOffLockShowType());
        assertEquals("-1", prefs.getWifiDay());
        assertEquals("", prefs.getShowVideoDay());
        assertEquals(now, prefs.getUserCloseLockTime(), 1000);
        // The clean-show default sits 30000 ms before now: a now of 1,000,000 gives about 970,000.
        assertEquals(now - 30000L, prefs.getLastCleanShowTime(), 1000);

        prefs.setUsingLock(true);
        assertTrue(prefs.isUsingLock());
        // Turning the lock on leaves userCloseLockTime unwritten, so the probe default -5 comes
        // back; turning it off, below, stores a value there.
        assertEquals(-5L, SpUtils.get("userCloseLockTime", -5L));
        prefs.setUsingLock(false);
        assertFalse(prefs.isUsingLock());
        assertNotEquals(-5L, SpUtils.get("userCloseLockTime", -5L));
        prefs.setJumpClean(false);
        // Turning clean-jumping off likewise stores a value under userCloseCleanTime.
        assertNotEquals(-5L, SpUtils.get("userCloseCleanTime", -5L));
        prefs.setOffLockShowType(3);
        assertEquals(3, prefs.getOffLockShowType());
        // Choosing an off-lock show type also stores an interval, so it no longer reads the -1
        // default.
        assertNotEquals(-1L, prefs.getLockShowTypeInterval());
        prefs.saveWifiDay();
        // saveWifiDay stores the day string SettingsUtils.getCurrentDay gives, replacing the "-1"
        // default.
        assertEquals(SettingsUtils.getCurrentDay(), prefs.getWifiDay());
        prefs.setShowWifiCount(5);
        assertEquals(5, prefs.getShowWifiCount());
        prefs.setShowLockClose(false);
        assertFalse(prefs.isShowLockClose());
        prefs.markFirstSetLockTypeDone();
        assertFalse(prefs.isFirstSetLockType());
    }
}
