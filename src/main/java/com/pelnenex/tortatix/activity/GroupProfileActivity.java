/*
 * Shows a group's avatar and name from the launch extras and lets the user join the group with one
 * button. gotoThisPage packs every argument into a Bundle under the key constants. onCreate reads
 * them back, builds the views, and only then creates the presenter and fills the views, because
 * that last step needs both. A tap on the join button shows a progress dialog and sends either a
 * verified join request or a direct add by invite token, depending on the verify flag. The
 * presenter callbacks dismiss the dialog, and on success they either open the group chat or just
 * close the page.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.presenter.group.JoinGroupTokenPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

public class GroupProfileActivity extends BaseActivity {

    /**
     * These Bundle keys are shared by gotoThisPage and getbundle, so a key renamed in one place
     * must match the other, or the value reads back as null, 0 or false.
     */
    public static final String GROUP_TYPE = "group_type";
    public static final String GROUP_CATE = "group_cate";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_HEAD_URL = "group_head_url";
    public static final String INVITE_TOKEN = "invite_token";
    public static final String INVITE_FROM = "invite_from";
    public static final String INVITE_CODE = "invite_code";
    public static final String GROUP_NEED_VERIFY = "group_need_verify";

    private String mGroupId;
    private String mGroupName;
    private int mGroupType;
    private String mHeadUrl;
    private Button mJoinGroupButton;
    /**
     * These start as empty strings and mIsGroupNeedVerify starts as true, but the defaults only
     * survive when the activity has no extras at all, because getbundle overwrites them otherwise.
     */
    private String mInviteToken = "";
    private String mInviteCode = "";
    private int mInviteFrom;
    private boolean mIsGroupNeedVerify = true;
    private int mGroupCate;
    private AvatarImageView mGroupHeadImageView;
    private TextView mGroupNameTextView;
    private JoinGroupTokenPresenter mJoinGroupTokenPresenter;

    public static void gotoThisPage(Context context, String groupId, String groupName, String headUrl, int type, int cate, int from, String inviteToken, String inviteCode, boolean isGroupNeedVerify) {
        Bundle bundle = new Bundle();
        bundle.putString(GroupProfileActivity.GROUP_ID, groupId);
        bundle.putString(GroupProfileActivity.GROUP_NAME, groupName);
        bundle.putInt(GROUP_TYPE, type);
        bundle.putString(GROUP_HEAD_URL, headUrl);
        bundle.putString(INVITE_TOKEN, inviteToken);
        bundle.putInt(GROUP_CATE, cate);
        bundle.putInt(INVITE_FROM, from);
        bundle.putString(INVITE_CODE, inviteCode);
        bundle.putBoolean(GROUP_NEED_VERIFY, isGroupNeedVerify);
        GotoUtil.goToActivityFromRight2Left(context, GroupProfileActivity.class, bundle);
    }

    /**
     * The order matters: getbundle fills the fields, initView sets the layout and finds the views,
     * and initData then writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getbundle();
        initView();
        initData();

    }

    /**
     * With no extras this logs and keeps the field defaults, leaving mGroupId null. A Bundle that
     * lacks a key gives null for strings, 0 for ints and false for the verify flag, so such a
     * launch takes the token path in joinGroup.
     */
    private void getbundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            PalLog.d(TAG, "getbundle bundle->error");
            return;
        }
        mGroupId = bundle.getString(GroupProfileActivity.GROUP_ID);
        mGroupName = bundle.getString(GroupProfileActivity.GROUP_NAME);
        mHeadUrl = bundle.getString(GROUP_HEAD_URL);
        mInviteToken = bundle.getString(INVITE_TOKEN);
        mGroupType = bundle.getInt(GROUP_TYPE);
        mGroupCate = bundle.getInt(GROUP_CATE);
        mInviteFrom = bundle.getInt(INVITE_FROM);
        mInviteCode = bundle.getString(INVITE_CODE);
        mIsGroupNeedVerify = bundle.getBoolean(GROUP_NEED_VERIFY);
    }

    private void initData() {
        initPresenter();
        setGroupName(mGroupName);
        setGroupHeadUrl(mHeadUrl);
    }

    private void initView() {
        setMidText(R.string.group_profile);
        setContentView(R.layout.page_group_profile);
        mGroupHeadImageView = findViewById(R.id.iv_head);
        mGroupNameTextView = findViewById(R.id.tv_group_name);
        mJoinGroupButton = findViewById(R.id.id_bt_general_group_join);
        mJoinGroupButton.setOnClickListener(this);
    }

    private void initPresenter() {

        // Creates the presenter at most once per activity instance.
        if (mJoinGroupTokenPresenter == null) {
            JoinGroupTokenPresenter.GroupTokenView groupTokenView = new JoinGroupTokenPresenter.GroupTokenView() {
                // On token-path success this opens the group chat with the type, id and name from
                // the extras, then finishes so Back does not return to this profile.
                @Override
                public void addGroupByTokenSuccess() {
                    dismissProgressDialog();
                    GroupChatActivity.gotoGroupChatActi(GroupProfileActivity.this, mGroupType, mGroupId, mGroupName);
                    finish();
                }

                @Override
                public void addGroupByTokenFail() {
                    dismissProgressDialog();
                }

                // This screen calls only addGroupByToken and requestToJoinGroup, so the token and
                // invite-URL callbacks have nothing to do here.
                @Override
                public void getGroupTokenSuccess(String token) {

                }

                @Override
                public void getGroupTokenFail() {

                }

                @Override
                public void regenerateInviteUrlSuccess(String url) {

                }

                @Override
                public void regenerateInviteUrlFail() {

                }

                @Override
                public void requestToJoinGroupFailed() {
                    PalLog.d(TAG, "requestToJoinGroupFailed");
                    dismissProgressDialog();
                }

                // Unlike the token path, a successful join request closes the page without opening
                // the chat.
                @Override
                public void requestToJoinGroupSuccess() {
                    PalLog.d(TAG, "requestToJoinGroupSuccess");
                    dismissProgressDialog();
                    finish();
                }
            };
            mJoinGroupTokenPresenter = new JoinGroupTokenPresenter(groupTokenView);
        }
    }

    /**
     * An empty or null name leaves the text view as the layout set it.
     */
    private void setGroupName(String groupName) {
        if (StringUtils.isEmpty(groupName)) {
            PalLog.d(TAG, "setGroupName groupName->error");
            return;
        }
        mGroupNameTextView.setText(mGroupName);
    }

    /**
     * Passes the group logo drawable as the fallback image for the loader.
     */
    private void setGroupHeadUrl(String headUrl) {
        ImageLoaderUtils.loadPicWithDefault(mGroupHeadImageView, headUrl, R.drawable.ic_default_set_group_logo);
    }

    /**
     * The activity itself is the join button's listener, set in initView. The base handler runs
     * first, then only the join button id is acted on.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.id_bt_general_group_join) {
            joinGroup();
        }
    }

    /**
     * The dialog is shown before either request, and every success and failure callback of both
     * requests dismisses it.
     */
    private void joinGroup() {
        PalLog.d(TAG, "joinGroup");
        showProgressDialog("");
        // Groups that need verification go through requestToJoinGroup with the invite code and
        // origin; the others are added directly with the invite token.
        if (mIsGroupNeedVerify) {
            mJoinGroupTokenPresenter.requestToJoinGroup(mGroupId, mInviteCode, mInviteFrom);
        } else {
            mJoinGroupTokenPresenter.addGroupByToken(mInviteToken, mGroupId);
        }
    }
}
