/*
 * Accepts a decoded string only when it parses into a ScanParam for which isPa() holds. Such
 * results go to the manager's handleResultUser with the stored activity and listener, and its
 * return value becomes the handler result.
 */
package com.pelnenex.tortatix.activity.scan.handler.qrcode.impl;

import android.app.Activity;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.scan.ScanParam;
import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.IDealDecodeResultHandler;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.utils.CommonToast;

public class FromPersonalDealHandler implements IDealDecodeResultHandler {

    private Activity mActivity;
    private QRCodeDealManager.QRCodeDealResultListener mListener;

    public FromPersonalDealHandler(Activity activity, QRCodeDealManager.QRCodeDealResultListener listener, ScanExtraData scanExtraData) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    public boolean dealResult(String result) {

        ScanParam sp = new ScanParam(result);
        if (sp.isPa()) {
            return QRCodeDealManager.get().handleResultUser(sp, mActivity, mListener);
        } else {
            
            // Anything else shows a cannot-recognize toast and falls through to return false, so
            // the caller sees the code as unhandled.
            CommonToast.showToast(R.string.cannot_recognize_qr_code);
        }

        return false;
    }
}
