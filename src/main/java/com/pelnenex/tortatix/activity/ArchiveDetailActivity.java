/*
 * Shows the detail view of a chat message's content on a full-screen page. gotThisPage packs the
 * message, preview mode, chatroom code, origin type and tier index into a Bundle. It then opens
 * the activity with a slide direction chosen by the preview mode's over_type. onCreate reads those
 * extras back, hides the status bar when a preview mode is present, and picks a detail fragment
 * from the message body's type. The same five values are forwarded unchanged to that fragment as
 * its arguments, so the key constants here are shared by the launcher, the activity and the
 * fragments.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.fragment.archive.AudioArchiveDetailFragment;
import com.pelnenex.tortatix.fragment.archive.FileArchiveDetailFragment;
import com.pelnenex.tortatix.fragment.archive.HistoryArchiveDetailFragment;
import com.pelnenex.tortatix.fragment.archive.ImgArchiveDetailFragment;
import com.pelnenex.tortatix.fragment.archive.MixArchiveDetailFragment;
import com.pelnenex.tortatix.fragment.archive.SmallArchiveDetailFragment;
import com.pelnenex.tortatix.fragment.archive.TxtArchiveDetailFragment;
import com.pelnenex.tortatix.model.PreviewMode;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

public class ArchiveDetailActivity extends BaseActivity {

    public static final String EXTRA_CHAT_MSG = "chat_msg";
    /**
     * These keys name both the launching intent extras and the fragment arguments, so every detail
     * fragment reads the same names.
     */
    public static final String PREVEW_MODE = "preview_mode";
    public static final String CHATROOM_CODE = "chatroom_code";
    public static final String FROM_TYPE = "from_type";
    public static final String TIER_INDEX = "tier_index";

    /**
     * Origin codes stored under FROM_TYPE and passed through unchanged to the fragment.
     */
    public static final int FROM_TYPE_ARCHIVE = 1; //表示从群文件功能过来
    public static final int FROM_TYPE_CHATMSG = 2; //聊天消息的点击预览
    public static final int FROM_TYPE_EMAIL = 3; //邮件
    public static final int FROM_TYPE_TANS = 4; //转发聊天记录

    private ChatMsg mChatMsg;
    private PreviewMode mPreviewMode;
    private String mChatroomCode;
    /**
     * FROM_TYPE_ARCHIVE is also the fallback when the extra is absent.
     */
    private int fromType = FROM_TYPE_ARCHIVE;
    /**
     * Falls back to 1 when the extra is missing, matching the value the short gotThisPage overload
     * sends.
     */
    private int mTierIndex;

    public static void gotThisPage(Context context, ChatMsg chatMsg, PreviewMode previewMode, String chatroomCode, int fromType) {
        // Overload that always passes tier index 1.
        gotThisPage(context, chatMsg, previewMode, chatroomCode, fromType, 1);
    }

    public static void gotThisPage(Context context, ChatMsg chatMsg, PreviewMode previewMode, String chatroomCode, int fromType, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CHAT_MSG, chatMsg);
        bundle.putSerializable(PREVEW_MODE, previewMode);
        // A null or empty chatroom code falls back to the message's scode, so chatMsg must be
        // non-null in that case.
        bundle.putString(CHATROOM_CODE, TextUtils.isEmpty(chatroomCode) ? chatMsg.getScode() : chatroomCode);
        bundle.putInt(FROM_TYPE, fromType);
        bundle.putInt(TIER_INDEX, index);

        // previewMode must be non-null. Only over_type 2 (bottom-to-top slide) and 1
        // (right-to-left slide) start the activity; any other value returns without opening
        // anything.
        if (previewMode.getOver_type() == 2) {
            GotoUtil.goToActivityFromBottom2Top(context, ArchiveDetailActivity.class, bundle);
        } else if (previewMode.getOver_type() == 1) {
            GotoUtil.goToActivityFromRight2Left(context, ArchiveDetailActivity.class, bundle);
        }
    }

    private void dealPreView() {
        // Without a preview mode the status bar stays visible, but the rest of onCreate still
        // runs.
        if (mPreviewMode == null) {
            PalLog.d(TAG, "dealPreView mPreviewMode-error");
            return;
        }
        hideStatusBar();
    }

    private void initData() {
        setFragment();
    }

    private void initIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras every field keeps its initial value, including a null mChatMsg that
        // setFragment later dereferences.
        if (bundle == null) {
            PalLog.d(TAG, "initIntentExtras bundle is null");
            return;
        }
        mChatMsg = (ChatMsg) bundle.getSerializable(EXTRA_CHAT_MSG);
        mPreviewMode = (PreviewMode) bundle.getSerializable(PREVEW_MODE);
        mChatroomCode = bundle.getString(CHATROOM_CODE);
        fromType = bundle.getInt(FROM_TYPE, FROM_TYPE_ARCHIVE);
        mTierIndex = bundle.getInt(TIER_INDEX, 1);
    }

    private void initView() {
        setTitleBarVisible(View.GONE);
        setContentView(R.layout.page_archive_detail);
    }

    private void setFragment() {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // Needs mChatMsg and its body to be non-null. The body type picks the fragment; for
        // example "rich" maps to the same text fragment as "txt".
        String type = mChatMsg.getBody().getType();
        if ("txt".equals(type) || "rich".equals(type)) {
            fragment = new TxtArchiveDetailFragment();
        } else if ("img".equals(type)) {
            fragment = new ImgArchiveDetailFragment();
        } else if ("audio".equals(type)) {
            fragment = new AudioArchiveDetailFragment();
        } else if ("mov".equals(type)) {
            fragment = new SmallArchiveDetailFragment();
        } else if ("file".equals(type)) {
            fragment = new FileArchiveDetailFragment();
        } else if ("mix".equals(type)) {
            fragment = new MixArchiveDetailFragment();
        } else if ("history".equals(type)) {
            fragment = new HistoryArchiveDetailFragment();
        } else {
            PalLog.d(TAG, "initData not support this type->" + type);
            return;
        }
        bundle.putSerializable(EXTRA_CHAT_MSG, mChatMsg);
        bundle.putSerializable(PREVEW_MODE, mPreviewMode);
        bundle.putString(CHATROOM_CODE, mChatroomCode);
        bundle.putInt(FROM_TYPE, fromType);
        bundle.putInt(TIER_INDEX, mTierIndex);
        // Arguments are attached before the transaction, while the fragment is still unattached,
        // as Fragment.setArguments requires.
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replaced without a back stack entry, so back leaves the activity rather than popping the
        // fragment.
        ft.replace(R.id.fl_container, fragment);
        ft.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base class flags and the sensor-driven orientation, which follows rotation in all
        // four directions, are set before super.onCreate runs.
        mIsFixbug5497 = false;
        mIsFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onCreate(savedInstanceState);

        // Extras must be read first, because dealPreView and setFragment depend on mPreviewMode
        // and mChatMsg.
        initIntentExtras();
        dealPreView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
