/*
 * Carries a single boolean telling receivers whether the app switched to the background or back.
 */
package com.pelnenex.tortatix.eventbus;

public class EBSwitchActivityTask {
    private boolean switchBackground;

    public EBSwitchActivityTask(boolean switchBackground) {
        this.switchBackground = switchBackground;
    }

    public boolean isSwitchBackground() {
        return switchBackground;
    }

    public void setSwitchBackground(boolean switchBackground) {
        this.switchBackground = switchBackground;
    }
}
