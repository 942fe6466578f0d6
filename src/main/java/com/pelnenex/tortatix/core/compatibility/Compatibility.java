/*
 * Static entry points: one forwards the Bluetooth audio event name lookup, the other builds a
 * scale gesture detector with its listener already attached.
 */
package com.pelnenex.tortatix.core.compatibility;

import android.content.Context;

public class Compatibility {

	public static String getAudioManagerEventForBluetoothConnectionStateChangedEvent() {
        // Delegates to ApiFourteenPlus and returns its value unchanged.
        return ApiFourteenPlus.getAudioManagerEventForBluetoothConnectionStateChangedEvent();
	}

	public static CompatibilityScaleGestureDetector getScaleGestureDetector(Context context, CompatibilityScaleGestureListener listener) {
		CompatibilityScaleGestureDetector scaleGestureDetector = new CompatibilityScaleGestureDetector(context);
		scaleGestureDetector.setOnScaleListener(listener);
		
		return scaleGestureDetector;
	}
	
}
