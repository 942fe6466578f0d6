/*
 * Immutable event: both flags are set only by the constructor and there are no setters, so
 * receivers see exactly what was posted.
 */
package com.pelnenex.tortatix.eventbus;

public class EBChangeToBluetoothPlay {

    // 记录更新后的蓝牙连接状态 true：连接  false：断开
    private boolean blueToothPlayState;
    // 是否是由于SOC播放导致的蓝牙播放状态改变 true: 是
    private boolean isSocStateChange;

    /**
     * The connection state comes first and the SOC flag second. Both are booleans, so swapping
     * them still compiles but reverses their meaning.
     */
    public EBChangeToBluetoothPlay(boolean blueToothPlayState, boolean isSocStateChange) {
        this.blueToothPlayState = blueToothPlayState;
        this.isSocStateChange = isSocStateChange;
    }

    public boolean isBlueToothPlayState() {
        return blueToothPlayState;
    }

    public boolean isSocStateChange() {
        return isSocStateChange;
    }
}
