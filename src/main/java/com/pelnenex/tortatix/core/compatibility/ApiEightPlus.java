/*
 * Returns the AudioManager broadcast action for Bluetooth SCO audio state changes, marked for API
 * 8.
 */
package com.pelnenex.tortatix.core.compatibility;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ApiEightPlus {

	public static String getAudioManagerEventForBluetoothConnectionStateChangedEvent() {
		return AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED;
	}

}
