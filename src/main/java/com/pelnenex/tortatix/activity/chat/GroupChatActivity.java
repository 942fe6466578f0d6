/*
 * Group chat screen built on ChatActivity. The static helpers put the group type, group code and
 * display name into a Bundle and open the screen. Once the bottom input container is ready, a
 * presenter loads the group from the database and then from the network. Its callbacks fill the
 * shared mGroup and drive the title, admin level, mute hint, bulletin pin and member list refresh.
 * EventBus handlers drop events for other groups and update the same mGroup-based state. Most
 * checks treat a null mGroup as an ordinary, unmuted, unlocked group.
 */
package com.pelnenex.tortatix.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.module.GroupChatBulletinModule;
import com.pelnenex.tortatix.activity.group.GroupSettingActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.GroupBulletinV2Tag;
import com.pelnenex.tortatix.config.GroupMemberChangeTag;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.handler.GroupHistoryMsgHandler;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.eventbus.EBClearBulletinBadge;
import com.pelnenex.tortatix.eventbus.EBGetGroupHistoryMsgState;
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged;
import com.pelnenex.tortatix.eventbus.EBNewOrUpdateBulletin;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupInfo;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupManager;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMember;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMute;
import com.pelnenex.tortatix.eventbus.EBUpdateGroupConfig;
import com.pelnenex.tortatix.eventbus.EBUpdateLocalBulletin;
import com.pelnenex.tortatix.eventbus.group.EBDeleteBulletin;
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.RemindUserInfoManager;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.presenter.GroupChatroomPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.LoadingHistoryMsgView;
import com.pelnenex.tortatix.view.PopWinClickChatMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import bolts.Task;

/**
 * 功能描述: 群聊
 */
public class GroupChatActivity extends ChatActivity {
	/**
	 * Value sent under the "type" key by reportTopPoint for click reports.
	 */
	private final static String GROUP = "group";
	private static final int GROUP_SETTING = 1;
	private static final int REQUEST_CODE = 1;
	public static final String REMOTE_NAME="remoteName";
	//是否获得群成员
	protected boolean isGetGroupMemberListSucc = false;
	//是否检查了群成员人数
	private boolean isCheckMemberCount = false;
	/**
	 * Null until the first presenter success. A network result always replaces it. A database
	 * result fills it only while it is still null.
	 */
	protected Group mGroup = null; // 群对象

	/** 群公告 */
	private GroupChatBulletinModule mGroupChatBulletinModule;

	@Override
	public boolean isGroup() {
		return true;
	}

	/**
	 * Created in initGroupChatroomPresenter, and the member and info refresh handlers call it
	 * without a null check. They therefore rely on bottomInputContainerInitSuccess having run
	 * first.
	 */
	protected GroupChatroomPresenter mGroupChatroomPresenter;

	/**
	 * Overload with no search hit and no draft text.
	 */
	public static void gotoGroupChatActi(Context context, int type, String remoteCode, String remoteName){
        gotoGroupChatActi(context,type,remoteCode,remoteName,null, null);
    }

	/**
	 * The presenter and its first group loads start here rather than in onCreate, so group results
	 * arrive after the input container has been set up.
	 */
	@Override
	public void bottomInputContainerInitSuccess() {
		super.bottomInputContainerInitSuccess();
		initGroupChatroomPresenter();
	}

	public void onEventMainThread() {

	}
	/**
	 * Returns quietly on a null context or empty group code. It closes any open chatroom screen
	 * through ActivityMgr before starting a new one. "search_msg" is added only for a non-null msg
	 * and "default_txt" only for non-empty text.
	 */
	public static void gotoGroupChatActi(Context context, int type, String remoteCode, String remoteName, TfsMsg msg, String defaultTxt) {
		//如果remoteCode 为空，则不打开群聊的页面
		if (context == null || TextUtils.isEmpty(remoteCode)) {
			PalLog.d("GroupChatActivity", "\u53c2\u6570\u4e3a\u7a7a context=" + context + ",groupId=" + remoteCode);
			return;
		}
		ActivityMgr.getInstance().finishChatroomActivity();
		Bundle bundle = new Bundle();
		bundle.putInt("group_type", type);
		bundle.putString("remote_code", remoteCode);
		bundle.putString("chat_display_name", remoteName);
		if (msg != null) {
		    bundle.putSerializable("search_msg", msg);
        }
		if(!TextUtils.isEmpty(defaultTxt)) {
		    bundle.putString("default_txt", defaultTxt);
        }
		GotoUtil.goToActivityFromRight2Left(context, GroupChatActivity.class, bundle);

	}

