/*
 * Turns the screen off while something is close to the proximity sensor, by holding a proximity
 * screen-off wake lock. startSensor creates the wake lock when needed and registers the singleton
 * as a proximity listener. Each new reading acquires the lock when near and releases it when far.
 * stopSensor unregisters, releases the lock and clears the state, so the next startSensor starts
 * over. Every entry point goes through one shared instance, so all callers share its fields.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

public class WakeLock implements SensorEventListener {
    private static final String TAG = "WakeLock";
    private PowerManager.WakeLock mWakelock;
    private SensorManager mSensorManager;
    private float mCurrentDistance = Float.NaN; // 增加一个对象变量，每次触发时记录最近一次的值，防止干扰
    private static final float sInitDistance = Float.NaN;
    /**
     * Tag passed to PowerManager.newWakeLock.
     */
    public static String WAKE_TAG = "app:bright";

    private volatile static WakeLock sWakeLock; // 主要在此处加volatile消除双重锁定的隐患
    // 单例模式
    private static WakeLock getInstance() {
        // Creates the instance only once, even when several threads call at the same time.
        if (sWakeLock == null) {
            synchronized (WakeLock.class) {
                if (sWakeLock == null) {
                    sWakeLock = new WakeLock();
                }
            }
        }
        return sWakeLock;
    }

    private WakeLock() {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
            try {
                float distance = event.values[0];
                // A reading equal to the last one causes no change. The initial NaN equals no
                // reading, so the first reading is always handled.
                if (mCurrentDistance == distance) {
                    PalLog.d(TAG, "onSensorChanged:same dis=" + distance);
                    return;
                }
                mCurrentDistance = distance;
                // Near acquires the wake lock, which turns the screen off; far releases it.
                if (isProximitySensorNearby(event)) {
                    wakeAndUnlock(true);
                } else {
                    wakeAndUnlock(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void releaseSensor(){
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Any held lock is released before the reference is dropped, so stopping does not leave
        // the screen forced off.
        wakeAndUnlock(false);
        // Resetting to NaN makes the first reading after the next start count as a change.
        mCurrentDistance = sInitDistance;
        mSensorManager = null;
        mWakelock = null;
    }

    private void checkWakeLock(Context ctx) {
        if (ctx == null) {
            PalLog.d(TAG, "checkWakeLock:context is null>error!");
            return;
        }
        // Only missing pieces are created, so repeated startSensor calls do not register the
        // listener twice.
        if (mWakelock == null) {
            PowerManager pm = (PowerManager) ctx.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                // If PowerManager is unavailable, the lock stays null and readings change nothing.
                mWakelock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKE_TAG);
            }
        }
        if (mSensorManager == null) {
            Context appCtx = ctx.getApplicationContext();
            mSensorManager = (SensorManager) appCtx.getSystemService(Context.SENSOR_SERVICE);
            Sensor mProximiny = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
    /*
     *
     * Lock or unlock the screen. True for Lock the screen, false for unlock the
     * screen.
     */
    private synchronized void wakeAndUnlock(boolean lockScreen) {
        PalLog.d(TAG, "wakeAndUnlock lockScreen = " + lockScreen);
        try {
            // Acquire and release are guarded by isHeld, so repeated near or far calls do not
            // stack acquisitions or release a lock that is not held.
            if (lockScreen) {
                if (mWakelock != null && !mWakelock.isHeld()) {
                    PalLog.d(TAG, "wakeAndUnlock:acquire");
                    mWakelock.acquire();
                }
            } else {
                if (mWakelock != null && mWakelock.isHeld()) {
                    PalLog.d(TAG, "wakeAndUnlock:release");
                    mWakelock.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PalLog.d(TAG, e.getMessage());
            // After a failure the lock is dropped. The next startSensor creates a new one, because
            // checkWakeLock builds a lock only while this field is null.
            mWakelock = null;
        }
    }

    /*
     * judge if the phone is close to user's face
     */
    public static boolean isProximitySensorNearby(SensorEvent event) {
        if (event == null) {
            return false;
        }
        Sensor sensor = event.sensor;
        if (sensor == null) {
            return false;
        }
        // A reading counts as near when it is below 4.001, or below the sensor's maximum range
        // when that range is smaller. With range 5, a reading of 0 is near and 5 is far; with
        // range 1, 0 is near and 1 is far.
        float threshold = 4.001f;
        float distance = event.values[0];
        float maxDistance = sensor.getMaximumRange(); // 以防各种设备的情况不一样，所以在允许范围内以设备的为准
        PalLog.d(TAG, "isProximitySensorNearby:event.values[0]=" + distance + " max=" + maxDistance);
        if (maxDistance <= threshold) {
            // 临界不能大于设备上的
            maxDistance = maxDistance > 4.001f ? 4.001f : maxDistance;
            threshold = maxDistance;
        }
        if (distance < threshold) {
            return true;
        } else {
            return false;
        }
    }

    public static void startSensor(Context context) {
        PalLog.d(TAG, "startSensor");
        getInstance().checkWakeLock(context);
    }

    public static void stopSensor() {
        PalLog.d(TAG, "stopSensor");
        getInstance().releaseSensor();
    }

}
