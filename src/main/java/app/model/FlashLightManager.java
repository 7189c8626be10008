/*
 * Drives the camera flash as a torch through the legacy android.hardware.Camera API. A single
 * instance, created with double-checked locking, holds one opened camera with its preview started.
 * turnOn and turnOff are synchronized, reopen the camera when it is still null, and report success
 * as a boolean. In turnOn, failures also store the light status as off in Prefs; turnOff leaves
 * Prefs unchanged.
 */
package app.model;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

/**
 * <p>Description: this is flash light utile</p>
 */
public class FlashLightManager {
    /**
     * The field is volatile so that, under double-checked locking, other threads see a fully
     * constructed instance once it is non-null.
     */
    private static volatile FlashLightManager sInstance = null;
    private Camera camera;

    /**
     * If the camera cannot be opened, the failure is only logged and camera stays null, so turnOn
     * and turnOff try to open it again later.
     */
    public FlashLightManager() {
        if (camera == null) {
            try {
                camera = Camera.open();
                camera.startPreview();
            } catch (Throwable t) {
                AppLog.log("LightMgr", "FlashLightMgr error " + t.getMessage());
            }
        }
    }

    public static FlashLightManager getInstance() {
        if (sInstance == null) {
            synchronized (FlashLightManager.class) {
                if (sInstance == null) {
                    sInstance = new FlashLightManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized boolean turnOff() {
        boolean turnOff = false;
        try {
            // When the camera cannot be opened, this returns false at once, before any parameters
            // are touched.
            if (camera == null) {
                try {
                    camera = Camera.open();
                    camera.startPreview();
                } catch (Throwable t) {
                    AppLog.log("LightMgr", "turnOff 1 error " + t.getMessage());
                    return turnOff;
                }
            }
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            // Runs after the flash mode has been switched off. Success is reported only if both
            // steps complete without throwing.
            camera.cancelAutoFocus();
            turnOff = true;
        } catch (Throwable t) {
            AppLog.log("LightMgr", " turnOff 2 error " + t.getMessage());
        }
        return turnOff;
    }

    public synchronized boolean turnOn() {
        boolean flashOn = false;

        try {
            if (camera == null) {
                try {
                    camera = Camera.open();
                    camera.startPreview();
                } catch (Throwable t) {
                    AppLog.log("LightMgr", "turnOn 1 error " + t.getMessage());
                    // Keeps the stored light status consistent with the torch not being on.
                    Prefs.getInstance().setLightStatus(false);
                    return flashOn;
                }
            }
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);

            // google-branded and huawei devices get a preview texture
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            // BRAND is matched by substring and MANUFACTURER by exact equality, both after
            // lowercasing. Only those devices get a SurfaceTexture preview target.
            if (Build.BRAND.toLowerCase().contains("google") || manufacturer.equals("huawei")) {
                camera.setPreviewTexture(new SurfaceTexture(0));
            }
            flashOn = true;
        } catch (Throwable t) {
            AppLog.log("LightMgr", " turnOn 2 error " + t.getMessage());
            Prefs.getInstance().setLightStatus(false);
        }
        return flashOn;
    }
}
