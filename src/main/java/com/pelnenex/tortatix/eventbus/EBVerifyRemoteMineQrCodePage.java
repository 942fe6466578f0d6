/*
 * Carries an int that decides whether the QR-code card page may open. The allowed values are not
 * defined in this class.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 通过EventBus通知是否可以打开我的二维码名片页面.
 */
public class EBVerifyRemoteMineQrCodePage {

    private int isOpenMineQrCodePage;

    public EBVerifyRemoteMineQrCodePage(int isOpenMineQrCodePage) {
        this.isOpenMineQrCodePage = isOpenMineQrCodePage;
    }

    public int getIsOpenMineQrCodePage() {
        return isOpenMineQrCodePage;
    }

    public void setIsOpenMineQrCodePage(int isOpenMineQrCodePage) {
        this.isOpenMineQrCodePage = isOpenMineQrCodePage;
    }
}
