/*
 * Group settings screen for one group, identified by the "remote_code" extra. On creation it draws
 * the group and its members from the local database first, then asks the network. Every loaded
 * Group replaces mGroupInfo and gets its GroupActionAuth rebuilt before showGroupInfo redraws the
 * header, so the visibility rules always see current permissions. The EventBus handlers below
 * refresh, patch or close the screen when other parts of the app report changes. Quitting or
 * dismissing deletes local group data on a background thread, then closes the screen and tells
 * other screens. Settings rows open their own screens, passing mRemoteCode or fields from
 * mGroupInfo.
 */
package com.pelnenex.tortatix.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.velvalia.activity.ChatVelvaLiaCenterActivity;
import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.ShowHeadImageActivity;
import com.pelnenex.tortatix.activity.chat.BaseChatSettingActivity;
import com.pelnenex.tortatix.activity.cloud.GroupCloudDriveActivity;
import com.pelnenex.tortatix.activity.group.info.GroupInfoActivity;
import com.pelnenex.tortatix.activity.module.PinToTopModule;
import com.pelnenex.tortatix.activity.noti.NotificationListActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.recentcate.bind.BindCateToChatModule;
import com.pelnenex.tortatix.activity.search.chat.SearchOneChatRoomActivity;
import com.pelnenex.tortatix.activity.setting.SetChatBackGroundActivity;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.GroupBulletinV2Tag;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.eventbus.EBGroupCate;
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupInfo;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupManager;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMember;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMute;
import com.pelnenex.tortatix.eventbus.EBUpdateGroupConfig;
import com.pelnenex.tortatix.eventbus.group.EBFinishGroupSettingActivity;
import com.pelnenex.tortatix.eventbus.setting.EBChatBackGroundChange;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.presenter.GroupAtMemberPresenter;
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.GroupOperateResult;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.share.AddMemberInviteShare;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.SwitchView;
import com.pelnenex.tortatix.view.decoration.GridSpacingItemDecoration;
import com.pelnenex.tortatix.view.groupsetting.GroupSettingAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * Acts as the click listener for the member avatar grid; GroupSettingAdapter reports taps back
 * through itemClick.
 */
