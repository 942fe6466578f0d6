/*
 * Shows a mixed message as its first non-empty text part above its image parts. The text is set
 * during initView, so after layout the text view's height reflects it. The image then gets the
 * root height minus that text height. Image entries are sized the same way as in the image
 * fragment, and a missing local file replaces the whole content with the load-failed view.
 */
package com.pelnenex.tortatix.fragment.cloudpiercingarrow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MixCloudPiercingArrowMsgFragment extends BaseCloudPiercingArrowMsgFragment {

    private GifImageView mChatImgImageView;
    private EmojiconTextView mChatTxtTextView;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.fragment_cloud_piercing_arrow_msg_mix);
        mChatImgImageView = (GifImageView) findViewById(R.id.iv_chat_img);
        mChatTxtTextView = (EmojiconTextView) findViewById(R.id.tv_msg);


        // The text must be in place before layout, or the text height taken below would not
        // include it.
        if (mChatMsg != null) {
            loadTxtFromChatMsg();
        }

        mChatTxtTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mChatTxtTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                View contentView = getView();
                if (contentView != null) {
                    int height = contentView.getMeasuredHeight();
                    int txtTVHeight = mChatTxtTextView.getMeasuredHeight();
                    // For example, a root of 1200 and text of 300 leave 900 for the image.
                    int imgHeight = height - txtTVHeight;
                    loadImgFromChatMsg(imgHeight);
                }
            }
        });
    }

    private void loadImgFromChatMsg(int height) {
        if (mChatMsg == null) {
            return;
        }
        ChatMsg.Body body = mChatMsg.getBody();
        if (body == null) {
            return;
        }
        List<ChatMsg.Body.Mix> mixList = body.getMixList();
        if (mixList == null || mixList.size() <= 0) {
            return;
        }
        // Every image entry with a path targets the same single image view, each overwriting its
        // size and source.
        for (ChatMsg.Body.Mix mix : mixList) {
            String type = mix.getMixType();
            if ("image".equals(type)) {
                String filepath = mix.getReplacedFilePath();
                if (TextUtils.isEmpty(filepath)) {
                    continue;
                }
                // Returns at once, so later entries are skipped after showLoadFailed.
                if (!FileUtils.isFileExists(filepath)) {
                    // 如果文件不存在，则显示下载失败的指示
                    showLoadFailed();
                    return;
                }

                // 更新图片布局的大小
                int realWidth = (int) mix.getWidth();
                int realHeight = (int) mix.getHeight();
                int[] picSizes = iosLogicSizeToTruthSize(realWidth, realHeight);
                int width = picSizes[0];
                int picHeight = picSizes[1];

                ViewGroup.LayoutParams layoutParams = mChatImgImageView.getLayoutParams();
                // The box is scaled so its height matches the space left by the text, keeping the
                // computed aspect ratio.
                double widthHeightScale = height * 1.0 / picHeight;
                layoutParams.width = (int) (width * widthHeightScale);
                mChatImgImageView.setLayoutParams(layoutParams);

                ImageLoaderUtils.loadMessageImage(getActivity(), filepath, mChatImgImageView, width, picHeight);
            }
        }
    }

    /**
     * Only called when mChatMsg is non-null, so it is not checked here.
     */
    private void loadTxtFromChatMsg() {
        ChatMsg.Body body = mChatMsg.getBody();
        if (body == null) {
            return;
        }
        List<ChatMsg.Body.Mix> mixList = body.getMixList();
        if (mixList == null || mixList.size() <= 0) {
            return;
        }
        for (ChatMsg.Body.Mix mix : mixList) {
            String type = mix.getMixType();
            if ("text".equals(type)) {
                String content = mix.getContent();
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                mChatTxtTextView.setText(content);
                // 只显示第一段非空文字
                break;
            }
        }
    }


}
