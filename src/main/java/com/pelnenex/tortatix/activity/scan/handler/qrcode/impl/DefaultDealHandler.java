/*
 * Passes every decoded string unchanged to the shared QRCodeDealManager instance along with the
 * stored activity and listener, and returns the manager's boolean as its own result.
 */
package com.pelnenex.tortatix.activity.scan.handler.qrcode.impl;

import android.app.Activity;

import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.IDealDecodeResultHandler;
import com.pelnenex.tortatix.manager.QRCodeDealManager;

public class DefaultDealHandler implements IDealDecodeResultHandler {

    private Activity mActivity;
    private QRCodeDealManager.QRCodeDealResultListener mListener;

    public DefaultDealHandler(Activity activity, QRCodeDealManager.QRCodeDealResultListener listener, ScanExtraData scanExtraData){
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    public boolean dealResult(String result) {
        
        // All interpretation of the string happens inside the manager, not in this class.
        return QRCodeDealManager.get().dealResult(result, mActivity, mListener);
    }
}
