package com.pelnenex.tortatix.screenshot;

/**
 * 屏幕截屏回调
 */
public interface IScreenShotCallback {

    /**
     * 截屏回调
     *
     * @param imagePath
     */
    void screenShotToken(String imagePath, long takenDate);
}