	/**
	 * Opens from a search hit with type fixed at 1. msg must be non-null, because its fields are
	 * read before any check.
	 */
	public static void searchGotoThisPage(Context context, TfsMsg msg) {
		String remoteCode = msg.getRemoteCode();
		String remoteName = msg.getShowName();
		gotoGroupChatActi(context, 1, remoteCode, remoteName, msg, null);
    }

	/**
	 * Applies only when the change is for this group and for the current user. The new level goes
	 * to the input fragment, and mute is recomputed because owners and admins are exempt from
	 * group mute.
	 */
	public void onEventMainThread(EBRefreshGroupManager eb) {
		//不是当前群id,跳过
		if(!this.mRemoteCode.equals(eb.mGroupId))return;
		//管理员不是自己，跳过
		if(!MyAppSetting.getCode(this).equals(eb.mUserId))return;
		//更新管理员类型
		if (mGroup == null) return;
		mGroup.setAdminLevel(eb.mAdminLevel);
		if (mBottomInputContainerFragment != null) {
            mBottomInputContainerFragment.setAdminLevel(mGroup.getAdminLevel());
        }
		//显示全体禁言的提示
		updateMute();
	}

	/**
	 * 群成员改变的通知
	 * @param event
	 */
	public void onEventMainThread(EBRefreshGroupMember event) {
		// Reloads group info from the network. The success callback then compares change times and
		// may refetch members.
		if (!mRemoteCode.equals(event.mGroupId)) {
			return;
		}

		mGroupChatroomPresenter.getNetGroupInfo(mRemoteCode);
	}

	/**
	 * Same reload as a member change, keyed on the event's groupId field.
	 */
	public void onEventMainThread(EBRefreshGroupInfo event) {
		if (!mRemoteCode.equals(event.groupId)) {
			return;
		}

		mGroupChatroomPresenter.getNetGroupInfo(mRemoteCode);
	}

	/**
	 * The dismiss path calls hasPageAndFinishAbovePage for this class. It then stops for
	 * subclasses or when the current user sent the dismiss.
	 */
	public void onEventMainThread(EBGroupNameChanged event) {
		if (!mRemoteCode.equals(event.groupId)) {
			return;
		}

		if (event.dismiss) { // 群解散
			ActivityMgr.getInstance().hasPageAndFinishAbovePage(this.getClass());
			if (getClass() != GroupChatActivity.class ||
					MemoryMgr.getInstance().getSelfCode().equals(event.sCode)) {
				return;
			}
			if (mGroup == null) {
				return;
			}
            if ("1".equals(event.type)) {
                getString(R.string.group_dismiss_by_owner);
            }
		}else{
            // Rename path: the title goes through getGroupNameInFull with the event's member
            // count, and mRemoteName keeps the raw name.
            setMidText(getGroupNameInFull(event.groupName),event.groupMemberNumber);
            mRemoteName = event.groupName;
		}
	}

	/**
	 * The mute type is stored only when the group is loaded; otherwise the event has no effect.
	 * updateMute then re-derives send permission.
	 */
	public void onEventMainThread(EBRefreshGroupMute eb) {
		if (!mRemoteCode.equals(eb.getmGroupCode())) {
			return;
		}
		if (mGroup == null) {
			return;
		}
		mGroup.setMuteType(eb.getmGroupMute());
		updateMute();
	}

	/**
	 * 清除角标EventBus
	 * @param eb
     */
	public void onEventMainThread(EBClearBulletinBadge eb) {
		if (!this.mRemoteCode.equals(eb.getRemoteCode())) {
			return;
		}
	}

