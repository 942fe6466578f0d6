/*
 * Entry point to the scan screen. Both gotoThisPage variants put the launch type and optional
 * extra data into a bundle under "from_type" and "extra_data", the keys BaseScanActivity.getBundle
 * reads back into ScanMemory. One variant starts the screen plainly and the other starts it for a
 * result.
 */
package com.pelnenex.tortatix.activity.scan;

import android.content.Context;
import android.os.Bundle;

import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * @描述: 扫描页面
 */
public class ScanActivity extends BaseScanWithAlbumActivity {

    private static final String TAG = "ScanActivity";

    public static void gotoThisPage(Context context, int type, ScanExtraData scanExtraData) {
        GotoUtil.goToActivityFromRight2Left(context, ScanActivity.class, getBundleExtra(type, scanExtraData));
    }

    public static void gotoThisPage(Context context, int type, ScanExtraData scanExtraData, int requestCode) {
        // The given request code is passed through so the caller receives the result in its own
        // onActivityResult.
        GotoUtil.goToActivityForResultFromRight2Left(context, ScanActivity.class, requestCode, getBundleExtra(type, scanExtraData));
    }

    private static Bundle getBundleExtra(int type, ScanExtraData scanExtraData) {
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", type);
        // For a declared ScanExtraData the instanceof test only fails on null, and then the key is
        // left out, so getBundle stores null.
        if (scanExtraData == null || !(scanExtraData instanceof ScanExtraData)) {
            PalLog.d(TAG, "scanExtraData is null or not Serializable>warn!");
        } else {
            bundle.putSerializable("extra_data", scanExtraData);
        }
        return bundle;
    }
}
