/*
 * Lazily created singleton that watches the proximity sensor and reports each change between near
 * and far to one listener. startProximitySensor registers an internal SensorEventListener at UI
 * rate when the device has a proximity sensor. stopProximitySensor unregisters it and resets the
 * last state to far. Readings are compared with the last recorded state, so only transitions
 * notify and a first far reading after start produces no callback.
 */
package com.pelnenex.tortatix.receiver;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.utils.PalLog;

public class ProximitySensorReceiver {

    private final static String TAG = "ProximitySensorReceiver";
    private static ProximitySensorReceiver mInstance ;


    /**
     * Starts false and is reset to false on stop, so a near reading right after start always
     * triggers a callback.
     */
    private boolean sLastProximitySensorValueNearby;
    private OnSensorChangedListener mOnSensorChangedListener;


    private ProximitySensorReceiver() {
    }


    public static ProximitySensorReceiver getInstance() {
        if (mInstance == null) {
            mInstance = new ProximitySensorReceiver();
        }
        return mInstance;
    }


    private SensorEventListener sProximitySensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Zero-timestamp events are dropped, so they neither change state nor notify.
            if (event.timestamp == 0) {
                return;
        	}

            if (isProximitySensorNearby(event).booleanValue() != sLastProximitySensorValueNearby) {
                sLastProximitySensorValueNearby = isProximitySensorNearby(event).booleanValue();
                proximityNearbyChanged();
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Do nothing
        }
    };



    /**
     * Example: a sensor with a 5 cm range reporting 3 keeps the 4.001 threshold and counts as
     * near. A binary sensor with max range 1 reporting 1 uses threshold 1, and 1 < 1 is false, so
     * it is far; reporting 0 is near.
     */
    public static Boolean isProximitySensorNearby(final SensorEvent event) {

        float threshold = 4.001f; // <= 4 cm is near
        final float distanceInCm = event.values[0];
        final float maxDistance = event.sensor.getMaximumRange();
        PalLog.d(TAG, "Proximity sensor report [" + distanceInCm + "] , for max range [" + maxDistance + "]");
        if (maxDistance <= threshold) {
            // Case binary 0/1 and short sensors
            threshold = maxDistance;
        }
        return distanceInCm < threshold;
    }


    private void proximityNearbyChanged() {
        if (mOnSensorChangedListener != null) {
            mOnSensorChangedListener.onSensorChanged(sLastProximitySensorValueNearby);
        }
    }



    public void setOnSensorChangedListener(OnSensorChangedListener mOnSensorChangedListener) {
        this.mOnSensorChangedListener = mOnSensorChangedListener;
    }


    public interface OnSensorChangedListener {
        void onSensorChanged(boolean nearby);
    }


    /**
     * Starts the proximity sensor (if there is one)
     *
     */
    public synchronized void startProximitySensor() {
        try {
            SensorManager sm = (SensorManager) MyAppApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
            // Can be null if no sensor
            Sensor proximitySensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            // Without a proximity sensor nothing is registered and no error is raised, so the
            // listener never fires.
            if (proximitySensor != null) {
                // And the listener
                sm.registerListener(sProximitySensorListener, proximitySensor, SensorManager.SENSOR_DELAY_UI);
                PalLog.d(TAG, "Proximity sensor detected, registering");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops the proximity sensor
     *
     */
    public synchronized void stopProximitySensor() {
        try {
            SensorManager sm = (SensorManager)  MyAppApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
            // Resetting the state makes the next start treat a near reading as a change.
            sm.unregisterListener(sProximitySensorListener);
            sLastProximitySensorValueNearby = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
}
