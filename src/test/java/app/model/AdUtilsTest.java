/*
 * Checks the install-delay gate of AdUtils.isCanShowAd against a shadowed first install time.
 */
package app.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.solid.lock.bean.ConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void falseOnlyInsideTheConfiguredDelayAfterInstall() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigHolder.config = new ConfigData();
        ConfigHolder.config.lockConfig = new ConfigData.LockConfig();
        ConfigHolder.config.lockConfig.delay_status = 1;
        // delay_time is in minutes: 10 means ads wait 600,000 ms after install.
        ConfigHolder.config.lockConfig.delay_time = 10;
        long now = System.currentTimeMillis();

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = now - 9 * 60 * 1000;
        // Installed 9 minutes ago with a 10 minute delay: still inside it, so false.
        assertFalse(AdUtils.isCanShowAd());
        ConfigHolder.config.lockConfig.delay_status = 0;
        // delay_status 0 turns the gate off at the same install time.
        assertTrue(AdUtils.isCanShowAd());
        ConfigHolder.config.lockConfig.delay_status = 1;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = now - 11 * 60 * 1000;
        // 11 minutes ago is past the 10 minute delay, so true.
        assertTrue(AdUtils.isCanShowAd());
        ConfigHolder.config = null;
        // With no config at all, ads are allowed.
        assertTrue(AdUtils.isCanShowAd());
    }
}