public class GroupSettingActivity extends BaseChatSettingActivity implements 
        GroupSettingAdapter.GroupHeadMemberItemClickListener {
    /**
     * Holds the same text as the "group_id" key that addGroupMemberOnClick writes into the bundle
     * for SelectUserActivity.
     */
    public static final String GROUP_ID = "group_id";
    /**
     * Latest group loaded from the database or the network; null until the first load finishes,
     * which is why most handlers check it first.
     */
    private Group mGroupInfo;
    /**
     * Member list filled by the presenter callback; stays null until the first non-empty result
     * arrives.
     */
    private List<GroupUserRelate> mGroupUserRelateList;
    private ViewHeadHolder mHeadViewHolder;
    private GroupSettingAdapter mGroupSettingAdapter;
    /**
     * Caps member avatars plus the add button together, which matches the five-column grid set up
     * in ViewHeadHolder.
     */
    private static final int MAX_SHOW_GROUP_MEMBER_COUNT = 5;
    private GroupAtMemberPresenter mGroupAtMemberPresenter;
    /**
     * Read from the "is_scroll" extra; false when the extra is missing.
     */
    boolean mIsScrolltoMember = false;

    //置顶消息
    private PinToTopModule mPinToTopModule;

    /**
     * Handlers named onEventMainThread follow the greenrobot EventBus convention of delivery on
     * the main thread while the activity is subscribed. Events for other groups are ignored; a
     * manager change reloads both group info and members from the network.
     */
    public void onEventMainThread(EBRefreshGroupManager eb) {
        if (!mRemoteCode.equals(eb.mGroupId)) {
            return;
        }
        refreshGroupInfo(true);
        refreshGroupMemberList(true);
    }

    /**
     * The member list is always re-fetched for this group. When operate is 2 and a user id is
     * given, group info is fetched again only if that user is one of the front users shown in the
     * header grid, so changes to members outside the grid skip the extra request.
     */
    public void onEventMainThread(EBRefreshGroupMember eb) {
        if (mRemoteCode.equals(eb.mGroupId)) {
            refreshGroupMemberList(true);
            if (eb.mOperate == 2 && !StringUtils.isEmpty(eb.mUserId)) {
                // Nothing to compare against yet; the member list refresh above has already
                // started.
                if (mGroupInfo == null || !ListUtil.isListAvailable(mGroupInfo.getFrontUserList())) {
                    return;
                }
                for (Group.FrontUser lo : mGroupInfo.getFrontUserList()) {
                    if (lo.getCode().equals(eb.mUserId)) {
                        refreshGroupInfo(true);
                        break;
                    }
                }
            }
        }
    }

    public void onEventMainThread(EBRefreshGroupInfo eb) {
        if (mRemoteCode.equals(eb.groupId)) {
            refreshGroupInfo(true);
        }
    }

    /**
     * A dismiss flag closes the screen; cleanAfterQuit posts this same event with dismiss true
     * after leaving the group. Any other name change re-fetches the group.
     */
    public void onEventMainThread(EBGroupNameChanged eb) {
        if (mRemoteCode.equals(eb.groupId)) {
            if (eb.dismiss) {
                finish();
            } else {
                refreshGroupInfo(true);
            }
        }
    }

    /**
     * Mute changes reload from the local database only, with no network request.
     */
    public void onEventMainThread(EBRefreshGroupMute eb) {
        if (mRemoteCode.equals(eb.getmGroupCode())) {
            refreshGroupInfo(false);
        }
    }

    /**
     * A null group id counts as a change that may affect every group, so this screen reloads too.
     */
    public void onEventMainThread(EBGroupCate eb) {
        String groupId = eb.getGroupId();
        PalLog.d(TAG, "onEventMainThread EBGroupCate groupId=" + groupId);
        if (groupId == null || groupId.equals(mRemoteCode)) {
            refreshGroupInfo(true);
        }
    }

    /**
     * Closes whatever group this screen shows, with no id check; cleanAfterQuit posts it so all
     * open settings screens close.
     */
    public void onEventMainThread(EBFinishGroupSettingActivity eb) {
        PalLog.d(TAG, "onEventMainThread EBFinishGroupSettingActivity");
        finish();
    }

    /**
     * Only the in-memory config changes and nothing is redrawn; isMessageOnlyInInternal reads the
     * new value on the next cloud drive or bulletin click.
     */
    public void onEventMainThread(EBUpdateGroupConfig eb) {
        PalLog.d(TAG, "onEventMainThread EBUpdateGroupConfig");
        int groupConfig = eb.getGroupConfig();
        if (mGroupInfo!= null){
            mGroupInfo.setGroupConfig(groupConfig);
        }
    }

    /**
     * Any chat background change closes this screen, whichever chat it belongs to.
     */
    public void onEventMainThread(EBChatBackGroundChange eb) {
        PalLog.d(TAG, "onEventMainThread EBChatBackGroundChange");
        this.finish();
    }

    /**
     * Starts as an empty string, so the handlers' mRemoteCode.equals calls have a receiver when
     * the activity starts without an extras bundle.
     */
    private String mRemoteCode = "";
    /**
     * Room type from the "group_type" extra, 0 when absent; only handed to PinToTopModule.
     */
    private int mChatRoomType;

    /**
     * Must run after getIntentExtra, because PinToTopModule captures mRemoteCode and mChatRoomType
     * when it is built. Building ViewHeadHolder looks up every view and attaches the row
     * listeners, so it has to follow setContentView. The pin toggle reports 1 for on and 0 for off
     * to analytics.
     */
    private void _initView() {
        setContentView(R.layout.group_setting_separation_head);
        this.mHeadViewHolder = new ViewHeadHolder();
        
        //置顶消息
        mPinToTopModule = new PinToTopModule(mRemoteCode, mChatRoomType);
        mPinToTopModule.initView(mHeadViewHolder.switchview_message_top);
        mPinToTopModule.setEventToggleStateListener(new PinToTopModule.EventToggleStateListener(){
            @Override
            public void ToggleState(boolean state) {
                GetAnalyUtil.eventAction("aGrfGroupPin", BuildMapUtil.getResultMap(state?1:0));
            }
        });
        
    }

    /**
     * rightLayout is the title bar button that setInviteToGroupWithLinkVisibility shows with the
     * share-link icon, so a tap there starts the invite share.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightLayout) {
            clickShareLink();
        }
    }

    /**
     * Type 1 is the placeholder from getAddMemberItem and starts member selection. Type 0 is a
     * real member and opens that user's profile. Other types do nothing.
     */
    @Override
    public void itemClick(int position, Group.FrontUser obj) {
        if (obj.getType() == 1) {//添加成员
            addGroupMemberOnClick();
            BuriedPointManger.report("tortatix_tortatix_ChatSet_GroupSet_add", BuriedPointAction.CLICK);
        } else if (obj.getType() == 0) {
            ProfileActivity.gotoThisPage(this, obj.getCode(), null);
            GetAnalyUtil.eventAction("cGrfPrf");
        }
    }

    /**
     * A FrontUser built with type 1 is the add button cell; itemClick tells it apart from members
     * by that type.
     */
    private Group.FrontUser getAddMemberItem() {
        return new Group.FrontUser(1);
    }

    /**
     * Also sets the title. If the intent has no extras, mRemoteCode stays empty, the type stays 0
     * and scrolling stays false.
     */
    private void getIntentExtra() {
        setMidText(R.string.group_bar_setting);
        Intent intent = this.getIntent();
        Bundle tmbundle = intent.getExtras();
        if (tmbundle != null) {
            this.mRemoteCode = tmbundle.getString("remote_code");
            mChatRoomType = tmbundle.getInt("group_type");
            mIsScrolltoMember = tmbundle.getBoolean("is_scroll");
        }
    }

    /**
     * The order matters: fitLightTheme is set before super.onCreate reads it, extras are read
     * before the view and pin module need mRemoteCode, and the presenter exists before
     * refreshGroupMemberList uses it. The database reads go first so cached data can appear at
     * once. The network reads follow and replace it when they arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fitLightTheme = true;
        super.onCreate(savedInstanceState);
        getIntentExtra();
        _initView();
        initPresenter();
        refreshGroupInfo(false);
        refreshGroupMemberList(false);
        refreshGroupInfo(true);
        refreshGroupMemberList(true);
    }

    /**
     * Builds the presenter only once. Its callback lets a network result replace the member list
     * at any time, but a database result only fills the list while it is still empty. A stale
     * cache therefore never overwrites fresher network data. Empty results never clear an existing
     * list, and errors are ignored.
     */
    private void initPresenter() {
        if (mGroupAtMemberPresenter == null) {
            mGroupAtMemberPresenter = new GroupAtMemberPresenter(new GroupAtMemberPresenter.GroupAtMemberViewer() {
                @Override
                public void getGroupMemberError(String erroe) {
                }

                @Override
                public void getGroupMemberSuccess(List<GroupUserRelate> list, boolean isNet) {
                    if (isNet || !ListUtil.isListAvailable(mGroupUserRelateList)) {
                        if (ListUtil.isListAvailable(list)) {
                            mGroupUserRelateList = list;
                        }
                    }
                }
            });
        }
    }

    /**
     * Results come back asynchronously through getGroupMemberSuccess, with isNet telling where
     * they came from; mGroupAtMemberPresenter must already exist.
     */
    private void refreshGroupMemberList(boolean isNet) {
        if (isNet) {
            mGroupAtMemberPresenter.getNetGroupMemberListWithoutSelf(this, mRemoteCode, false);
        } else {
            mGroupAtMemberPresenter.getDBGroupMemberListWithoutSelf(mRemoteCode, false);
        }
    }

    /**
     * The network path saves the group avatar URL and the whole group to the database before
     * showing it, so the next database read sees the same data. The database path reads on a
     * background thread and applies the result on the UI thread. Both paths rebuild the action
     * permissions before redrawing.
     */
    private void refreshGroupInfo(final boolean isNet) {
        if (isNet) {
            GroupRequest.createGetGroupInfo(mRemoteCode, new BusinessCallback<BaseEntity<Group>>(this, false, false) {
                @Override
                public void onSuccess(BaseEntity<Group> entity) {
                    super.onSuccess(entity);
                    Group group = entity.getPayload();
                    if (group != null) {
                        AvatarUrlMgr.saveGroupAvatar(group.getGroupId(), group.getAvatar());
                        DaoFactory.getDaoImpl(GroupDaoImpl.class).saveOrUpdateGroupInfo(group);
                        mGroupInfo = group;
                        resolveGroupActionAuthByOperateAuth();
                        showGroupInfo();
                    }
                }
            });
        } else {
            // Captures the current reference so the continuation can tell whether a network result
            // replaced mGroupInfo while the background read was running.
            final Group groupBeforeRead = mGroupInfo;
            Task.call(new Callable<Group>() {
                @Override
                public Group call() throws Exception {
                    return DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(mRemoteCode);
                }
            }, Task.BACKGROUND_EXECUTOR).onSuccess(new Continuation<Group, Object>() {
                @Override
                public Object then(Task<Group> task) {
                    // The cached group may be null if nothing is stored yet. It is not applied
                    // then, nor when a network result arrived during the read, so the screen
                    // keeps its current state.
                    Group group = task.getResult();
                    if (group == null || mGroupInfo != groupBeforeRead) {
                        return null;
                    }
                    mGroupInfo = group;
                    resolveGroupActionAuthByOperateAuth();
                    showGroupInfo();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * A message mode of "dnd" means the switch is on; any other value, including null, means off.
     * setOpened is only called when the state differs, which avoids redrawing a switch that is
     * already right.
     */
    private void setGroupNotifyMode() {
        if (mGroupInfo == null) {
            PalLog.d(TAG, "setGroupNotifyMode mGroupInfo is null>error!");
            return;
        }
        boolean isDnd = "dnd".equals(mGroupInfo.getMessageMode());
        if (isDnd) {
            if (!mHeadViewHolder.switchview_group_notify_mode.isOpened()) {
                mHeadViewHolder.switchview_group_notify_mode.setOpened(true);
            }
        } else {
            if (mHeadViewHolder.switchview_group_notify_mode.isOpened()) {
                mHeadViewHolder.switchview_group_notify_mode.setOpened(false);
            }
        }
    }

    /**
     * Counts above 1 use the group_member string and 0 or 1 use group_member_nots; for example 3
     * gives "3 " followed by the group_member text.
     */
    private void setGroupMemberNumber(int count) {
        if (count > 1) {
            mHeadViewHolder.tv_member_number.setText(count + " " + getString(R.string.group_member));
        } else {
            mHeadViewHolder.tv_member_number.setText(count + " " + getString(R.string.group_member_nots));
        }
    }

    /**
     * Changes the shared leave/dismiss button only for the super admin. showOrHiddenView calls
     * this after setLeaveGroupVisibility, so for a super admin the dismiss permission decides
     * whether the button shows.
     */
    private void setDismissGroupVisibility(ViewHeadHolder viewHeadHolder, boolean groupDismissVisibility) {
        if (viewHeadHolder == null) {
            PalLog.d(TAG, "setDismissGroupVisibility viewHeadHolder is null>error!");
            return;
        }
        if (viewHeadHolder.tv_leave_group != null && mGroupInfo != null && mGroupInfo.getAdminLevel() == Group.LEVEL_SUPER_ADMIN) {
            viewHeadHolder.tv_leave_group.setVisibility(groupDismissVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The same tv_leave_group view serves as quit or dismiss depending on setGroupDismiss; this
     * applies the leave permission for every level.
     */
    private void setLeaveGroupVisibility(ViewHeadHolder viewHeadHolder, boolean groupLeaveVisibility) {
        if (viewHeadHolder == null) {
            PalLog.d(TAG, "setLeaveGroupVisibility viewHeadHolder is null>error!");
            return;
        }
        if (viewHeadHolder.tv_leave_group != null) {
            viewHeadHolder.tv_leave_group.setVisibility(groupLeaveVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The invite link lives in the title bar's right layout rather than in the holder, so the
     * holder is only null-checked; showing it also sets the share icon that onClick relies on.
     */
    private void setInviteToGroupWithLinkVisibility(ViewHeadHolder viewHeadHolder, boolean inviteWithLinkVisibility) {
        if (viewHeadHolder == null) {
            PalLog.d(TAG, "setInviteToGroupWithLinkVisibility viewHeadHolder is null ->error");
            return;
        }
        if (inviteWithLinkVisibility) {
            setRightLayoutVisible(View.VISIBLE);
            setRightTvBackground(R.drawable.ic_group_share_link);
        } else {
            setRightLayoutVisible(View.GONE);
        }
    }

    private void setGroupQrCodeVisibility(ViewHeadHolder viewHeadHolder, boolean groupQRcodeVisibility) {
        if (viewHeadHolder == null) {
            PalLog.d(TAG, "setGroupQrCodeVisibility viewHeadHolder ->error");
            return;
        }
    }

    /**
     * The name edit arrow appears only when renaming is allowed and the admin level is 5 or 10;
     * any other level hides it even with permission.
     */
    private void setChangeGroupNameVisibility(ViewHeadHolder viewHeadHolder, int groupAdminLevel, boolean groupChangeNameVisibility) {
        if (viewHeadHolder == null) {
            PalLog.d(TAG, "setChangeGroupNameVisibility viewHeadHolder is null>error!");
            return;
        }
        boolean isAdmin = (groupAdminLevel == 5 || groupAdminLevel == 10);
        if (viewHeadHolder.id_iv_name_arrow != null) {
            viewHeadHolder.id_iv_name_arrow.setVisibility(!groupChangeNameVisibility || !isAdmin ? View.GONE : View.VISIBLE);
        }
    }

    private void setChangeAvatarVisibility(ViewHeadHolder viewHeadHolder, int groupAdminLevel, boolean groupChangeAvatarVisibility) {
        if (viewHeadHolder == null) {
            PalLog.d(TAG, "setChangeAvatarVisibility viewHeadHolder is null>error!");
            return;
        }
    }

    /**
     * Does nothing until the member list has loaded. It collects each member's code, skipping any
     * entry that throws. It passes them with the group id and, when known, the group category to
     * SelectUserActivity using select mode 6.
     */
    private void addGroupMemberOnClick() {
        if (mGroupUserRelateList == null) {
            PalLog.e(TAG, "addGroupMemberOnClick mGroupUserRelateList->error");
            return;
        }
        ArrayList<String> groupMemberCodeList = new ArrayList<String>();
        for (int i = 0; i < mGroupUserRelateList.size(); i++) {
            try {
                groupMemberCodeList.add(mGroupUserRelateList.get(i).getCode());
            } catch (Exception e) {

            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("group_id", mRemoteCode);
        if (mGroupInfo != null) {
            bundle.putInt("group_cate", mGroupInfo.getGroupCate());
        }
        PalLog.d(TAG, "click rightLayout selectFrom->" + 6);
        SelectUserActivity.gotoThisPage(this, bundle, 6, groupMemberCodeList);
    }

    /**
     * Needs the loaded group for its id and name; the share helper drives the progress dialog
     * through the two callbacks, and the message text it supplies is not shown.
     */
    private void clickShareLink() {
        if (mGroupInfo == null) {
            PalLog.d(TAG, "layout_invite_to_group_with_link mGroupInfo->error");
            return;
        }
        AddMemberInviteShare.getInstance().shareInviteToGroup(this, mGroupInfo.getGroupId(), 
                mGroupInfo.getGroupName(), new AddMemberInviteShare.ShowProgressInterface() {
                    @Override
                    public void showMainProgress(String msg) {
                        showProgressDialog("");
                    }

                    @Override
                    public void closeMainProgress() {
                        dismissProgressDialog();
                    }
                });
        BuriedPointManger.report("tortatix_tortatix_ChatSet_GroupSet_share", BuriedPointAction.CLICK);
    }

    /**
     * Turns the server's operate-auth value into a GroupActionAuth object stored on the group.
     * This must run each time mGroupInfo is replaced and before showGroupInfo, because
     * showOrHiddenView stops early when the auth object is null.
     */
    private void resolveGroupActionAuthByOperateAuth() {
        PalLog.d(TAG, "buildGroupActionAuthByOperateAuth");
        if (mGroupInfo == null) {
            PalLog.d(TAG, "buildGroupActionAuthByOperateAuth mGroupInfo is null>error!");
            return;
        }
        Group.GroupActionAuth groupActionAuth = Group.buildGroupActionAuthByOperateAuth(mGroupInfo.getOperateAuth());
        mGroupInfo.setGroupActionAuth(groupActionAuth);
    }

    /**
     * Assumes mGroupInfo is non-null, since it reads the sync version without a check; without
     * sync data the badge is left as it is.
     */
    private void setGroupBulletin() {
        Group.SyncVersion sync = mGroupInfo.getSyncVersion();
        if (sync != null) {
            long lastCreate = sync.getLastCreate();
            updateGroupBulletin(lastCreate);
        }
    }

    /**
     * Builds the header avatar strip from the front users, doing nothing when the group or its
     * list is missing. The adapter is created and attached once and reused on later redraws. For
     * example, 7 users with the add button gives count 8, so showCount becomes 7 - 3 = 4, plus the
     * button makes 5 cells. Without the button, count 7 trims showCount to 5. With 3 users and the
     * button, count 4 is under the cap, so all 3 plus the button show.
     */
    private void setHeadViewData(boolean addMemberVisibility) {
        if (mGroupInfo == null) {
            return;
        }
        List<Group.FrontUser> userList = mGroupInfo.getFrontUserList();
        if (!ListUtil.isListAvailable(userList)) {
            return;
        }
        if (mGroupSettingAdapter == null) {
            mGroupSettingAdapter = new GroupSettingAdapter(this);
            mGroupSettingAdapter.setGroupHeadMemberItemClickListener(this);
            mHeadViewHolder.rl_group_member_head.setAdapter(mGroupSettingAdapter);
        }
        int count = userList.size();
        if (addMemberVisibility) {
            count++;
        }
        // 成员头像与添加按钮合计最多显示 MAX_SHOW_GROUP_MEMBER_COUNT 个
        int showCount = userList.size();
        if (count > MAX_SHOW_GROUP_MEMBER_COUNT) {
            showCount -= count - MAX_SHOW_GROUP_MEMBER_COUNT;
        }
        List<Group.FrontUser> showList = new ArrayList<Group.FrontUser>();
        for (int i = 0; i < showCount; i++) {
            showList.add(userList.get(i));
        }
        if (addMemberVisibility) {
            showList.add(getAddMemberItem());
        }
        mGroupSettingAdapter.addList(showList);
    }

    /**
     * Redraws the header from mGroupInfo: name, avatar with a default logo, notify switch, member
     * count, quit or dismiss label, then every permission-based visibility.
     */
    private void showGroupInfo() {
        if (mGroupInfo == null) {
            PalLog.d(TAG, "showGroupInfo mGroupInfo is null>error!");
            return;
        }
        mHeadViewHolder.tv_group_name.setText(mGroupInfo.getGroupName());
        ImageLoaderUtils.loadPicWithDefault(mHeadViewHolder.iv_head, mGroupInfo.getAvatar()
                , R.drawable.ic_default_set_group_logo);
        setGroupNotifyMode();
        setGroupMemberNumber(mGroupInfo.getMemberCount());
        setGroupDismiss();
        showOrHiddenView();
    }

    /**
     * Ordinary members and admins see the quit text, the super admin sees the dismiss text. Any
     * other level keeps whatever text the button already had.
     */
    private void setGroupDismiss() {
        if (mGroupInfo == null) {
            return;
        }
        if (mGroupInfo.getAdminLevel() == Group.LEVEL_ORDINARY) {
            mHeadViewHolder.tv_leave_group.setText(getString(R.string.quit_group));
        } else if (mGroupInfo.getAdminLevel() == Group.LEVEL_ADMIN) {
            mHeadViewHolder.tv_leave_group.setText(getString(R.string.quit_group));
        } else if (mGroupInfo.getAdminLevel() == Group.LEVEL_SUPER_ADMIN) {
            mHeadViewHolder.tv_leave_group.setText(getString(R.string.dismiss_group));
        }
    }

    /**
     * Needs both the group and its GroupActionAuth, so resolveGroupActionAuthByOperateAuth must
     * have run. Each disable flag is inverted into a visibility flag. Leave is applied before
     * dismiss on purpose, because both act on the same button. The management card follows the
     * group's isAdmin flag rather than the auth object.
     */
    private void showOrHiddenView() {
        if (mGroupInfo == null) {
            PalLog.d(TAG, "showOrHiddenView mGroupInfo is null>error!");
            return;
        }
        Group.GroupActionAuth groupActionAuth = mGroupInfo.getGroupActionAuth();
        if (groupActionAuth == null) {
            PalLog.d(TAG, "showOrHiddenView groupActionAuth is null>error!");
            return;
        }
        setHeadViewData(!groupActionAuth.isDisableAddMember());
        setGroupQrCodeVisibility(mHeadViewHolder, !groupActionAuth.isDisableQRCode());
        setInviteToGroupWithLinkVisibility(mHeadViewHolder, !groupActionAuth.isDisableInviteLink());
        setChangeAvatarVisibility(mHeadViewHolder, mGroupInfo.getAdminLevel(), !groupActionAuth.isDisableChangeAvatar());
        setChangeGroupNameVisibility(mHeadViewHolder, mGroupInfo.getAdminLevel(), !groupActionAuth.isDisableChangeName());
        setLeaveGroupVisibility(mHeadViewHolder, !groupActionAuth.isDisableLeave());
        setDismissGroupVisibility(mHeadViewHolder, !groupActionAuth.isDisableDismiss());
        if (mHeadViewHolder.cv_group_management != null) {
            mHeadViewHolder.cv_group_management.setVisibility(mGroupInfo.isAdmin() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses the same admin-level test as setGroupDismiss, so the dialog matches the button label:
     * dismiss for the super admin, quit for everyone else.
     */
    private void clickDismissLayout() {
        PalLog.d(TAG, "clickDismissLayout");
        if (mGroupInfo == null) {
            PalLog.e(TAG, "clickDismissLayout mGroupInfo->error");
            return;
        }
        if (mGroupInfo.getAdminLevel() == Group.LEVEL_SUPER_ADMIN) {//群主
            showQuitOrDismissGroupDialog(true);
        } else {
            showQuitOrDismissGroupDialog(false);
        }
    }

    /**
     * Does nothing until the group has loaded, because the member list screen needs the admin
     * level, category, count and permissions from it.
     */
    private void gotoGroupMemberListActivity() {
        if (mGroupInfo != null) {
            GroupMemberListActivity.gotoThisPage(this, mRemoteCode, mGroupInfo.getAdminLevel()
                    , mGroupInfo.getGroupCate(), mGroupInfo.getMemberCount(), mGroupInfo.getGroupActionAuth());
            BuriedPointManger.report("tortatix_tortatix_ChatSet_GroupSet_MemberList", BuriedPointAction.CLICK);
        }
    }

    /**
     * Keeps the progress dialog up on success, because cleanAfterQuit closes it after the local
     * cleanup; on failure it is closed here.
     */
    private void dismissGroup(String groupcode) {
        showProgressDialog(R.string.dismiss_group_ing);
        GroupRequest.createDismissGroup(groupcode, 0, new BusinessCallback<BaseEntity<GroupOperateResult>>(this, true, false) {
            @Override
            public void onSuccess(BaseEntity<GroupOperateResult> reponse) {
                super.onSuccess(reponse);
                cleanAfterQuit();
            }

            @Override
            public void onFail() {
                super.onFail();
                dismissProgressDialog();
            }
        });

    }

    /**
     * Same flow as dismissGroup but with the quit request: the progress dialog is closed here only
     * on failure, or later by cleanAfterQuit.
     */
    private void quitGroup() {

        showProgressDialog(R.string.quit_group_ing);
        GroupRequest.quitGroup(mRemoteCode, new BusinessCallback<BaseEntity<Object>>(this, false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> reponse) {
                super.onSuccess(reponse);
                cleanAfterQuit();
            }

            @Override
            public void onFail() {
                super.onFail();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Deletes the group row and the related local data on a background thread, then runs the UI
     * steps with continueWith, so they run even if the deletion threw. Every open settings screen
     * closes, the progress dialog goes away, this screen finishes, other screens hear that this
     * group is gone, and the chat list refreshes at once.
     */
    private void cleanAfterQuit() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                DaoFactory.getDaoImpl(GroupDaoImpl.class).deleteGroup(mRemoteCode);
                GroupStaticPresenter.asyncDeleteNativeDataAfterExitGroup(mRemoteCode);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) {
                EventBus.getDefault().post(new EBFinishGroupSettingActivity());
                dismissProgressDialog();
                finish();
                EventBus.getDefault().post(new EBGroupNameChanged(true, mRemoteCode));
                EBDownFrequencyManager.getInstance().postImmediately(new EBRefreshChatFragment());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns false while the group is not loaded; otherwise it reads the lock state from the
     * group config, which EBUpdateGroupConfig can change.
     */
    private boolean isMessageOnlyInInternal() {
        boolean isMessageOnlyInInternal = false;
        if (mGroupInfo != null) {
            isMessageOnlyInInternal = Group.isGroupLock(mGroupInfo.getGroupConfig());
        }
        return isMessageOnlyInInternal;
    }

    /**
     * A non-static inner class, so its constructor can call the activity's findViewById and read
     * fields such as mRemoteCode and mGroupInfo when clicked. It must be built after
     * setContentView, because every view is looked up in the constructor.
     */
    private class ViewHeadHolder {
        public View rootView;
        public AvatarImageView iv_head;
        public TextView tv_group_name;
        public SwitchView switchview_group_notify_mode;
        public TextView iv_my_cloud_drive_badge;
        public TextView iv_group_bulletin_badge;
        public RelativeLayout rl_group_space;
        public RelativeLayout rl_group_bulletin;
        public RelativeLayout rl_group_management;
        public View cv_group_management;
        public RelativeLayout rl_group_member;
        public RelativeLayout rl_clear_history;
        public View line_invite_to_group_with_link;
        public View rl_group_head_view;
        public RelativeLayout rl_complain;
        public TextView tv_leave_group;
        public TextView group_bar_member;
        public RecyclerView rl_group_member_head;
        public TextView tv_member_number;
        public SwitchView switchview_message_top;
        public ImageView id_iv_group_head_arrow;
        public ImageView id_iv_name_arrow;
        public RelativeLayout rl_group_set_chatbg;
        public RelativeLayout mRlSingleSearchHistory;
        public RelativeLayout mRlChatTodo;
        public RelativeLayout mRlBindCate;

        public ViewHeadHolder() {
            this.iv_head = (AvatarImageView) findViewById(R.id.iv_head);
            this.tv_group_name = (TextView) findViewById(R.id.tv_group_name);

            this.switchview_group_notify_mode = (SwitchView) findViewById(R.id.switchview_group_notify_mode);
            // Sets the switch right away so the UI follows the tap; requestSetGroupNotifiMode
            // turns it back if the server refuses.
            switchview_group_notify_mode.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    mHeadViewHolder.switchview_group_notify_mode.setOpened(true);
                    switchGroupNotifiMode(true);
                }

                @Override
                public void toggleToOff(View view) {
                    mHeadViewHolder.switchview_group_notify_mode.setOpened(false);
                    switchGroupNotifiMode(false);
                }
            });

            this.iv_my_cloud_drive_badge = (TextView) findViewById(R.id.iv_my_cloud_drive_badge);
            this.iv_group_bulletin_badge = (TextView) findViewById(R.id.iv_group_bulletin_badge);
            this.rl_group_space = (RelativeLayout) findViewById(R.id.rl_group_space);
            rl_group_space.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupCloudDriveActivity.gotoThisPage(GroupSettingActivity.this, mRemoteCode, isMessageOnlyInInternal());
                    BuriedPointManger.report("tortatix_tortatix_ChatSet_GroupSet_file", BuriedPointAction.CLICK);
                }
            });

            // Management needs the loaded group object, so taps before the first load are ignored.
            this.rl_group_management = (RelativeLayout) findViewById(R.id.rl_group_management);
            rl_group_management.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGroupInfo == null) {
                        PalLog.d(TAG, "rl_group_management mGroupInfo->error");
                        return;
                    }
                    GroupManagementActivity.gotoThisPage(GroupSettingActivity.this, mRemoteCode, mGroupInfo);
                    GetAnalyUtil.eventAction("cGrfGroupMng");
                }
            });
            this.cv_group_management = findViewById(R.id.cv_group_management);
            this.rl_group_bulletin = (RelativeLayout) findViewById(R.id.rl_group_bulletin);
            rl_group_bulletin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Admins and the super admin open the bulletin list with edit rights; a group
                    // that has not loaded yet counts as not admin.
                    boolean isAdmin = mGroupInfo != null && (mGroupInfo.getAdminLevel() == Group.LEVEL_ADMIN
                            || mGroupInfo.getAdminLevel() == Group.LEVEL_SUPER_ADMIN);
                    NotificationListActivity.gotoThisPage(GroupSettingActivity.this
                            , 1, mRemoteCode, isAdmin, isMessageOnlyInInternal());
                    BuriedPointManger.report("tortatix_tortatix_ChatSet_GroupSet_GroupNotice", BuriedPointAction.CLICK);
                }
            });
            this.rl_group_member = (RelativeLayout) findViewById(R.id.rl_group_member);
            this.rl_clear_history = (RelativeLayout) findViewById(R.id.rl_clear_history);
            rl_clear_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClearHistoryDialog(true, mRemoteCode);
                    GetAnalyUtil.eventAction("cGrfClear");
                }
            });
            this.rl_complain = (RelativeLayout) findViewById(R.id.rl_complain);
            rl_complain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = BrowserWithVideoActivity.getIntent(GroupSettingActivity.this,
                            getResources().getString(R.string.complain), Protocol.getComplainAddress(GroupSettingActivity.this, mRemoteCode, "1"));
                    startActivity(intent);
                }
            });
            rl_group_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoGroupMemberListActivity();
                }
            });

            this.tv_leave_group = (TextView) findViewById(R.id.tv_leave_group);
            tv_leave_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickDismissLayout();
                }
            });
            this.rl_group_member_head = (RecyclerView) findViewById(R.id.rl_group_member_head_view);
            // Five columns, matching MAX_SHOW_GROUP_MEMBER_COUNT, so the capped avatar strip fills
            // one row.
            this.rl_group_member_head.setLayoutManager(new GridLayoutManager(GroupSettingActivity.this, 5));
            this.rl_group_member_head.addItemDecoration(new GridSpacingItemDecoration(5, 0, false));
            // Returning false leaves the touch for the RecyclerView and its item clicks. Any touch
            // that ends with ACTION_UP anywhere on the grid also opens the member list once the
            // group has loaded.
            this.rl_group_member_head.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        gotoGroupMemberListActivity();
                    }
                    return false;
                }
            });
            // The full-size viewer opens only when an original avatar URL exists; taps before the
            // group loads are ignored.
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGroupInfo == null) {
                        return;
                    }
                    if (!StringUtils.isEmpty(mGroupInfo.getAvatar_org())) {
                        ShowHeadImageActivity.gotoShowHeadImageActivity(GroupSettingActivity.this,
                                mGroupInfo.getAvatar(), mGroupInfo.getAvatar_org(), v);
                    } else {
                        mGroupInfo.getAdminLevel();
                    }
                }
            });
            this.tv_member_number = (TextView) findViewById(R.id.tv_member_number);
            this.rl_group_head_view = findViewById(R.id.rl_group_head_view);
            // Opens the group info page with the current mGroupInfo, which is null if no load has
            // finished yet.
            rl_group_head_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupInfoActivity.Companion.gotoThisPage(GroupSettingActivity.this, mGroupInfo);
                }
            });
            this.switchview_message_top = (SwitchView) findViewById(R.id.switchview_message_top);
            this.id_iv_group_head_arrow = (ImageView) findViewById(R.id.id_iv_group_head_arrow);
            this.id_iv_name_arrow = (ImageView) findViewById(R.id.id_iv_name_arrow);

            this.rl_group_set_chatbg = findViewById(R.id.rl_group_set_chatbg);
            // Chat background setup needs the group id from the loaded group; type 1 is passed
            // along unchanged.
            rl_group_set_chatbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGroupInfo == null) {
                        return;
                    }
                    SetChatBackGroundActivity.startActivity(
                            GroupSettingActivity.this,
                            mGroupInfo.getGroupId(),
                            1);
                    GetAnalyUtil.eventAction("cChatsettingbackground");
                }
            });
            //搜索群聊天记录
            mRlSingleSearchHistory = (RelativeLayout) findViewById(R.id.rl_group_search_chat_history);
            // Search needs the group id and name from the loaded group, so taps before the first
            // load are ignored.
            mRlSingleSearchHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mGroupInfo == null){
                        return;
                    }
                    SearchOneChatRoomActivity.gotoThisPage(GroupSettingActivity.this,
                            1,
                            mGroupInfo.getGroupId(),
                            mGroupInfo.getGroupName());
                    BuriedPointManger.report("tortatix_tortatix_ChatSet_GroupSet_ChatRecords", BuriedPointAction.CLICK);
                }
            });

            //待办事项
            mRlChatTodo = (RelativeLayout) findViewById(R.id.rl_single_chat_todo);
            // Opens the to-do center for this group with mRemoteCode, which does not depend on the
            // group having loaded.
            mRlChatTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuriedPointManger.report("tortatix_tortatix_ChatSet_GroupSet_todo", BuriedPointAction.CLICK);
                    ChatVelvaLiaCenterActivity.Companion.start(GroupSettingActivity.this, mRemoteCode, VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_GROUP.getType());
                }
            });
            mRlBindCate = (RelativeLayout) findViewById(R.id.rl_chat_bind_cate);
            mRlBindCate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the category binding module for this chat with type 1; a change there
                    // can come back as an EBGroupCate event and reload the group.
                    new BindCateToChatModule(GroupSettingActivity.this, mRemoteCode, 1).showModule();
                }
            });
        }

    }

    /**
     * Switch on maps to mode "dnd" and off to "default", which is the mapping setGroupNotifyMode
     * reads back; analytics gets 1 for on and 0 for off.
     */
    private void switchGroupNotifiMode(boolean isOpenNotifi) {
        requestSetGroupNotifiMode(isOpenNotifi ? "dnd" : "default", isOpenNotifi);
        GetAnalyUtil.eventAction("cGrfGroupMute", BuildMapUtil.getResultMap(isOpenNotifi?1:0));
    }

    /**
     * On success the new mode is stored on mGroupInfo and saved in the background, then the header
     * is redrawn from it; if the group is not loaded, only the dialog closes. On failure the
     * switch goes back to its old position.
     */
    private void requestSetGroupNotifiMode(final String notice_mode, final boolean isOpenNotifi) {
        showProgressDialog(-1);
        GroupRequest.modifyMsgMode(mRemoteCode, notice_mode, new BusinessCallback<BaseEntity<Object>>(this, false,false) {
            @Override
            public void onSuccess(BaseEntity<Object> reponse) {
                super.onSuccess(reponse);
                dismissProgressDialog();
                if (mGroupInfo != null) {
                    mGroupInfo.setMessageMode(notice_mode);
                    Task.call(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            BizFactory.getBizImpl(GroupBizImpl.class).saveOrUpdateGroupInfo(mGroupInfo);
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                    showGroupInfo();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                dismissProgressDialog();
                mHeadViewHolder.switchview_group_notify_mode.setOpened(!isOpenNotifi);
            }
        });
    }

    /**
     * Compares the server's newest bulletin creation time with the one stored locally for this
     * group. For example, 200 against a stored 150 shows the badge, while 150 against 150 hides
     * it.
     */
    private void updateGroupBulletin(long lastCreate) {
        long l = GroupBulletinV2Tag.getGroupBulletinLastCreate(mRemoteCode);
        if (lastCreate > l) {
            mHeadViewHolder.iv_group_bulletin_badge.setVisibility(View.VISIBLE);
        } else {
            mHeadViewHolder.iv_group_bulletin_badge.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a cancelable action sheet with a single red item. Analytics records 0 for cancel, 1
     * for quit and 2 for dismiss.
     */
    private void showQuitOrDismissGroupDialog(boolean isDismiss) {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);

        dialog.setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
            @Override
            public void onEventCancel() {
                GetAnalyUtil.eventAction("aGrfExit", BuildMapUtil.getResultMap(0));
            }
        });

        if (isDismiss) {
            dialog.addSheetItem(getString(R.string.dismiss_group), ActionSheetDialog.SheetItemColor.Red
                    , new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            quitDismissGroup();
                            GetAnalyUtil.eventAction("aGrfExit", BuildMapUtil.getResultMap(2));
                        }
                    });
        } else {
            dialog.addSheetItem(getString(R.string.quit_group), ActionSheetDialog.SheetItemColor.Red
                    , new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            quitGroup();
                            GetAnalyUtil.eventAction("aGrfExit", BuildMapUtil.getResultMap(1));
                        }
                    });
        }
        dialog.show();
    }

    private void quitDismissGroup() {
        dismissGroup(mRemoteCode);
    }

    /**
     * Sorts members by admin level from highest to lowest; for example levels 0, 10 and 5 come out
     * as 10, 5, 0, and equal levels compare as 0.
     */
    static class AdminLevelComparator implements Comparator<GroupUserRelate> {

        @Override
        public int compare(GroupUserRelate lhs, GroupUserRelate rhs) {
            if (lhs.getAdminLevel() < rhs.getAdminLevel()) {
                return 1;
            } else if (lhs.getAdminLevel() == rhs.getAdminLevel()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

}
