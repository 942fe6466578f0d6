/*
 * Carries whether the original-image option is selected on the image preview screen, as one
 * boolean with a getter and setter.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新图片预览界面“原图”
 */
public class EBSelectPreviewOriginal {

    boolean mIsSelectOriginal;

    public EBSelectPreviewOriginal(boolean isSelectOriginal) {
        this.mIsSelectOriginal = isSelectOriginal;
    }

    public boolean ismIsSelectOriginal() {
        return mIsSelectOriginal;
    }

    public void setmIsSelectOriginal(boolean mIsSelectOriginal) {
        this.mIsSelectOriginal = mIsSelectOriginal;
    }
}
