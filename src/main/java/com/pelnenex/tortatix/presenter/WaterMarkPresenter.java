/*
 * Produces a watermark bitmap for a view from a text made of the stored login name plus a short
 * suffix chosen by login type. WaterMarkCreator draws the bitmap on the Bolts background executor,
 * and the result goes into a static LruCache shared by all instances and keyed by the text, so the
 * same text reuses one Bitmap. The view is told of success or failure on the UI thread, and
 * cleanWaterMarkCache empties the shared cache.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.watermark.WaterMarkCreator;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class WaterMarkPresenter extends BasePresenter<WaterMarkPresenter.WaterMarkView>{
    public static final float VIEW_ALPHA = 0.059f;
    /**
     * LruCache with the default sizeOf counts entries, so at most four watermark texts are kept
     * and the least recently used one is evicted.
     */
    private static LruCache<String, Bitmap>
            sWaterMarkCache = new LruCache<String, Bitmap>(4);

    public static final void cleanWaterMarkCache() {
        sWaterMarkCache.evictAll();
    }

    public WaterMarkPresenter(WaterMarkView view) {
        super(view);
    }

    /**
     * Login type 1 adds no suffix, type 2 adds the last four characters of the phone, and any
     * other type adds the last five characters of the code. Example: phone "12345678" gives
     * loginName + "5678", while a phone of four or fewer characters gives no suffix.
     */
    private String getAppWaterMark(Context context) {
        String loginName = MyAppSetting.getLoginName(context);
        String markName = StringUtils.EMPTY;
        int loginType = MyAppSetting.getUserLastLoginType(context);
        if(loginType == 1) {
            // the e-mail is read but not shown in the watermark
            MyAppSetting.getEmail(context);
        } else if(loginType == 2) {
            markName = MyAppSetting.getPhone(context);
            if (TextUtils.isEmpty(markName) || markName.length() <= 4) {
                markName = StringUtils.EMPTY;
            } else {
                markName = markName.substring(markName.length() - 4, markName.length());
            }
        }else {
            markName = MyAppSetting.getCode(context);
            if(TextUtils.isEmpty(markName) || markName.length() <= 5) {
                markName = StringUtils.EMPTY;
            }else {
                markName = markName.substring(markName.length() - 5, markName.length());
            }
        }

        return loginName + markName;
    }

    public void createDefaultWaterMark(Context context) {
        final String appWatermark = getAppWaterMark(context);
        creteWaterMark(context, appWatermark);
    }

    /**
     * An empty text fails at once on the calling thread, without starting a task.
     */
    public void creteWaterMark(final Context context, final String waterString) {
        if (TextUtils.isEmpty(waterString)) {
            if(mView != null) {
                mView.createWaterMarkFail();
            }
            return;
        }

        Task.call(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // LruCache get and put are synchronized, so background calls can share the static
                // cache.
                Bitmap cacheBitmap = sWaterMarkCache.get(waterString);
                if (cacheBitmap != null) {
                    return cacheBitmap;
                }

                Bitmap waterMarkBitmap = new WaterMarkCreator(context, waterString).createWaterMark(waterString);
                sWaterMarkCache.put(waterString, waterMarkBitmap);
                return waterMarkBitmap;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Bitmap, Object>() {
            @Override
            public Object then(Task<Bitmap> task) {
                // When task.getError() is non-null, the view gets the failure callback.
                if (task.getError() != null) {
                    if(mView != null) {
                        mView.createWaterMarkFail();
                    }
                    return null;
                }

                if(mView != null) {
                    mView.createWaterMarkSuccess(task.getResult());
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Both callbacks arrive on the UI thread from creteWaterMark, except the empty-text failure,
     * which is called on the caller's thread.
     */
    public interface WaterMarkView extends IBaseView {
        void createWaterMarkSuccess(Bitmap bitmap);
        void createWaterMarkFail();
    }
}
