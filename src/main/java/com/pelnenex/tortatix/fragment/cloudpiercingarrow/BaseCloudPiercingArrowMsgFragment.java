/*
 * Base for fragments that show one chat message read from the fragment arguments under "chat_msg"
 * with the title bar hidden. onCreate reads the message before calling initView, so subclass
 * initView overrides, which call super first, already see mChatMsg. Subclasses use
 * iosLogicSizeToTruthSize to fit pictures and showLoadFailed to swap the content for an error tip.
 */
package com.pelnenex.tortatix.fragment.cloudpiercingarrow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 穿云箭消息的基类
 */
public class BaseCloudPiercingArrowMsgFragment extends BaseFragment {
    /**
     * Null when there are no arguments or the key holds nothing.
     */
    protected ChatMsg mChatMsg;

    @Override
    public void onCreate(View rootView, Bundle savedInstanceState) {
        initIntentExtra();
        initView();
    }


    protected void initIntentExtra() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            PalLog.d(TAG, "initIntentExtras bundle is null");
            return;
        }
        mChatMsg = (ChatMsg) bundle.getSerializable("chat_msg");

    }

    protected void initView() {
        setTitleBarVisible(View.GONE);
    }

    /**
     * Example on a 1080x1920 screen: the bounds are 360 and 640, and the floor is 270; with width
     * 120 and height 90 the scaled width is 360, so the result is [360, 270]; with width 60 the
     * scaled width is 180, so the width is raised to 270.
     */
    protected int[] iosLogicSizeToTruthSize(float width, float height) {
        int maxWidth = DisplayUtil.getScreenWidth(getActivity()) / 3;
        int maxHeight = DisplayUtil.getScreenHeight(getActivity()) / 3;
        int targetWidth = DisplayUtil.getScreenWidth(getActivity()) / 4;

        // 以 120 为逻辑宽度进行缩放，宽度限制在屏幕宽度的 1/4 到 1/3 之间
        int scaledWidth = (int) (maxWidth * width / 120.0F);
        if (scaledWidth > targetWidth) {
            targetWidth = scaledWidth;
        }
        if (targetWidth <= maxWidth) {
            maxWidth = targetWidth;
        }
        // 通过长宽比计算相应的高度，高度限制在 240 到屏幕高度的 1/3 之间
        int targetHeight = (int) (maxWidth * height / width);
        if (targetHeight <= 240) {
            targetHeight = 240;
        }
        return new int[]{maxWidth, targetHeight <= maxHeight ? targetHeight : maxHeight};
    }

    /**
     * Clears the current content and loads the archive base layout so that only its load-failed
     * tip shows.
     */
    protected void showLoadFailed() {
        mContentLayout.removeAllViews();
        setContentView(R.layout.fragment_archive_base);
        TextView loadFailedTxtView = (TextView) mContentLayout.findViewById(R.id.tip_load_failed);
        loadFailedTxtView.setVisibility(View.VISIBLE);
    }
}
