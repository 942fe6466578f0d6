/*
 * Shows one image message, or the preview frame of a video message, sized to the fragment's
 * measured height. After the first layout pass it reads the image view's height, fits the stored
 * width and height with iosLogicSizeToTruthSize, and widens the view to keep that aspect ratio.
 * GIF files are decoded on a Bolts background executor and set on the UI thread. Other files go
 * through ImageLoaderUtils.
 */
package com.pelnenex.tortatix.fragment.cloudpiercingarrow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import bolts.Task;
import bolts.Continuation;

import java.util.concurrent.Callable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ImgCloudPiercingArrowMsgFragment extends BaseCloudPiercingArrowMsgFragment {
    private GifImageView mChatImgImageView;
    private ImageView mVideoPreviewImageView;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.fragment_cloud_piercing_arrow_msg_img);
        mChatImgImageView = (GifImageView) findViewById(R.id.iv_chat_img);
        mVideoPreviewImageView = (ImageView) findViewById(R.id.iv_video_preview);

        // The measured height is only valid after layout, and removing the listener makes the load
        // run once.
        mChatImgImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mChatImgImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mChatImgImageView.getMeasuredHeight();
                if (mChatMsg != null) {
                    loadImgFromChatMsg(mChatMsg, height);
                }
            }
        });

    }


    private void loadImgFromChatMsg(ChatMsg chatMsg, int height) {
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            return;
        }
        String type = body.getType();
        String filePath = null;
        // Only "img" and "mov" set a path; any other type leaves it null and returns below. The
        // preview overlay is visible only for "mov".
        if ("img".equals(type)) {
            filePath = body.getReplacedFilePath();
            mVideoPreviewImageView.setVisibility(View.GONE);
        } else if ("mov".equals(type)) {
            filePath = body.getLocalPreviewImageUrl();
            mVideoPreviewImageView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // 更新图片布局的大小
        float realWidth = body.getW();
        float realHeight = body.getH();
        int[] picSizes = iosLogicSizeToTruthSize(realWidth, realHeight);
        int width = picSizes[0];
        int picHeight = picSizes[1];

        ViewGroup.LayoutParams layoutParams = mChatImgImageView.getLayoutParams();
        // Scales the computed box so its height fills the measured height; for example, [360, 270]
        // with height 540 gives a scale of 2.0 and a width of 720.
        double widthHeightScale = height * 1.0 / picHeight;
        layoutParams.width = (int) (width * widthHeightScale);
        mChatImgImageView.setLayoutParams(layoutParams);

        if (ImageLoaderUtils.isGif(filePath)) {
            final String finalFilePath1 = filePath;
            // The decode runs off the UI thread, and the continuation returns to the UI thread
            // because it touches the view.
            Task.call(new Callable<GifDrawable>() {

                @Override
                public GifDrawable call() throws Exception {
                    GifDrawable gifDrawable = new GifDrawable(finalFilePath1);
                    // In this GIF library a loop count of 0 means looping forever.
                    gifDrawable.setLoopCount(0);
                    return gifDrawable;
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<GifDrawable, Object>() {
                @Override
                public Object then(Task<GifDrawable> task) {
                    // continueWith runs even when the background call failed.
                    mChatImgImageView.setImageDrawable(task.getResult());
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

        } else {
            // The loader gets the computed size, not the scaled layout width.
            ImageLoaderUtils.loadMessageImage(getActivity(), filePath, mChatImgImageView, picSizes[0], picSizes[1]);
        }
    }
}
