package com.pelnenex.tortatix.core.compatibility;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ApiFourteenPlus {

	/**
	 * Broadcast action fired when the Bluetooth SCO audio state is updated (it also reports
	 * SCO_AUDIO_STATE_CONNECTING).
	 */
	public static String getAudioManagerEventForBluetoothConnectionStateChangedEvent() {
		return AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED;
	}

}
