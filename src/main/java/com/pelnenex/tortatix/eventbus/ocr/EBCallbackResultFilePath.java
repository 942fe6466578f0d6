/*
 * Carries four values supplied together to the constructor: whether the operation was canceled, a
 * callback function string, a file path and an ocrResult string. Each has its own getter and
 * setter.
 */
package com.pelnenex.tortatix.eventbus.ocr;

public class EBCallbackResultFilePath {
    private boolean isCanceled;
    private String callbackFunction;
    private String path;
    private String ocrResult;

    public EBCallbackResultFilePath(boolean isCanceled, String callbackFunction, String path, String ocrResult) {
        this.isCanceled = isCanceled;
        this.callbackFunction = callbackFunction;
        this.path = path;
        this.ocrResult = ocrResult;
    }

    public String getCallbackFunction() {
        return callbackFunction;
    }

    public String getOcrResult() {
        return ocrResult;
    }

    public String getPath() {
        return path;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    /**
     * The parameter is named canceled but writes isCanceled, the same field that isCanceled()
     * reads.
     */
    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public void setOcrResult(String ocrResult) {
        this.ocrResult = ocrResult;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
