/*
 * Checks that FlashLightManager switches the torch on and then off, reading the flash mode from a
 * newly opened camera after each call; each call must also return true.
 */
package app.model;

import static org.junit.Assert.*;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashLightManagerTest {

    @Test
    public void torchModeSetOnAndOff() {
        FlashLightManager light = FlashLightManager.getInstance();
        // Robolectric's cameras of one id share their parameters
        assertTrue(light.turnOn());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Camera.open().getParameters().getFlashMode());
        assertTrue(light.turnOff());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open().getParameters().getFlashMode());
    }
}
