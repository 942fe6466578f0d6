/*
 * Offers a bubble popup that points at a target view and shows a thumbnail of the latest camera or
 * screenshot image; tapping it opens a preview page. checkShowScreenShotHelpView finds a candidate
 * path on a background executor and drops it if it equals the path last shown, which is kept in
 * settings. The popup is then shown on the UI thread. The popup is built once and reused, and each
 * attempt to show it records the path so the same image is not offered twice.
 */
package com.pelnenex.tortatix.activity.chat.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.ScreenShotPreviewActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.screenshot.ScreenShotHandler;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;
import bolts.Continuation;

import java.util.concurrent.Callable;

/**
 * 聊天界面 截图帮助
 */

public class ScreenShotHelpModule {

    private static final String TAG = "ScreenShotHelpModule";
    private static final long POPWINDOW_CANCEL_DELAY = 10000L;
    /**
     * The same 10000 ms is passed to ScreenShotHandler as the age window for the image lookup and
     * used as the popup's auto-cancel delay.
     */
    private static final long MODIFIED_DELAY = POPWINDOW_CANCEL_DELAY;// 单位：毫秒

    private Context mContext;
    private View mTargetView;
    private BubblePopupWindow mBubblePopupWindow;
    private ImageView mScreenshotImageView;

    public ScreenShotHelpModule(Context context, View targetView){

        mContext = context;
        mTargetView = targetView;
    }

    public void checkShowScreenShotHelpView() {

        Task<String> task = Task.call(new Callable<String>() {

            @Override
            public String call() {

                String path = ScreenShotHandler.getLatestCameraOrScreenShotImage(mContext, MODIFIED_DELAY);

                String lastShow = MyAppSetting.getLastShowScreenShotDialogPath(mContext);
                // A path equal to the last one shown becomes null, so the continuation shows
                // nothing.
                if (lastShow.equals(path)) {
                    PalLog.d(TAG, "checkShowScreenShotHelpView has show screenshot dialog>warn!");
                    path = null;
                }

                return path;
            }
        }, Task.BACKGROUND_EXECUTOR);
        task.continueWith(new Continuation<String, Void>() {

            @Override
            public Void then(final Task<String> task) {

                // Errors from the lookup are only logged.
                if (task.getError() != null) {
                    PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                    return null;
                }

                String path = task.getResult();

                if (TextUtils.isEmpty(path)) {
                    PalLog.d(TAG, "checkShowScreenShotHelpView path is null>error!");
                    return null;
                }

                showScreenShotHelpPopWindow(path);

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void clickBubble(String path) {

        PalLog.d(TAG, "clickBubble path=" + path);
        ScreenShotPreviewActivity.gotoThisPage(mContext, path);
    }

    private void showScreenShotHelpPopWindow(final String path) {

        if (TextUtils.isEmpty(path)) {
            PalLog.d(TAG, "showScreenShotHelpPopWindow path is null>error!");
            return;
        }

        // The path is recorded before the showing and visibility checks. An image skipped because
        // the popup is already showing or the view is hidden is still marked as shown and is not
        // offered again.
        MyAppSetting.setLastShowScreenShotDialogPath(mContext, path);

        // Built lazily on first use. It closes on a touch outside or after POPWINDOW_CANCEL_DELAY.
        if (mBubblePopupWindow == null) {

            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.view_screen_shot_help, null);

            BubbleLinearLayout bubbleLinearLayout = (BubbleLinearLayout) layoutView.findViewById(R.id.bll_container);
            mScreenshotImageView = (ImageView) layoutView.findViewById(R.id.iv_screenshot_image);

            mBubblePopupWindow = new BubblePopupWindow(layoutView, bubbleLinearLayout);
            mBubblePopupWindow.setCancelOnTouchOutside(true);
            mBubblePopupWindow.setCancelOnLater(POPWINDOW_CANCEL_DELAY);
            mBubblePopupWindow.setOnDismissListener(new BubblePopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    PalLog.d(TAG, "setOnDismissListener onDismiss");
                }
            });
        }
        // Set on every call, so a tap opens the latest path even when the popup was already built.
        mBubblePopupWindow.setOnBubbleClickListener(true, new BubblePopupWindow.OnBubbleClickListener() {

            @Override
            public void onBubbleClick() {

                clickBubble(path);
            }
        });

        // If the popup is already open, the thumbnail is not reloaded, but a tap now opens the new
        // path.
        if (mBubblePopupWindow.isShowing()) {
            return;
        }
        if ((mTargetView == null) || (!mTargetView.isShown())) {
            return;
        }

        // The thumbnail is loaded at a square 120dip size, converted to pixels.
        int width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_120_dip);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_120_dip);
        ImageLoaderUtils.loadMessageImage(mContext, path, mScreenshotImageView, width, height);
        // Showing is posted to the target view's message queue instead of run directly.
        mTargetView.post(new Runnable() {

            @Override
            public void run() {

                mBubblePopupWindow.showArrowTo(mTargetView, BubbleStyle.ArrowDirection.Down);
            }
        });
    }
}
