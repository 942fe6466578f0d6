/*
 * Serializable carrier for the scan options that the decode handlers receive: a function name, a
 * parent id and a scan type read as bit flags.
 */
package com.pelnenex.tortatix.activity.scan.handler;

import java.io.Serializable;

public class ScanExtraData implements Serializable {

    public static final int SCAN_TYPE_IMAGE = 1;
    public static final int SCAN_TYPE_OCR = 2;
    private static final long serialVersionUID = 5968320527138125870L;
    private String functionName;
    private String parentId;
    /**
     * A bit mask that defaults to image only; a value of 3 sets both bits so both isNeedCallBack
     * checks return true, while 2 makes the image check false.
     */
    private int scanType = SCAN_TYPE_IMAGE;

    public String getFunctionName() {
        return functionName;
    }

    public String getParentId() {
        return parentId;
    }


    public int getScanType() {
        return scanType;
    }

    public boolean isNeedCallBackImg() {
        return (scanType & SCAN_TYPE_IMAGE) > 0;
    }


    public boolean isNeedCallBackOcr() {
        return (scanType & SCAN_TYPE_OCR) > 0;
    }


    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

}