	/**
	 * 新增或更新群公告
	 * @param eb
	 */
	public void onEventMainThread(EBNewOrUpdateBulletin eb) {
		// Bulletins published by the current user skip the pin update; all others compare create
		// times. The module is reloaded in both cases, with the network flag set to the inverse of
		// isRequestLocal.
		if (this.mRemoteCode.equals(eb.getRemoteCode())) {
			String sCode = eb.getScode();
			//公告由自己发布时不显示角标
			if (!TextUtils.isEmpty(sCode) && sCode.equals(MyAppSetting.getCode(MyAppApplication.getContext()))) {
				PalLog.d(TAG, "EBNewBulletin new bulletin is self no need show badge>warn!");
			} else {
				updateLabaView(eb.getLastCreateTime());
			}
			getGroupChatBulletinModule().initData(mGroup, !eb.isRequestLocal());
		} else {
			PalLog.d(TAG, "EBNewBulletin:not this group!");
		}
	}

	/**
	 * 本地公告更新
	 * @param eb
	 */
	public void onEventMainThread(EBUpdateLocalBulletin eb) {
		// Only the pin state is refreshed against the stored create time; the bulletin module is
		// not reloaded.
		if (this.mRemoteCode.equals(eb.getRemoteCode())) {
			updateLabaView(eb.getLastCreateTime());
		} else {
			PalLog.d(TAG, "EBUpdateLocalBulletin:not this group!");
		}
	}
	public void onEventMainThread(EBDeleteBulletin eb) {
		PalLog.d(TAG,"onEventMainThread->EBDeleteBulletin!");
		// A deletion for this group reloads the bulletin module with the network flag set to true.
		if (this.mRemoteCode.equals(eb.getRemoteCode())) {
			getGroupChatBulletinModule().initData(mGroup,true);
		} else {
			PalLog.d(TAG, "EBNewBulletin:not this group!");
		}
	}

	/**
	 * 用户选择"消息仅在内部展示"，需要修改群聊的"消息仅在内部展示"属性
	 * @param eb
     */
	public void onEventMainThread(EBUpdateGroupConfig eb) {
		// No group id is checked, so the config applies to whichever group this screen shows. It
		// is stored on mGroup only when loaded, but the screenshot flag is derived from the event
		// either way.
		PalLog.d(TAG,"onEventMainThread EBUpdateGroupConfig");

		int groupConfig=eb.getGroupConfig();
		if(mGroup != null) {
		    mGroup.setGroupConfig(groupConfig);
        }
        isOpenScreenShotRemind = Group.isScreenNotification(groupConfig);
		// Turning reminders on forces registration; turning them off goes through the
		// register-or-unregister call with false.
		if (isOpenScreenShotRemind) {
			forceRegisterScreenShot(); // 只有打开开关时，强制注册
		} else {
            registerOrUnRegisterScreenShotRemind( isOpenScreenShotRemind);
		}

		// Both setters read the lock through isMessageOnlyInInternal, which uses mGroup's config,
		// so they see the new value only when mGroup was loaded.
		setAdapterMessageOnlyInInternal();
		setMessageOnlyInInternal();
	}

	/**
	 * Type 0 means a pull is in progress and 1 means it finished, per the branch comments. Events
	 * with an empty group id or another group's id are ignored.
	 */
	public void onEventMainThread(EBGetGroupHistoryMsgState eb) {
		int type = eb.getType();
		String groupId = eb.getGroupId();

		boolean hasHistoryMsg = eb.isHasHistoryMsg();
		PalLog.d(TAG,"EBGetGroupHistoryMsgState type="+type+",groupId="+groupId+",hasHistoryMsg="+hasHistoryMsg);

		if(TextUtils.isEmpty(groupId))return;
		if(!groupId.equals(mRemoteCode))return;

		if (type == 0) { // 历史消息拉取中
			checkIfLoadHistoryMsg();
		} else if (type == 1) { // 历史消息拉取完毕
			// On completion the loading bar is hidden, the result is kept in hasHistoryMsg, and
			// the base class decides whether to load history.
			if (mLoadingHistoryMsgView != null) mLoadingHistoryMsgView.setVisibility(View.GONE);
			this.hasHistoryMsg = hasHistoryMsg;
			checkIfLoadGroupHistoryMsg();
		}
	}



