/*
 * Shows one group invitation passed in through intent extras and lets the user accept it. onCreate
 * reads the group id and Invite from the bundle, builds the views, fills them from the Invite,
 * then asks GroupChatroomPresenter for the stored group info, whose success callback replaces the
 * name and avatar. Tapping accept sends the Invite's request id to GroupInvitePresenter, whose
 * callbacks close the progress dialog, redraw from a returned Invite and post EventBus events. An
 * EBInviteThrough event carrying the same request id sets mInvite to state 1 and re-picks the
 * visible button.
 */
package com.pelnenex.tortatix.activity.invite;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.eventbus.EBInviteThrough;
import com.pelnenex.tortatix.eventbus.EBRefreshApplyFriend;
import com.pelnenex.tortatix.eventbus.apply.EBApplyItemDelete;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.presenter.GroupChatroomPresenter;
import com.pelnenex.tortatix.presenter.invite.GroupInvitePresenter;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 群邀请界面
 */
public class GroupInviteActivity extends BaseActivity {
    /**
     * Bundle keys written by gotoThisPage and read back by getExtraBundle, so both sides must use
     * these same constants.
     */
    private static final String GROUP_ID = "group_id";
    private static final String INVITE = "invite";
    private AvatarImageView mHeadImageView;
    private TextView mNameTextView;
    private TextView mDescriptionTextView;
    private LinearLayout mInviterLayout;
    private AvatarImageView mInviterImageView;
    private TextView mInviterNameTextView;
    private TextView mAcceptButton;
    private TextView mThroughButton;
    private TextView mWaitConfirmButton;
    private String mGroupId;
    /**
     * Shared state for the whole page: read by showData and the accept click, replaced by the
     * permit success callback, and set to state 1 in place by updateInviteThrough.
     */
    private Invite mInvite;
    private GroupInvitePresenter mGroupInvitePresenter;
    private GroupChatroomPresenter mGroupChatroomPresenter;

