/*
 * Ends the scanning activity and hands the decoded string back to the activity that launched it.
 * It reuses the activity's own launch intent, adds the text under QR_CODE_MSG and, when extra data
 * is present, its function name under jsStartScanParamFunc. It then sets result code
 * RESULT_SCAN_QR_CODE and finishes.
 */
package com.pelnenex.tortatix.activity.scan.handler.qrcode.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.IDealDecodeResultHandler;
import com.pelnenex.tortatix.manager.QRCodeDealManager;

public class StartActivityForResultDealHandler implements IDealDecodeResultHandler {

    public static final String QR_CODE_MSG = "qr_code_msg";
    public static final int RESULT_SCAN_QR_CODE = 1;

    private Activity mActivity;
    private QRCodeDealManager.QRCodeDealResultListener mListener;
    private ScanExtraData mScanExtraData;

    public StartActivityForResultDealHandler(Activity activity, QRCodeDealManager.QRCodeDealResultListener listener, ScanExtraData scanExtraData) {

        this.mActivity = activity;
        this.mListener = listener;
        this.mScanExtraData = scanExtraData;
    }

    @Override
    public boolean dealResult(String result) {
        
        Intent intent = mActivity.getIntent();
        Bundle bundle = intent.getExtras();
        // Starting from the existing extras keeps the values the launcher passed in, so they
        // return alongside the scan result.
        if(bundle == null){
            bundle = new Bundle();
        }

        bundle.putString(QR_CODE_MSG, result);
        if (mScanExtraData != null) {
            bundle.putString("jsStartScanParamFunc", mScanExtraData.getFunctionName());
        }

        intent.putExtras(bundle);
        mActivity.setResult(RESULT_SCAN_QR_CODE, intent);

        mActivity.finish();

        // Always true, because the activity has already been finished at this point.
        return true;
    }
}
