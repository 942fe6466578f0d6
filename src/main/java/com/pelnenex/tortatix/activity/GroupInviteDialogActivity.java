/*
 * Shows a group invitation as a full-screen overlay with the group's avatar, its name, one action
 * button and a close button. The invite, its token and an origin value arrive in the extras set by
 * gotoThisPage, and onCreate reads them first because every later step uses mInvite. The action
 * button either opens the group chat when the user is already in the group, or starts a join
 * through JoinGroupTokenPresenter, whose callbacks close the dialog. Both chat-opening paths
 * finish this activity without animation and launch the chat one second later.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.presenter.group.JoinGroupTokenPresenter;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.Serializable;

public class GroupInviteDialogActivity extends BaseActivity {

    private static final String TAG = "GroupInviteDialogActivity";

    private static final String INVITE_FROM = "invite_from";
    private static final String INVITE_TOKEN = "invite_token";
    private static final String INVITE = "invite";

    private int mInviteFrom;
    private Invite mInvite;
    private String mInviteToken;

    private AvatarImageView mAvatarImageView;
    private TextView mNameTextView, mJoinTextView;
    private ImageView mCloseImageView;

    /**
     * Set in initData from user_in_group and read by the action button when it is clicked.
     */
    private boolean isNeedApplyToJoinGroup;

    private JoinGroupTokenPresenter mJoinGroupTokenPresenter;

    private void initView() {

        setContentView(R.layout.page_group_invite_dialog);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window fills the screen and is centered; together with the hidden title bar and
        // transparent background, only the dialog layout shows.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        setTitleBarVisiable(View.GONE);
        setContentLayoutBg(R.color.transparent);

        mAvatarImageView = (AvatarImageView) findViewById(R.id.iv_head);
        mNameTextView = (TextView) findViewById(R.id.tv_name);
        mJoinTextView = (TextView) findViewById(R.id.tv_join);
        mCloseImageView = (ImageView) findViewById(R.id.iv_close);
    }

    private void initListener() {

        mJoinTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When user_in_group is not 1 the user still has to join, so the button starts
                // joinGroup instead of opening the chat.
                if(isNeedApplyToJoinGroup) {
                    joinGroup();
                } else {

                    finishWithoutAnim();

                    // new Handler() binds to the looper of the current thread, here the main
                    // thread because this runs in a click handler, so the chat opens there one
                    // second after this activity has finished.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            // Already a member: the enter path passes the invite's own group
                            // type, as the join-success path does.
                            GroupChatActivity.gotoGroupChatActi(GroupInviteDialogActivity.this,
                                    mInvite.getGroup_type(),
                                    mInvite.getGroup_id(), mInvite.getGroup_name());
                        }
                    };

                    handler.postDelayed(runnable, 1000);
                }
            }
        });

        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnim();
            }
        });
    }

    private void initData() {

        initPresenter();

        // Derives a color code from the group id and passes it, with the avatar URL and group
        // name, to the avatar loader.
        int code = ImageLoaderUtils.checkContactBgColorByCode(this, mInvite.getGroup_id());
        ImageLoaderUtils.withAvatarImageDefaultByText(this, mAvatarImageView,
                AppBusinessCommonUtils.getAvaterUrl(mInvite.getGroup_avatar()), mInvite.getGroup_name(), code);

        mNameTextView.setText(mInvite.getGroup_name());
        String joinText = null;
        // For example, user_in_group 1 gives the enter label. Otherwise groupCate 1 gives the join
        // label, 0 gives the send-request label, and any other value leaves joinText null.
        if(mInvite.getUser_in_group() == 1) {
            joinText = getString(R.string.enter_group_chat);
        } else {
            if(mInvite.getGroupCate() == 1) {
                joinText = getString(R.string.join_group_chat);
            } else if(mInvite.getGroupCate() == 0) {
                joinText = getString(R.string.send_request);
            }
        }

        mJoinTextView.setText(joinText);

        isNeedApplyToJoinGroup = isNeedApplyToJoinGroup();
    }

    private void initPresenter() {

        // Created only once, so a repeated initData call reuses the existing presenter.
        if(mJoinGroupTokenPresenter == null) {

            mJoinGroupTokenPresenter = new JoinGroupTokenPresenter(
                    new JoinGroupTokenPresenter.GroupTokenView() {
                // The token-fetch and invite-URL callbacks are left empty; only the join callbacks
                // act in this dialog.
                @Override
                public void getGroupTokenSuccess(String token) {

                }

                @Override
                public void getGroupTokenFail() {

                }

                @Override
                public void addGroupByTokenSuccess() {

                    // A token join closes the dialog and then opens the chat one second later,
                    // using the same delayed launch as the already-member path.
                    dismissProgressDialog();

                    finishWithoutAnim();

                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            GroupChatActivity.gotoGroupChatActi(GroupInviteDialogActivity.this,
                                    mInvite.getGroup_type(),
                                    mInvite.getGroup_id(), mInvite.getGroup_name());
                        }
                    };

                    handler.postDelayed(runnable, 1000);
                }

                @Override
                public void addGroupByTokenFail() {

                    dismissProgressDialog();
                }

                @Override
                public void regenerateInviteUrlSuccess(String url) {

                }

                @Override
                public void regenerateInviteUrlFail() {

                }

                @Override
                public void requestToJoinGroupSuccess() {

                    // A sent join request only closes the dialog, and no chat is opened here.
                    PalLog.d(TAG, "requestToJoinGroupSuccess");

                    finishWithoutAnim();
                }

                @Override
                public void requestToJoinGroupFailed() {
                    PalLog.d(TAG, "requestToJoinGroupFailed");

                    // On failure the dialog stays open, so the user can tap the button again.
                    dismissProgressDialog();
                }
            });
        }
    }

    private void finishWithoutAnim() {

        // overridePendingTransition(0, 0) called right after finish() turns off the exit
        // animation, so the overlay disappears at once.
        finish();
        overridePendingTransition(0, 0);
    }

    private void joinGroup() {

        PalLog.d(TAG, "joinGroup");

        showProgressDialog("");
        // The group config decides the presenter call. A true result from
        // Group.isAddMemberNeedVerify calls addGroupByToken with the invite token; otherwise
        // requestToJoinGroup is called with the group id and the invitee's code and type.
        if(Group.isAddMemberNeedVerify(mInvite.getGroup_config())) {
            mJoinGroupTokenPresenter.addGroupByToken(mInviteToken);
        } else {
            mJoinGroupTokenPresenter.requestToJoinGroup(mInvite.getGroup_id(), mInvite.getInviteeCode(),
                    mInvite.getInviteeType());
        }
    }

    private boolean isNeedApplyToJoinGroup() {

        // Any user_in_group value other than 1, including 0, counts as needing to join.
        return mInvite.getUser_in_group() != 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIntentExtra must run before initData, which reads mInvite. initListener can run
        // earlier because the listener reads isNeedApplyToJoinGroup only at click time.
        getIntentExtra();
        initView();
        initListener();

        initData();
    }

    private void getIntentExtra() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mInviteFrom = bundle.getInt(INVITE_FROM);
            mInviteToken = bundle.getString(INVITE_TOKEN);

            Serializable serializable = bundle.getSerializable(INVITE);
            // Only an Invite instance is accepted; any other value leaves mInvite null.
            if(serializable != null && serializable instanceof Invite) {
                mInvite = (Invite) serializable;
            }
        }
    }

    /**
     * Packs the origin value, the token and the invite under this class's keys so getIntentExtra
     * can read them back.
     */
    public static void gotoThisPage(Context sourceContext, int inviteFrom, String inviteToken, Invite invite) {

        Bundle bundle = new Bundle();
        bundle.putInt(INVITE_FROM, inviteFrom);
        bundle.putString(INVITE_TOKEN, inviteToken);
        bundle.putSerializable(INVITE, invite);
        GotoUtil.goToActivity(sourceContext, GroupInviteDialogActivity.class, bundle);
    }

}
