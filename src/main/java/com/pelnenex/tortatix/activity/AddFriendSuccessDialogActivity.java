/*
 * Shows a full-width, top-anchored dialog screen that tells the user they are now connected with a
 * contact, shows that contact's avatar, and offers either closing or opening a one-to-one chat.
 * gotoThisPage packs the contact id and name under the same keys that getExtraBundle reads back in
 * onCreate. onCreate must run initView before initData and initListener, because both use the
 * views it looks up. The activity pushes itself onto ActivityMgr on create and removes itself on
 * destroy.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

public class AddFriendSuccessDialogActivity extends AppCompatActivity {

    /**
     * Bundle keys shared by gotoThisPage, which writes them, and getExtraBundle, which reads them;
     * renaming one side leaves both fields null.
     */
    private static final String REMOTE_ID = "remote_id";
    private static final String REMOTE_NAME = "remote_name";
    private TextView mAddFriendSuccessTipTextView;
    private TextView mOkTextView;
    private TextView mSendMessageTextView;
    private String mRemoteId;
    private String mRemoteName;
    private AvatarImageView mHeadImageView;

    private void getExtraBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, mRemoteId and mRemoteName stay null and initData shows the tip with an
        // empty name.
        if(bundle == null) {
            return;
        }
        mRemoteId = bundle.getString(REMOTE_ID);
        mRemoteName = bundle.getString(REMOTE_NAME);
    }

    private void initData() {
        // The fallback avatar colour is derived from the remote id. Any exception from the head
        // lookup is caught and leaves headUrl null, so the avatar falls back to the name text and
        // that colour.
        int defaultHead = ImageLoaderUtils.checkContactBgColorByCode(AddFriendSuccessDialogActivity.this, mRemoteId);
        String headUrl = null;
        try {
            String mHead = ImageUrlCache.readGroupHead(mRemoteId);
            headUrl = AppBusinessCommonUtils.getAvaterUrl(mHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoaderUtils.withAvatarImageDefaultByText(AddFriendSuccessDialogActivity.this, mHeadImageView, headUrl, mRemoteName, defaultHead);
        String tip = getString(R.string.you_and_wright_has_been_connected);
        // Null is replaced only after the avatar call, so the avatar still gets the original
        // value. The tip never shows "null", and the chat started from the send button receives ""
        // instead of null.
        mRemoteName = mRemoteName == null ? "" : mRemoteName;
        tip = String.format(tip, mRemoteName);
        mAddFriendSuccessTipTextView.setText(tip);
    }

    private void initListener() {
        mOkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Passing 0, 0 after finish suppresses the exit animation, so the dialog
                // disappears at once.
                overridePendingTransition(0, 0);
            }
        });
        mSendMessageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat screen is started before this one finishes, using the id and name read
                // from the extras.
                SingleChatActivity.gotoSingleChatActivity(AddFriendSuccessDialogActivity.this, mRemoteId, mRemoteName);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    private void initView() {
        setContentView(R.layout.add_friend_success_dialog);
        Window window = getWindow();
        // Window attributes are changed after setContentView: full width, content height and top
        // gravity make the dialog sit as a banner at the top edge.
        window.getDecorView().setPadding(5, 5, 5, 5);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        mHeadImageView = (AvatarImageView) findViewById(R.id.iv_head);
        mAddFriendSuccessTipTextView = (TextView) findViewById(R.id.tv_add_friend_success_tip);
        mOkTextView = (TextView) findViewById(R.id.tv_ok);
        mSendMessageTextView = (TextView) findViewById(R.id.tv_send_message);
    }

    public static void gotoThisPage(Context context, String remoteId, String remoteName) {
        Bundle bundle = new Bundle();
        bundle.putString(REMOTE_ID, remoteId);
        bundle.putString(REMOTE_NAME, remoteName);
        GotoUtil.goToActivity(context, AddFriendSuccessDialogActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the remove call in onDestroy, so ActivityMgr holds this activity only while
        // it is alive.
        ActivityMgr.getInstance().push(this);
        getExtraBundle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityMgr.getInstance().remove(this);
    }
}