	/**
	 * Returns early until initLoadingHistoryMsgView has run. The bar is visible only while
	 * GroupHistoryMsgHandler reports a pull for this group.
	 */
	private void checkIfLoadHistoryMsg() {
		if (mLoadingHistoryMsgView == null) {
		    return;
        }
		boolean bLoading = GroupHistoryMsgHandler.checkIsPullingAndRetry(mRemoteCode);
		mLoadingHistoryMsgView.setVisibility(bLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void dealSendMsgEnableView(boolean canSend, int showMsgId) {
		// If sending is allowed, the hint is cleared. Otherwise any typed text is cleared and a
		// hint is shown. A showMsgId of -1 maps to group_all_mute_hint; updateMute always passes
		// -1, so a muted member sees that hint.
		super.dealSendMsgEnableView(canSend,showMsgId);
		// 不能发送时按 showMsgId 显示提示，-1 时显示全体禁言提示

		if (canSend) {
			mBottomInputContainerFragment.setInputViewHint("");
		} else {
			mBottomInputContainerFragment.setInputContent("");
			if (showMsgId == -1) {
				showMsgId = R.string.group_all_mute_hint;
			}
			mBottomInputContainerFragment.setInputViewHint(getString(showMsgId));
		}
	}

	/**
	 @ 响应
	 */
	private void clickAtTA(int position) {
		// position indexes the shared ChatroomMemory list, not the adapter. A null list, an empty
		// list or an out-of-range index does nothing.
		List<ChatMsg> chatMsgList = ChatroomMemory.getInstance().getChatMsgList();
		if (chatMsgList == null || chatMsgList.size() <= 0 || position < 0 || position >= chatMsgList.size()) return;

		ChatMsg chatMsg = chatMsgList.get(position);
		if(chatMsg!=null){
			// Inserts "@" plus the sender's display name, and registers the sender's name,
			// nickname and code with RemindUserInfoManager.
			mBottomInputContainerFragment.addAtUser( "@" + chatMsg.getShowSname2());
			RemindUserInfoManager.addUser(chatMsg.getSname(),chatMsg.getNickSname(),chatMsg.getScode());
		}
	}

	@Override
	public void getCanSendUserCodeListResult(List<User> data, List<String> removeCode, Exception exception) {
	}

	/**
	 * Returns the name unchanged. Both title paths call it, so a subclass can decorate the name in
	 * one place.
	 */
	protected String getGroupNameInFull(String groupName){
		return groupName;
	}

	private void initGroupChatroomPresenter() {
		// requestType 1 is a database read and 2 is a network read, per the comments below. The
		// database request is issued first, then the network one.
		mGroupChatroomPresenter = new GroupChatroomPresenter(new GroupChatroomPresenter.GroupChatroomView() {
			@Override
			public void getGroupInfoError(boolean fromNet, String msg) {
				PalLog.d(TAG, "getGroupInfoError msg->" + msg);
				GroupChatActivity.this.getGroupInfoError(fromNet, msg);
			}

			@Override
			public void getGroupInfoSuccess(int requestType, final Group group) {
				if(null == group) {
					PalLog.d(TAG,"getGroupInfoSuccess group\u4e3a\u7a7a");
					return;
				}
				// A late database answer cannot overwrite a network copy, because it is taken only
				// when nothing is loaded yet.
				if(requestType == 2 || mGroup == null) {
					mGroup = group; // 网络请求或尚无群信息时更新
				}

				if (mBottomInputContainerFragment != null) {
					// Reads mGroup, not group, so a database result arriving after a network one
					// applies the network copy's admin level.
					mBottomInputContainerFragment.setAdminLevel(mGroup.getAdminLevel());
					mBottomInputContainerFragment.setIsSupportCloudPiercingArrow(isSupportCloudPiercingArrow());
				}

				if (requestType == 2) {
					// The recent-message name is written on the background executor, so the
					// database write stays off the main thread.
					Task.call(new Callable<Void>() {
						@Override
						public Void call() {
							BizFactory.getBizImpl(RecentMsgBizImpl.class).updateRecentGroupName(group.getGroupId(),group.getGroupName());
							return null;
						}
					}, Task.BACKGROUND_EXECUTOR);
				}
				if (requestType == 2) { // 如果是读的网络
					// Only a network result with sync data touches the bulletin. The pin compares
					// lastCreate. The module fetches from the network only if the server's
					// lastUpdate is newer than the stored one, e.g. 200 against a stored 150 gives
					// true.
					Group.SyncVersion syncVersion = group.getSyncVersion();
					if (syncVersion != null) { // 如果有公告
						updateLabaView(syncVersion.getLastCreate());
						getGroupChatBulletinModule().initData(group,syncVersion.getLastUpdate() > GroupBulletinV2Tag.getGroupBulletinLastUpdate2(mRemoteCode));
                    }

					//群成员改变了，去拉取群成员
					long lastChangeTime = GroupMemberChangeTag.INSTANCE.getUpdatedTime(group.getGroupId());
					// Members are refetched only when the server change time exceeds the stored
					// one, e.g. 900 against 850. The stored value is written after a network
					// member load.
					PalLog.d(TAG,"getGroupInfoSuccess:lastChangeTime="+lastChangeTime+" newTime="+group.getChangeTime());
					if(group.getChangeTime() > lastChangeTime){
						mGroupChatroomPresenter.getNetGroupMemberList(mRemoteCode);
					}
				}

				// Runs for database and network results alike. The avatar comes from the group
				// argument, while the title name and count come from mGroup.
				setGroupNameAndInitButton(group);
				checkIfOpenScreenShotRemind();

				setAdapterMessageOnlyInInternal();
				setMessageOnlyInInternal();

				}

			@Override
			public void getGroupMemberListError(String error) {

			}


			@Override
			public void getGroupMemberListSuccess(int requestType, List<GroupUserRelate> mAllGroupUserRelateList) {
				// A database list is checked by hand. If it is null, empty or differs from the
				// group's member count, e.g. 48 rows for a count of 50, it is refetched from the
				// network.
				if(mGroup!=null) {
					if (requestType == 1) {//如果是读的数据库,做个手工检测
						if (mAllGroupUserRelateList == null || mAllGroupUserRelateList.size() == 0 || mGroup.getMemberCount() != mAllGroupUserRelateList.size()) {
							mGroupChatroomPresenter.getNetGroupMemberList(mRemoteCode);
						}
					} else if (requestType == 2) {//如果读的网络
						PalLog.d(TAG,"getGroupMemberListSuccess:changeTime="+mGroup.getChangeTime());
						//保存群成员最后改变的时间
						GroupMemberChangeTag.INSTANCE.setUpdatedTime(mRemoteCode,mGroup.getChangeTime());

					}
				}
				//返回群成员结果
				getGroupMemberListSucc(mAllGroupUserRelateList);
			}
		});
		// Both loads run on each creation. The database read gives an early title, and the network
		// read refreshes it.
		mGroupChatroomPresenter.getDBGroupInfo(mRemoteCode);
		mGroupChatroomPresenter.getNetGroupInfo(mRemoteCode);
	}


    /**
     *根据消息仅在内部展示 设置群聊中群成员头像显示
     */
	private void setAdapterMessageOnlyInInternal() {
		// Does nothing before the base class creates the adapter.
		if (mChatMsgAdapter != null) {
			mChatMsgAdapter.setMessageOnlyInInternal(isMessageOnlyInInternal());
		}
	}

	/**
	 * 根据消息仅在内部展示 设置群公告栏的状态
	 */
	private void setMessageOnlyInInternal() {
		// Reads the field directly, so it does nothing until getGroupChatBulletinModule has
		// created the module.
		if (mGroupChatBulletinModule != null) {
			mGroupChatBulletinModule.setMessageOnlyInInternal(isMessageOnlyInInternal());
		}
	}

	@Override
	protected boolean isGroupOwnerOrAdmin() {
		// Any level other than LEVEL_ORDINARY counts as owner or admin; a missing group counts as
		// neither.
		if(mGroup == null)return false;
		if(mGroup.getAdminLevel() == Group.LEVEL_ORDINARY)return false;
		return true;
	}

	@Override
	protected boolean isSupportCloudPiercingArrow() {
		if (mGroup == null) {
			return false;
		}
		// Any non-zero mute type blocks an ordinary member here, while getIsChatRoomMute treats
		// only mute type 1 as muted.
		if (mGroup.getMuteType() != 0 && mGroup.getAdminLevel() == Group.LEVEL_ORDINARY) {
			return false;
		}
		return true;
	}

	@Override
	protected void midClick() {
		// A title tap opens settings with is_scroll true; the right button opens them with false.
		gotoGroupSetting(mRemoteCode, mGroupType, true);
	}

	protected void chatRoomRightLayoutClick() {
		gotoGroupSetting(mRemoteCode, mGroupType, false);
	}

	/*
	 * 判断当前群聊是否被禁言；群主和管理员不受禁言限制
	 */
	@Override
	public boolean getIsChatRoomMute() {
		//判断当前群聊是否被禁言
		boolean isChatRoomMute = false;
		// Muted only if the group is loaded, the user is ordinary, and the mute type is exactly 1.
		if (mGroup == null) {
		    return isChatRoomMute;
        }
        if (mGroup.getAdminLevel() != Group.LEVEL_ORDINARY) { // 如果是 管理员或群主
            return isChatRoomMute;
        }
		isChatRoomMute = (1 == mGroup.getMuteType()); // 自己不是管理员或群主才判断状态
		return isChatRoomMute;
	}

	@Override
	protected void setPopWinClickChatMenuParams(PopWinClickChatMenu pop) {
		super.setPopWinClickChatMenuParams(pop);
        if (pop == null) {
            return;
        }
		boolean isGroupLock = false;
		// Without a group, lock stays false and the menu's can-send flag is left as the base set
		// it.
		if (mGroup != null) {
			isGroupLock = Group.isGroupLock(mGroup.getGroupConfig());
            pop.setCanSendMsg(mGroup.canSendMsg());
		}
        pop.setGroupLock(isGroupLock);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Reports the page with false right after base creation.
		reportPagePoint(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the bulletin module and detaches the presenter after base teardown, when they
		// exist.
		if(null != mGroupChatBulletinModule) {
			mGroupChatBulletinModule.stopBulletin();
		}
		if (mGroupChatroomPresenter != null) {
			mGroupChatroomPresenter.detach();
		}

	}

	@Override
	protected void clickBack() {
		super.clickBack();
	}

	@Override
	protected boolean isMessageOnlyInInternal() {
		// Lock state comes from the group config; it is false until the group loads.
		if(mGroup != null) {
			return Group.isGroupLock(mGroup.getGroupConfig());
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Created lazily. Event handlers, presenter callbacks and compareLastCreateTime all share this
	 * instance.
	 */
	private GroupChatBulletinModule getGroupChatBulletinModule() {
		if(mGroupChatBulletinModule == null) {
			mGroupChatBulletinModule = new GroupChatBulletinModule(this);
		}
		return mGroupChatBulletinModule;
	}

	/**
	 * Uses the same bundle keys as gotoGroupChatActi, but only builds the Intent. It does not
	 * finish other chat screens or add a transition, and it returns null on bad input.
	 */
	public static Intent getGroupChatroomIntent(Context context, String mGroupId, String mGroupName, int mGroupType) {
		PalLog.d(GroupChatActivity.class.getSimpleName(), "getGroupChatroomIntent groupId->" + mGroupId +
		",groupName->"+mGroupName+",groupType->"+mGroupType);
		// 如果groupId,  为空,则不打开群聊的页面
		if (TextUtils.isEmpty(mGroupId) || context == null) {
			PalLog.d(GroupChatActivity.class.getSimpleName(), "getGroupChatroomIntent \u53c2\u6570\u4e3a\u7a7a context=" + context + ",groupId=" + mGroupId);
			return null;
		}

		Bundle bundle = new Bundle();
		bundle.putInt("group_type", mGroupType);
		bundle.putString("remote_code", mGroupId);
		bundle.putString("chat_display_name", mGroupName);

		Intent intent = new Intent(context, GroupChatActivity.class);
		intent.putExtras(bundle);

		return intent;
	}

	/**
	 * 显示群公告栏
	 * @param lastCreateTime
	 */
	private void updateLabaView(long lastCreateTime) {
		// Compares the given time against the create time stored for this group.
		long nativeLastCreateTime = GroupBulletinV2Tag.getGroupBulletinLastCreate(mRemoteCode);
		compareLastCreateTime(lastCreateTime, nativeLastCreateTime);

	}

	/**
	 * 比较网络上的最新公告的时间戳和本地保存的时间戳
	 * @param currentLastCreateTime 网络上的最新公告的时间戳
	 * @param nativeLastCreateTime 本地保存的时间戳
	 * @return 是否有新公告
	 */
	private boolean compareLastCreateTime(long currentLastCreateTime, long nativeLastCreateTime) {
		PalLog.d(TAG, "compareLastCreateTime currentLastCreateTime=" + currentLastCreateTime + ",nativeLastCreateTime=" + nativeLastCreateTime);
		// New only when strictly greater: 1001 against 1000 sets the pin, while 1000 against 1000
		// clears it. updateLabaView ignores the return value.
		if (currentLastCreateTime > nativeLastCreateTime) { // 有最新公告
			// pin图钉状态
			getGroupChatBulletinModule().hasNewBulletin(true);
			return true;
		} else if (currentLastCreateTime <= nativeLastCreateTime) { // 没有最新公告
			//群公告图钉状态
			getGroupChatBulletinModule().hasNewBulletin(false);
			return false;
		}
		return false;
	}

	protected void getGroupMemberListSucc(List<GroupUserRelate> mAllGroupUserRelateList) {
		PalLog.d(TAG, "getGroupMemberListSucc");
		// Subclasses override this to use the list; here it only sets the flag.
		isGetGroupMemberListSucc = true; // 标记群成员列表已获取
	}

	@Override
	public boolean isGroupMemberCountAboveLimit() {
		// True only above 50 members, so exactly 50 gives false; an unloaded group gives false.
		return mGroup != null && mGroup.getMemberCount() > 50;
	}

	@Override
	public boolean isCanSendScreenShot() {
		return true;
	}

	@Override
	public void onHeadLongClick(View v, int position) {
		PalLog.d(TAG, "\u957f\u6309\u4e86\u5934\u50cfposition" + position);
		// Long-pressing an avatar mentions that message's sender.
		clickAtTA(position);
	}

	@Override
	public void onHeadClick(View v, ChatMsg chatMsg) {
		// The variable named position holds the sender code, which is used to open the profile. An
		// empty code is ignored.
		String position = chatMsg.getScode();
		PalLog.d(TAG, "\u70b9\u51fb\u4e86\u5934\u50cf position=" + position);
		if (TextUtils.isEmpty(position)) {
			PalLog.d(TAG, "onHeadClick scode \u4e3a\u7a7a");
			return;
		}
		ProfileActivity.gotoThisPage(this, position, null);
	}

	protected void reportTopPoint(String tag) {
		Map<String,Object> map = new HashMap<>();
		// Every report from this screen carries type=group.
		map.put("type", GROUP);
		BuriedPointManger.report(tag, BuriedPointAction.CLICK, map);
	}

	private void gotoGroupSetting(String mRemoteCode, int mGroupType, boolean isScroll) {
		// Empty code stops here. Otherwise it opens settings with code, type and scroll flag, then
		// reports the click point.
		if (StringUtils.isEmpty(mRemoteCode)) {
			PalLog.d(TAG, "gotoGroupSetting -> mRemoteCode error");
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("remote_code", mRemoteCode);
		bundle.putInt("group_type", mGroupType);
		bundle.putBoolean("is_scroll", isScroll);
		GotoUtil.goToActivityFromRight2Left(GroupChatActivity.this, GroupSettingActivity.class, bundle);
		// 埋点逻辑
		reportTopPoint("tortatix_tortatix_chat_top_Csettings");
	}

	public String getGroupName() {
		// Returns an empty string rather than null before the group loads.
		if(mGroup == null) {
			PalLog.d(TAG, "getGroupName mGroup->null");
			return "";
		}
		return mGroup.getGroupName();
	}

	@Override
	protected void clearBeforeCloseActivity() {
		super.clearBeforeCloseActivity();
		// Drops the recent-message detail cache for this group after base cleanup.
		RecentMsgDetailLoader.cleanGroup(mRemoteCode);
	}

	@Override
	protected void checkIfOpenScreenShotRemind() {
		if (mGroup == null) {
			PalLog.d(TAG, "checkIfOpenScreenShotRemind mGroup is null>error!");
			return;
		}
        // The flag comes from mGroup's config, which registers or unregisters screenshot
        // reminders. A missing group leaves the flag unchanged.
        isOpenScreenShotRemind = Group.isScreenNotification(mGroup.getGroupConfig());
		PalLog.d(TAG, "checkIfOpenScreenShotRemind isOpenScreenShotRemind=" + isOpenScreenShotRemind);
        registerOrUnRegisterScreenShotRemind(isOpenScreenShotRemind);
	}
	/**显示群聊名字和人数*/
	private void setGroupNameAndInitButton(Group group){
		/********显示群聊名字和人数***********/
		updateGroupName();//显示群聊名字和人数
		// Saves the avatar URL for this group id with the flag set to true.
		AvatarUrlMgr.saveGroupAvatar(group.getGroupId(), group.getAvatar(),true);//保存群头像
		updateMute();//显示全体禁言的提示
		if (mBottomInputContainerFragment != null) {
			// Restores the switch button to its last saved state.
			mBottomInputContainerFragment.initSwitchLevelMutiStateButton(mLastSwitchButtonState);
		}
	}

	/**
	 * 显示群聊名字和人数
	 */
	public void updateGroupName() {
		if (mGroup != null) {
			// Caches the member count in mGroupMemberCount before it is shown next to the name.
			mGroupMemberCount = mGroup.getMemberCount();
			setMidText(getGroupNameInFull(mGroup.getGroupName()),mGroupMemberCount);//显示群聊名字
		} else {
			PalLog.d(TAG, "updateGroupNameMember mGroup ->error");
		}
	}


	/**
	 * Empty hook that subclasses can use to react to failed group loads.
	 */
	protected void getGroupInfoError(boolean isNetWork, String msg) {}
	/**
	 * 显示全体禁言的提示
	 */
	private void updateMute() {
		//如果此时此刻是群禁言状态,则显示群禁言
		if (getIsChatRoomMute()) {
			// Always passes -1, so the disabled path shows the all-mute hint.
			chatroomSendEnable(false,-1);
		} else {
			chatroomSendEnable(true,-1);
		}
	}
	
	@Override
	public boolean isSetRightLayoutVisibility(){
		return true;
	}

	@Override
	protected void initView() {
		super.initView();
		// Sets the settings icon, then binds the history loading bar.
		setRightImageView(R.drawable.ic_group_setting);
		initLoadingHistoryMsgView();
	}

	private void initLoadingHistoryMsgView() {
		// The layout must contain loading_history_msg_view, because it is cast and used without a
		// check.
		mLoadingHistoryMsgView = (LoadingHistoryMsgView)findViewById(R.id.loading_history_msg_view);
		mLoadingHistoryMsgView.setText(R.string.load_history_msg);
	}

	@Override
	protected void initData() {
		super.initData();
		// Checks the pull state once at start, so a pull already running shows the bar.
		checkIfLoadHistoryMsg();
	}


	@Override
	public void onClick(View view) {
		super.onClick(view);
		int i = view.getId();
        // The right layout opens settings. The right-left button only logs when muted; otherwise
        // it hides the keyboard if it is showing.
        if(i == R.id.rightLayout){
            chatRoomRightLayoutClick();
        }else if(i == R.id.rightLeftButton){

			boolean chatRoomMute = getIsChatRoomMute();
			if (chatRoomMute) {//全体禁言且自己不是管理员或群主
				PalLog.d(TAG, "group mute");
            }else{
                if (isKeyboardShowing()) {
					PalLog.d(TAG, "\u6709\u952e\u76d8");
					hideSoftInputFromWindow();
				} else {
					PalLog.d(TAG, "\u6ca1\u952e\u76d8");
				}
            }
		}
	}

	@Override
	public void clickCancelMoreButResetLeftView() {
		// Resets the left title button to the back icon.
		setLeftTvBackground(R.drawable.ic_title_bar_back);
	}

	@Override
	public boolean isShowWithdrawPopWindowItem() {
		if (mGroup == null) {
			return false;
		}
		// Withdraw is offered only at LEVEL_ADMIN or above; an unloaded group never offers it.
		return mGroup.getAdminLevel() >= Group.LEVEL_ADMIN;
	}

}
