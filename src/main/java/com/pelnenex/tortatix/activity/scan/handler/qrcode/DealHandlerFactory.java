/*
 * Maps an integer deal type to the handler that acts on a decoded QR string: 0 gives
 * DefaultDealHandler, 1 gives StartActivityForResultDealHandler and 3 gives
 * FromPersonalDealHandler, and each receives the same activity, listener and extra data.
 */
package com.pelnenex.tortatix.activity.scan.handler.qrcode;

import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.impl.DefaultDealHandler;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.impl.FromPersonalDealHandler;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.impl.StartActivityForResultDealHandler;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.utils.PalLog;

public class DealHandlerFactory {

    private static final String TAG = "DealHandlerFactory";

    public static IDealDecodeResultHandler createDealHandler(int dealType, BaseActivity activity, QRCodeDealManager.QRCodeDealResultListener listener, ScanExtraData scanExtraData) {
        if (dealType == 0) {

            return new DefaultDealHandler(activity, listener, scanExtraData);
        } else if (dealType == 1) {

            return new StartActivityForResultDealHandler(activity, listener, scanExtraData);

        } else if (dealType == 3) {
            return new FromPersonalDealHandler(activity, listener, scanExtraData);
        }
        // Any other value, including 2, is logged and yields null, so callers must check for null
        // before calling dealResult.
        PalLog.d(TAG, "dealType=" + dealType + " not support>error!");

        return null;
    }
}
