/*
 * Single-method contract for acting on a decoded QR code string, reporting the outcome as a
 * boolean.
 */
package com.pelnenex.tortatix.activity.scan.handler.qrcode;

public interface IDealDecodeResultHandler {
    public boolean dealResult(String result);
}
