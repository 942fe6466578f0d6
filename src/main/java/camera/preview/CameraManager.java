/*
 * Finds the back-facing camera that has a flash and switches its torch on or off for the scan
 * page. getInstance builds one shared instance, which looks up the camera id at once, and
 * refreshParameters can redo that lookup. Every on/off call goes through setTorch, which does
 * nothing when no such camera was found.
 */
package camera.preview;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;

import com.pelnenex.tortatix.utils.PalLog;

/**
 * The back camera's flash used as a light for the scan page (through camera2 torch mode,
 * Android 6 and newer).
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    /**
     * This is volatile so the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile CameraManager sInstance;

    private final android.hardware.camera2.CameraManager mSystemCameraManager;
    private String mFlashCameraId;

    private CameraManager(Context context) {
        // The application context is used so the singleton holds no activity.
        mSystemCameraManager = (android.hardware.camera2.CameraManager)
                context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        refreshParameters();
    }

    public static CameraManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CameraManager.class) {
                if (sInstance == null) {
                    sInstance = new CameraManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Looks up again which back camera has a flash. */
    public void refreshParameters() {
        // The id is cleared first, so a failed or fruitless search leaves no stale id and setTorch
        // returns early.
        mFlashCameraId = null;
        if (mSystemCameraManager == null) {
            return;
        }
        try {
            // The first camera in list order that is back-facing and reports a flash is used.
            for (String id : mSystemCameraManager.getCameraIdList()) {
                CameraCharacteristics c = mSystemCameraManager.getCameraCharacteristics(id);
                Boolean hasFlash = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(hasFlash) && facing != null
                        && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    mFlashCameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            PalLog.e(TAG, "refreshParameters:" + e);
        }
    }

    public void turnOnFlash() {
        setTorch(true);
    }

    public void turnOffFlash() {
        setTorch(false);
    }

    public void turnOnTorch() {
        setTorch(true);
    }

    private void setTorch(boolean on) {
        // setTorchMode exists from API 23 (M), so older devices only log and return.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
                || mSystemCameraManager == null || mFlashCameraId == null) {
            PalLog.d(TAG, "setTorch: no flash");
            return;
        }
        try {
            mSystemCameraManager.setTorchMode(mFlashCameraId, on);
        } catch (CameraAccessException | RuntimeException e) {
            PalLog.e(TAG, "setTorch " + on + ":" + e);
        }
    }
}
