/*
 * Shows a chat's background image in a given ImageView. initChatBackGround lazily creates a
 * presenter and asks it for the background of the stored code and type. The success callback
 * passes the result to refreshBackGround, which loads a replacement file path if one is set, else
 * a built-in image picked by a 1-based index, else clears the view. clean() drops the activity,
 * view and presenter references.
 */
package com.pelnenex.tortatix.activity.chat.module;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;
import com.pelnenex.tortatix.presenter.setting.ChatBackGroundPresenter;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

public class ChatBackGroundModule {

    private final static String TAG = "ChatBackGroundModule";

    private Activity mActivity;

    private ImageView mImageView;

    private ChatBackGroundPresenter chatBackGroundPresenter;

    /**
     * Chat identifier passed to the presenter together with mCode_type.
     */
    String mCode;

    /**
     * 1 when the chat is a group and 0 otherwise, as set by the first constructor.
     */
    int mCode_type;

    public ChatBackGroundModule(Activity activity, String code, boolean userOrGroup_isGroup, ImageView backGroundView) {
        mActivity = activity;
        mCode = code;
        mCode_type = userOrGroup_isGroup ? 1 : 0;
        mImageView = backGroundView;
    }


    /**
     * Sets no code, so mCode stays null and mCode_type stays 0.
     */
    public ChatBackGroundModule(Activity activity, ImageView backGroundView) {
        mActivity = activity;
        mImageView = backGroundView;
    }

    /**
     * Builds a Drawable with the same precedence as refreshBackGround: the file path first, then
     * the 1-based default index. An index above the array length returns null without logging;
     * only an index of 0 or less with no path is logged.
     */
    private Drawable createDrawable(ChatBackGround chatBackGround) {
        if (chatBackGround == null) {
            return null;
        }

        Drawable bg = null;

        if (!TextUtils.isEmpty(chatBackGround.getReplacedBg_path())) { // 本地文件不为空
            String filePath = chatBackGround.getReplacedBg_path();
            bg = Drawable.createFromPath(filePath);
        } else if (chatBackGround.getBg_index() > 0) {
            // 本地文件为空，从默认数据中获取
            if (chatBackGround.getBg_index() <= ConstantData.DEFAULT_CHAT_BG_ARR.length) {
                // Index 1 maps to element 0, so index 3 takes DEFAULT_CHAT_BG_ARR[2].
                int resID = ConstantData.DEFAULT_CHAT_BG_ARR[chatBackGround.getBg_index() - 1]; // 默认从1开始
                bg = mActivity.getResources().getDrawable(resID);
            }

        } else {
            // 本地文件为空且默认数据的index无效
            PalLog.e(TAG, "createDrawable:no valid bg error!");

        }

        return bg;
    }

    /**
     * Created once. Only the get-success callback acts, so a failed fetch leaves the current image
     * untouched.
     */
    private void initPresenter() {
        if (chatBackGroundPresenter == null) {
            chatBackGroundPresenter = new
                    ChatBackGroundPresenter(new ChatBackGroundPresenter.ChatBackGroundView() {
                        @Override
                        public void getChatBackGroundSuccess(ChatBackGround chatBackGround) {
                            refreshBackGround(chatBackGround);
                        }

                        @Override
                        public void getChatBackGroundError() {

                        }

                        @Override
                        public void setChatBackGroundSuccess(ChatBackGround chatBackGround) {

                        }

                        @Override
                        public void setChatBackGroundError() {

                        }
                    });
        }

    }

    public void clean() {
        mActivity = null;
        mImageView = null;
        chatBackGroundPresenter = null;
    }

    public void initChatBackGround() {
        initPresenter();
        // The result arrives through the presenter callback, which calls refreshBackGround; this
        // method returns nothing.
        chatBackGroundPresenter.getChatBg(mCode, mCode_type);

    }

    public void refreshBackGround(ChatBackGround chatBackGround) {

        // A null background clears the image instead of leaving the previous one.
        if (chatBackGround == null) {
            mImageView.setImageBitmap(null);
            return;
        }

        if (!TextUtils.isEmpty(chatBackGround.getReplacedBg_path())) {
            String filePath = chatBackGround.getReplacedBg_path();
            // A set path wins over the index, and the bg_chat_page color is passed to the loader
            // as the default.
            ImageLoaderUtils.loadPicWithDefault(mImageView, filePath, R.color.bg_chat_page);
        } else if (chatBackGround.getBg_index() >0 && chatBackGround.getBg_index() <= ConstantData.DEFAULT_CHAT_BG_ARR.length) {
            // Reached only for indexes 1 to DEFAULT_CHAT_BG_ARR.length, so index 2 loads element
            // 1; 0 or a value past the end goes to the clearing branch.
            ImageLoaderUtils.loadResourceImage(
                    mImageView, ConstantData.DEFAULT_CHAT_BG_ARR[chatBackGround.getBg_index() - 1]);
        } else {
            mImageView.setImageBitmap(null);
        }
    }
}
