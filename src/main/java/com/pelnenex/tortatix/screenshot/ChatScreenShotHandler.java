/*
 * Wraps a ScreenShotHandler that is built with this object as its callback. register, unRegister
 * and destroy are forwarded to it, and the screenshots it reports are filtered before being passed
 * to the caller's callback. A shot is dropped if its path was seen already, if it was taken before
 * the last onPageResume, or if it was taken after onPageStop while the page stays stopped.
 */
package com.pelnenex.tortatix.screenshot;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.pelnenex.tortatix.utils.PalLog;

/**
 * 聊天页面截屏监听
 * 用图片路径缓存来判断是不是同一次图片路径回调
 */
public class ChatScreenShotHandler implements IScreenShotCallback, IScreenShot {

    private static final String TAG = "ChatScreenShotHandler";

    private IScreenShotCallback mProxyCallback;//代理的回调，增加一个地方来调用，无侵入式

    private ScreenShotHandler mScreenShotHandler;//截屏处理回调

    /**
     * Static, so the last ten paths are shared by every instance. A path is recorded before the
     * time checks, so a shot rejected for its time is never forwarded later either.
     */
    private static final LruCache<String, String> PATH_MAP = new LruCache<>(10);

    private long onResumeTime = 0L;
    private long onStopTime = 0L;

    public ChatScreenShotHandler(Context context, IScreenShotCallback screenShotCallback) {
        mScreenShotHandler = new ScreenShotHandler(context, this);
        mProxyCallback = screenShotCallback;
        onResumeTime = 0L;
    }

    @Override
    public void register() {
        if (mScreenShotHandler != null) {
            mScreenShotHandler.register();
        }
    }

    @Override
    public void unRegister() {
        if (mScreenShotHandler != null) {
            mScreenShotHandler.unRegister();
        }
    }

    @Override
    public void destroy() {
        //释放一下
        if (mScreenShotHandler != null) {
            mScreenShotHandler.destroy();
        }
    }

    @Override
    public void screenShotToken(String imagePath, long takenDate) {
        PalLog.d(TAG, "screenShotToken duration=" + takenDate + " onResumeTime=" + onResumeTime);

        if (!TextUtils.isEmpty(PATH_MAP.get(imagePath))) {
            PalLog.d(TAG, "screenShotToken pathMap contain path ---> " + imagePath);
            return;
        }

        PATH_MAP.put(imagePath, "screenShot");

        // Worked case: with a resume at 1000 and a stop at 5000, a shot taken at 900 or 6000 is
        // dropped and one taken at 3000 is forwarded. takenDate must be in epoch milliseconds to
        // compare with these times.
        if (takenDate < onResumeTime) {
            PalLog.d(TAG, "screenShotToken:small then resumeTime");
            return;
        }

        if (onStopTime > 0 && takenDate > onStopTime) {
            PalLog.d(TAG, "screenShotToken:bigger then stopTime!");
            return;
        }

        //无侵入会调方式
        if (mProxyCallback != null) {
            mProxyCallback.screenShotToken(imagePath, takenDate);
        }
    }

    public void onPageResume() {//page 目标页开始运行时
        onResumeTime = System.currentTimeMillis();
        onStopTime = 0L;
    }

    public void onPageStop() {//page目标页结束运行时
        onStopTime = System.currentTimeMillis();
    }
}
