/*
 * Relays content change notifications for one media URI to a ScreenShotHandler callback, on the
 * thread of the Handler given to the constructor.
 */
package com.pelnenex.tortatix.screenshot;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.pelnenex.tortatix.utils.PalLog;

/**
 * 用于观察监听图片的变化
 */

public class MediaContentObserver extends ContentObserver {


    private static final String TAG = "MediaContentObserver";
    private Uri mContentUri;

    private ScreenShotHandler.IMediaContentChanged mMediaContentChanged;

    public MediaContentObserver(Uri contentUri, Handler handler, ScreenShotHandler.IMediaContentChanged mediaContentChanged) {
        super(handler);
        mContentUri = contentUri;
        mMediaContentChanged = mediaContentChanged;
    }

    /**
     * Reports the URI given at construction rather than the row that changed, and does no
     * deduplication, so each notification triggers one onChanged call when a callback is set. A
     * null URI is logged and ignored.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (mContentUri == null) {
            PalLog.d(TAG, "onChange mContentUri is null>error!");
            return;
        }

        Log.d(TAG, mContentUri.toString());

        //内容回调
        if (mMediaContentChanged != null) {
            PalLog.d(TAG, "onChange: " + this + " --- " + mMediaContentChanged);
            mMediaContentChanged.onChanged(mContentUri);
        }
    }

}