    /**
     * With no extras both fields stay null; a value under INVITE that is not an Invite is ignored,
     * leaving mInvite null so showData and the accept button do nothing.
     */
    private void getExtraBundle(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mGroupId = bundle.getString(GROUP_ID);
            Serializable obj = bundle.getSerializable(INVITE);
            if (obj != null && obj instanceof Invite){
                mInvite = (Invite) obj;
            }
        }
    }

    /**
     * Created lazily on first call and then reused, so the activity holds one presenter; only the
     * group info callbacks act, while the member list callbacks are left empty.
     */
    private GroupChatroomPresenter getGroupChatroomPresenter(){
        if (mGroupChatroomPresenter == null){
            mGroupChatroomPresenter = new GroupChatroomPresenter(new GroupChatroomPresenter.GroupChatroomView() {
                @Override
                public void getGroupInfoSuccess(int errorCode, Group group) {
                    PalLog.d(TAG, "getGroupInfoSuccess");
                    // A null group leaves the name and avatar already drawn from the Invite on
                    // screen.
                    if (group == null){
                        PalLog.w(TAG, "getGroupInfoSuccess group is null>error!");
                        return;
                    }

                    String groupName = group.getGroupName();
                    String avatar = group.getAvatar();
                    // The avatar is keyed by mGroupId from the intent, not by any id inside the
                    // returned group.
                    showGroupInfo(groupName, avatar);
                }

                @Override
                public void getGroupInfoError(boolean isNetworkError, String errorMsg) {
                    PalLog.d(TAG, "getGroupInfoError msg=" + errorMsg);
                }

                @Override
                public void getGroupMemberListSuccess(int errorCod, List<GroupUserRelate> memberList) {

                }

                @Override
                public void getGroupMemberListError(String errorMsg) {

                }
            });
        }
        return mGroupChatroomPresenter;
    }

    /**
     * Built lazily and reused; every one of its three callbacks closes the progress dialog opened
     * by the accept click.
     */
    private GroupInvitePresenter getGroupInvitePresenter(){
        if (mGroupInvitePresenter == null){
            mGroupInvitePresenter = new GroupInvitePresenter(new GroupInvitePresenter.GroupInviteView() {
                @Override
                public void permitGroupRequestSuccess(Invite invite, String requestId) {
                    PalLog.d(TAG, "permitGroupRequestSuccess requestId =" + requestId);
                    dismissProgressDialog();
                    // A null invite keeps the old mInvite and the current views, but the refresh
                    // event below is still posted.
                    if (invite != null){
                        mInvite = invite;
                        showData();
                    }
                    de.greenrobot.event.EventBus.getDefault().post(new EBRefreshApplyFriend());

                    HashMap map = BuildMapUtil.buildFromMap("1");
                    // Analytics type is 1 when the returned Invite carries Appdata and 0 when
                    // either the invite or its Appdata is null.
                    map.put("type", ""+(invite == null || invite.getAppdata() == null ? 0 : 1));
                    GetAnalyUtil.eventAction("aAcceptGroup", map);
                }

                @Override
                public void permitGroupRequestFailed(String requestId, String errorMsg) {
                    PalLog.d(TAG, "permitGroupRequestFailed requestId =" + requestId +",errorMsg="+errorMsg);
                    dismissProgressDialog();
                }

                @Override
                public void requestNotExists(String requestId) {
                    PalLog.d(TAG, "requestNotExists requestId =" + requestId);
                    dismissProgressDialog();
                    // Only an EBApplyItemDelete with this request id is posted; this page and
                    // mInvite are left as they are.
                    de.greenrobot.event.EventBus.getDefault().post(new EBApplyItemDelete(requestId));
                }
            });
        }
        return mGroupInvitePresenter;
    }

    /**
     * Entry point for opening this page; the Invite goes into the bundle through putSerializable
     * and is read back in getExtraBundle.
     */
    public static void gotoThisPage(Context context, String groupId, Invite invite){
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID, groupId);
        bundle.putSerializable(INVITE, invite);
        GotoUtil.goToActivityFromRight2Left(context, GroupInviteActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come first and views second because initData draws from mInvite into the view
        // fields and queries by mGroupId.
        getExtraBundle();
        initView();
        initData();
    }

    private void initData(){
        showData();
        // Runs after showData, so group info reported by this lookup overwrites the name and
        // avatar taken from the Invite.
        getGroupChatroomPresenter().getDBGroupInfo(mGroupId);
    }

    private void initView(){
        setMidText(R.string.group_invite);
        setContentView(R.layout.page_group_invite);

        mHeadImageView = (AvatarImageView) findViewById(R.id.iv_head);
        mNameTextView = (TextView) findViewById(R.id.tv_name);
        mDescriptionTextView = (TextView) findViewById(R.id.tv_description);

        mInviterLayout = (LinearLayout) findViewById(R.id.layout_inviter);
        mInviterImageView = (AvatarImageView) findViewById(R.id.iv_inviter_head);
        mInviterNameTextView = (TextView) findViewById(R.id.tv_inviter_name);

        mAcceptButton = (TextView) findViewById(R.id.btn_accept);
        mThroughButton = (TextView) findViewById(R.id.btn_through);
        mWaitConfirmButton = (TextView) findViewById(R.id.btn_wait_confirm);
        mAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an Invite there is no request id to send, so the click is ignored before
                // any progress dialog opens.
                if (mInvite == null){
                    PalLog.e(TAG,"mAcceptButton onClick mInvite is null>error!");
                    return;
                }
                showProgressDialog("");
                getGroupInvitePresenter().permitGroupRequest(GroupInviteActivity.this, mInvite.getRequest_id());
            }
        });
    }

    private void showData(){
        PalLog.d(TAG, "showData");
        // With no Invite nothing is filled in, and the views keep whatever the layout gives them.
        if (mInvite == null){
            PalLog.e(TAG, "showData mInvite is null>error!");
            return;
        }

        showGroupInfo(mInvite.getGroup_name(), mInvite.getAvatar());
        showDescription(mInvite);
        setInviter(mInvite.getAppdata());
        showOperateButton(mInvite);
    }

    /**
     * 显示群头像
     */
    private void showAvatar(String groupId, String avatarUrl) {
        PalLog.d(TAG, "showAvatar groupId="+groupId+",avatar="+avatarUrl);
        // group_chat_round is passed to the loader as the default image for this group avatar.
        AvatarLoader.loadGroupAvatar(this, groupId, mHeadImageView, avatarUrl, R.drawable.group_chat_round);
    }

    private void showGroupInfo(String groupName, String groupAvatar){
        PalLog.d(TAG, "showGroupInfo groupName="+groupName + ",avatar="+groupAvatar);
        mNameTextView.setText(groupName);
        showAvatar(mGroupId, groupAvatar);
    }

    /**
     * 设置邀请人信息
     */
    private void setInviter(Invite.Appdata appdata){
        PalLog.d(TAG, "setInviter");
        // The inviter row is hidden when there is no Appdata, and also below when either the
        // inviter code or name is empty, since both are needed to draw it.
        if (appdata == null){
            PalLog.e(TAG, "showDescription appdata is null>error!");
            mInviterLayout.setVisibility(View.GONE);
            return;
        }

        String code = appdata.getInviter_code();
        String name = appdata.getInviter_name();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(name)){
            mInviterLayout.setVisibility(View.GONE);
        }else{
            mInviterLayout.setVisibility(View.VISIBLE);
            showInviterAvatar(code,name);
            showInviterName(name);
        }
    }

    /**
     * 显示邀请人头像
     */
    private void showInviterAvatar(String inviterCode, String inviterName){
        PalLog.d(TAG, "showInviterAvatar code="+inviterCode +",name");
        // Any exception from the cache lookup or image loading is only logged, so a failed avatar
        // does not stop setInviter from setting the inviter name next.
        try {
            String avatarUrl = ImageUrlCache.readUserHead(inviterCode);
            int colorId = ImageLoaderUtils.checkContactBgColorByCode(this, inviterCode);
            // The background colour is chosen from the inviter code, and the inviter name is
            // passed so the loader can fall back to a text avatar.
            ImageLoaderUtils.withAvatarImageDefaultByText(this, mInviterImageView, avatarUrl, inviterName, colorId);
        } catch (Exception e){
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * 显示邀请人名字
     */
    private void showInviterName(String name){
        PalLog.d(TAG, "showInviterName name="+name);
        mInviterNameTextView.setText(name);
    }

    /**
     * 显示描述信息
     */
    private void showDescription(Invite invite){
        PalLog.d(TAG, "showDescription");
        if (invite == null){
            PalLog.e(TAG, "showDescription invite is null>error!");
            return;
        }

        String inviteReason = invite.getInviteReason();
        int inviteeType = invite.getInviteeType();
        Invite.Appdata inviteAppDate = invite.getAppdata();
        String inviterName = null;
        String groupName = null;
        if (inviteAppDate != null){
            inviterName = inviteAppDate.getInviter_name();
            groupName = inviteAppDate.getGroup_name();
        }
        // 类型 3：邀请人与群名有效时显示受邀人名称和群名，否则直接显示 invite_reason
        if (inviteeType == 3){
            // The check is case-insensitive, so a group name stored as the text "NULL" counts as
            // missing and the plain invite reason is shown instead.
            if (TextUtils.isEmpty(inviterName) || "null".equals(inviterName.toLowerCase())
                    || TextUtils.isEmpty(groupName) || "null".equals(groupName.toLowerCase())){
                mDescriptionTextView.setText(inviteReason);
            }else{
                String prefix = String.format(getString(R.string.apply_to_join_group), groupName);
                // For invitee name N and group name G the text becomes "N" in quotes followed by
                // the apply_to_join_group string formatted with G; the inviter name is only
                // checked here, never shown.
                String content = "\"" + invite.getInviteeName() + "\""+prefix;
                mDescriptionTextView.setText(content);
            }

        }else{
            mDescriptionTextView.setText(inviteReason);
        }
    }

    private void showOperateButton(Invite invite){
        PalLog.d(TAG, "showOperateButton");
        if (invite == null){
            PalLog.e(TAG, "showOperateButton invite is null>error!");
            return;
        }
        // 状态 1：请求已通过
        if (invite.getState() == 1){
            mThroughButton.setVisibility(View.VISIBLE);
            mAcceptButton.setVisibility(View.GONE);
            mWaitConfirmButton.setVisibility(View.GONE);
        }else{
            String inviteeCode = invite.getInviteeCode();
            String myCode = MyAppSetting.getCode(this);
            // When the signed-in user's code equals the invitee code the user is the one waiting,
            // so a wait-confirm button replaces accept.
            if (myCode.equals(inviteeCode)){
                mWaitConfirmButton.setVisibility(View.VISIBLE);
                mThroughButton.setVisibility(View.GONE);
                mAcceptButton.setVisibility(View.GONE);
            }else{
                mAcceptButton.setVisibility(View.VISIBLE);
                mWaitConfirmButton.setVisibility(View.GONE);
                mThroughButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * greenrobot EventBus delivers this handler on the main thread, so views can be changed
     * directly; only the buttons are redrawn, not the description or the inviter row.
     */
    public void onEventMainThread(EBInviteThrough eb){
        PalLog.d(TAG, "onEventMainThread EBInviteThrough");
        boolean isRefresh = updateInviteThrough(eb.getmRequestId());
        if (isRefresh){
            showOperateButton(mInvite);
        }
    }

    /**
     * 请求通过后更新当前邀请的状态，返回是否需要刷新按钮
     */
    private boolean updateInviteThrough(String requestId) {
        // Returns true only when the event's request id matches mInvite, after setting its state
        // to 1 in place so that showOperateButton then shows the through button; empty ids or a
        // missing Invite return false and change nothing.
        PalLog.d(TAG, "updateInviteThrough");
        if (TextUtils.isEmpty(requestId)){
            PalLog.w(TAG, "updateInviteThrough requestId is null>warn!");
            return false;
        }

        if (mInvite == null){
            PalLog.w(TAG, "updateInviteThrough mInvite is null>warn!");
            return false;
        }

        if (requestId.equals(mInvite.getRequest_id())){
            mInvite.setState(1);
            return true;

        }else{
            return false;
        }
    }
}
