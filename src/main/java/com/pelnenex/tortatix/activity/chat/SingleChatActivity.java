/*
 * Runs a one-to-one chat screen on top of ChatActivity, keyed by the remote user code in the
 * launch bundle; code "99" marks a system chat, which loads no member and offers a clear-history
 * action instead of settings. In initData a plain SingleChatActivity starts a database lookup and
 * a network fetch of the peer, and both end in setUserInfo on the UI thread. setUserInfo caches
 * the user in mUserInfo and drives robot menus, send permission, screenshot reminders and the
 * title. A server result code of 2 marks the peer deleted and turns the right title button into a
 * cleanup action. Event bus handlers refresh the title, reload the peer or forward compose
 * notices, and onResume loads the peer's work status into the subtitle.
 */
package com.pelnenex.tortatix.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.module.compose.ReceiveComposeMsgModule;
import com.pelnenex.tortatix.activity.chat.single.SingleSettingActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.setting.workstatus.edit.UserWorkStatusPresenter;
import com.pelnenex.tortatix.activity.setting.workstatus.edit.WorkStatusIcon;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.AutoClearMsgManager;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.eventbus.EBCompose;
import com.pelnenex.tortatix.eventbus.EBRefreshChatRoom;
import com.pelnenex.tortatix.eventbus.EBRefreshPersonMemoName;
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo;
import com.pelnenex.tortatix.eventbus.EBUserNotExist;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.eventbus.user.EBNotifyRefreshAvatar;
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.repository.user.UserNotExistRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.dialog.ClearMsgRecordDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

import kotlin.jvm.functions.Function1;
import bolts.Task;
import bolts.Continuation;

public class SingleChatActivity extends ChatActivity implements UserWorkStatusPresenter.MyWorkStatusView {

    /**
     * Peer last stored by setUserInfo. It stays null until the first database or network result
     * arrives. After that only a network result replaces it, so a database read that finishes
     * later cannot overwrite fresher data.
     */
    private User mUserInfo;

    /**
     * Logged-in user's code, set in initData. isSelfChatRoom compares it with mRemoteCode to
     * detect a chat with oneself.
     */
    private String mSlefCode;//登陆者

    /**
     * Set by updateDeleteUserStatus when the server returns result code 2, and never cleared in
     * this class. While true, the right title button runs the cleanup flow instead of opening
     * settings.
     */
    private boolean isUserDelete = false;
    /**
     * Built lazily by getReceiveComposeMsgModule on the first EBCompose event, and released in
     * clearBeforeCloseActivity.
     */
    private ReceiveComposeMsgModule mReceiveComposeMsgModule;
    /**
     * Built lazily by getMemberWorkStatus with this activity as its view, so results arrive in
     * showWorkStatus.
     */
    private UserWorkStatusPresenter mUserWorkStatusPresenter;


    @Override
    protected void clearBeforeCloseActivity() {
        super.clearBeforeCloseActivity();
        // Drops the cached recent-message detail for this peer, the same cleanup the network path
        // runs after saving fresh user data.
        RecentMsgDetailLoader.cleanUser(mRemoteCode);

        // Null when no compose event ever arrived, because the module is only created on demand.
        if (null != mReceiveComposeMsgModule) {
            mReceiveComposeMsgModule.release();
        }
    }

    @Override
    public boolean isCanSendScreenShot() {
        // Screenshot sending follows the inherited sendMsgEnable flag, so it is allowed only while
        // messaging is enabled.
        return sendMsgEnable;
    }


    @Override
    protected void checkIfOpenScreenShotRemind() {

        // setUserInfo calls this after mUserInfo may have been filled. When no user has been
        // stored yet, the reminder registration is left unchanged.
        if (mUserInfo == null) {
            PalLog.d(TAG, "checkIfOpenScreenShotRemind mUserInfo is null>error!");
            return;
        }

        // Reads the peer's screen notification setting and registers or unregisters the screenshot
        // listener to match it.
        isOpenScreenShotRemind = mUserInfo.isScreenNotification();
        PalLog.d(TAG, "checkIfOpenScreenShotRemind isOpenScreenShotRemind=" + isOpenScreenShotRemind);

        registerOrUnRegisterScreenShotRemind(isOpenScreenShotRemind);

    }

    @Override
    protected boolean isSupportCloudPiercingArrow() {
        // All five checks must pass: a user is loaded, it is not a robot, friendship equals 1, it
        // is not the logged-in user's own chat, and User.isCanChat accepts it. setUserInfo pushes
        // this result into the bottom input fragment.
        if (mUserInfo != null
                && !User.isRobot(mUserInfo)
                && 1 == mUserInfo.getFriendship()
                && !TextUtils.equals(MemoryMgr.getInstance().getSelfCode(), mUserInfo.getCode()) && User.isCanChat(mUserInfo)) {
            return true;
        }

        return false;
    }

    @Override
    protected void clickBack() {
        super.clickBack();

    }

    @Override
    public void clickCancelMoreButResetLeftView() {
        // Puts the back-arrow drawable back on the left title view.
        setLeftTvBackground(R.drawable.ic_title_bar_back);

    }

    @Override
    protected boolean isUserDeleted() {
        return isUserDelete;
    }

    @Override
    protected void initData() {
        super.initData();

        // Shows the display name from the launch bundle at once, before any user data loads;
        // setUserInfo replaces it later.
        if (!TextUtils.isEmpty(mRemoteCode) && !TextUtils.isEmpty(mRemoteName)) {
            setSingleChatName(mRemoteName);
        }

        // Must be set before isSelfChatRoom runs, because that method calls equals on this field.
        this.mSlefCode = MemoryMgr.getInstance().getSelfCode();

        // Activity 继承，就不在这里取请求用户信息
        if (this.getClass() == SingleChatActivity.class && !mIsSystem) {
            // The exact-class check makes subclasses skip this lookup. System chats (code "99")
            // never fetch a member.
            doGetMember();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // A system chat gets a clear icon and has its right-left layout hidden; for it, onClick
        // opens ClearMsgRecordDialog instead of the settings page.
        if (mIsSystem) {
            setRightImageView(R.drawable.ic_clear2);
            setRightLeftLayoutVisible(View.GONE);
        } else {
            setRightImageView(R.drawable.ic_group_setting);
        }
    }

    /**
     * Shortcut overload that uses the sliding animation and passes no search message and no
     * default text.
     */
    public static void gotoSingleChatActivity(Context context, String remoteCode, String roomName) {
        gotoSingleChatActivity(context, remoteCode, roomName, null, false, null);
    }

    public static void gotoSingleChatActivity(Context context, String remoteCode, String roomName, boolean isAinm) {
        gotoSingleChatActivity(context, remoteCode, roomName, null, isAinm, null);
    }

    /**
     * Builds the launch bundle and starts the activity. A null context or an empty remoteCode only
     * logs and returns.
     */
    public static void gotoSingleChatActivity(Context context, String remoteCode, String roomName, TfsMsg searchMsg, boolean isAinm, String defaultText) {
        if (context == null || TextUtils.isEmpty(remoteCode)) {
            PalLog.d("SingleChatActivity", "参数为空 context=" + context + ",remoteCode=" + remoteCode);
            return;
        }

        // Asks ActivityMgr to finish the chat room activity before this one is started.
        ActivityMgr.getInstance().finishChatroomActivity();

        Bundle bundle = new Bundle();
        bundle.putString("remote_code", remoteCode);
        bundle.putString("chat_display_name", roomName);
        if (searchMsg != null) {
            bundle.putSerializable("search_msg", searchMsg);
        }
        if (!TextUtils.isEmpty(defaultText)) {
            bundle.putString("default_txt", defaultText);
        }
        // Only the exact code "99" marks a system chat. For example, remoteCode "99" stores
        // is_system true and "100" stores false.
        boolean isSystem = TextUtils.equals("99", remoteCode);
        bundle.putBoolean("is_system", isSystem);
        // isAinm true starts the page without animation; false slides it in from right to left.
        if (isAinm) {
            GotoUtil.goToActivityNoAnim(context, SingleChatActivity.class, bundle);
        } else {
            GotoUtil.goToActivityFromRight2Left(context, SingleChatActivity.class, bundle);
        }
    }

    @Override
    public void bottomInputContainerInitSuccess() {

        super.bottomInputContainerInitSuccess();

        // Applies the robot or self-chat view changes again now that the input fragment exists. It
        // does nothing while mUserInfo is still null.
        isRobotdealPageView(mUserInfo);

    }


    @Override
    protected void setTitleBarViewVisible(int visibility) {
        // Hiding is handed to the parent. Showing only makes the right layout visible, and only
        // for a non-robot peer outside a self chat.
        if (visibility == View.GONE) {
            super.setTitleBarViewVisible(visibility);
            return;
        }

        if (!User.isRobot(mUserInfo)) {

            if (!isSelfChatRoom()) {
                setRightLayoutVisible(visibility);
            }
        }
    }

    @Override
    public boolean isSetRightLayoutVisibility() {
        // Uses the same rule as the showing branch of setTitleBarViewVisible.
        return !isSelfChatRoom() && !User.isRobot(mUserInfo);
    }


    private boolean isSelfChatRoom() {
        // Precondition: initData has already set mSlefCode.
        if (mSlefCode.equals(mRemoteCode)) {
            return true;
        } else {
            return false;
        }
    }

    private void gotoPersonInfoActivity() {
        // Reached from a click on the title middle. A null code or a system chat has no profile to
        // open.
        if (mRemoteCode == null) {
            PalLog.d(TAG, "onHeadClick mRemoteCode->error");
            return;
        }

        if (mIsSystem) {
            PalLog.d(TAG, "onHeadClick is systemMsg->return!");
            return;
        }

        ProfileActivity.gotoThisPage(this, mRemoteCode, null);
    }

    @Override
    protected void midClick() {
        gotoPersonInfoActivity();
    }

    private void dealRobotViewShow(User userInfo) {
        if (userInfo == null) {
            PalLog.d(TAG, "dealRobotViewShow user->error");
            return;
        }

        // 获得机器人能力
        if (!userInfo.isRobot_cloudAuth()) {
            // Each ability the robot lacks removes its function menu item. For example, a robot
            // without file and camera abilities loses "file" and "take_photo". This method never
            // adds items back.
            mBottomInputContainerFragment.removeFunctionMenuItem("cloud_drive");
        }
        if (!userInfo.isRobot_fileAuth()) {
            mBottomInputContainerFragment.removeFunctionMenuItem("file");
        }
        if (!userInfo.isRobot_cameraAuth()) {
            mBottomInputContainerFragment.removeFunctionMenuItem("take_photo");
        }
        if (!userInfo.isRobot_sendImgAuth()) {
            mBottomInputContainerFragment.removeFunctionMenuItem("phone_album");
        }
        if (!userInfo.isRobot_archiveAauth()) {
            mBottomInputContainerFragment.removeFunctionMenuItem("archive");
        }
        if (!userInfo.isRobot_calendarAuth()) {
            mBottomInputContainerFragment.removeFunctionMenuItem("chat_todo");
        }
        if (!userInfo.isRobot_contactAuth()) {
            mBottomInputContainerFragment.removeFunctionMenuItem("contact");
        }
        // Voice recording is switched both on and off here, unlike the menu items above, which are
        // only removed.
        if (!userInfo.isRobot_voiceAuth()) {
            mBottomInputContainerFragment.setRecordSwitchButtonEnable(false);
        } else {
            mBottomInputContainerFragment.setRecordSwitchButtonEnable(true);
        }
    }

    public void setUserInfo(User userInfo, boolean networkCallback) {
        // Runs before mUserInfo changes, so the robot and self-chat view handling uses the
        // incoming user.
        boolean isRobot = isRobotdealPageView(userInfo);

        // The first call that finds mUserInfo empty counts as the page appearing and calls
        // reportPagePoint once.
        boolean isAppear = false;
        if (mUserInfo == null) {
            isAppear = true;// 第一次出现该界面
        }

        if (isAppear) {
            this.reportPagePoint(isRobot);
        }

        // A database result only fills an empty slot, while a network result always overwrites it.
        if (mUserInfo == null || networkCallback) {
            mUserInfo = userInfo;// 如果为null则更新，否则从网络获取到才更新
        }

        if (mChatroomPresenter != null) {
            mChatroomPresenter.setIsRobot(isRobot);
        }
        // The send check uses the incoming userInfo. checkIfOpenScreenShotRemind reads mUserInfo,
        // which can still hold an earlier network user when this call came from the database.
        checkChatroomSendEnable(userInfo);//检查聊天界面发送信息是否可用
        checkIfOpenScreenShotRemind();

        //判断是不是自己
        if (isSelfChatRoom()) {
            // A self chat is titled with the user's self-display name; any other chat uses the
            // normal show name.
            setSingleChatName(userInfo.getShowSelfName(this));
        } else {
            setSingleChatName(userInfo.getShowName());
        }

        if (mBottomInputContainerFragment != null) {
            // Skipped when the input fragment does not exist yet.
            mBottomInputContainerFragment.setIsSupportCloudPiercingArrow(isSupportCloudPiercingArrow());
        }
        // Passes the robot flag and the peer code to the auto-clear list setup on every user
        // update.
        AutoClearMsgManager.initAutoClearCodeList(isRobot, mRemoteCode);
    }


    protected void reportTopPoint(String eventId) {
        // Tags the click event with type "robot" or "private", based on the cached peer.
        Map<String, Object> map = new HashMap<>();
        if (User.isRobot(mUserInfo)) {
            map.put("type", "robot");
        } else {
            map.put("type", "private");
        }
        BuriedPointManger.report(eventId, BuriedPointAction.CLICK, map);
    }

    private void updateDeleteUserStatus() {
        isUserDelete = true;
        updateDeletedUserUI();
    }

    protected void getMemberFromDb() {
        // Queries the user on the background executor and applies it on the UI thread with
        // networkCallback false. If no row is found, the page is left unchanged.
        Task.call(new Callable<User>() {
            @Override
            public User call() {
                return DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(mRemoteCode);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<User, Object>() {
            @Override
            public Object then(Task<User> task) {
                final User userInfo = task.getResult();
                if (userInfo != null) {
                    setUserInfo(userInfo, false);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    private void getMemberFromNetwork() {
        // Nothing is requested while the app is not logged in.
        if (!MyAppSetting.getHasLogined(this)) {
            return;
        }


        // The success callback does the database and event work on a background thread, then goes
        // back to the UI thread for setUserInfo.
        FriendRequest.getUserInfo(mRemoteCode, 0, new BusinessCallback<BaseEntity<User>>(this,false,true) {
            @Override
            public void onSuccess(final BaseEntity<User> userBaseEntity) {

                super.onSuccess(userBaseEntity);
                Task.call(new Callable<User>() {
                    @Override
                    public User call() {

                        // A null payload or an empty code ends the chain with a null result, so
                        // setUserInfo is never called.
                        User userInfo = userBaseEntity.getPayload();
                        if (userInfo == null) {
                            PalLog.d("NetworkCallback", "getMemberFromNetwork userInfo is null");
                            return null;
                        }
                        if (StringUtils.isEmpty(userInfo.getCode())) {
                            PalLog.d("NetworkCallback", "getMemberFromNetwork getCode is null");
                            return null;
                        }
                        // Compares the stored avatar URL with the one just received. On any
                        // difference it saves the new URL and posts EBNotifyRefreshAvatar.
                        String remoteAvatar = AvatarUrlMgr.loadUserAvatar(userInfo.getCode());
                        // 头像更换刷新
                        if (!TextUtils.equals(remoteAvatar, userInfo.getAvatar())) {
                            AvatarUrlMgr.saveUserAvatar(userInfo.getCode(), userInfo.getAvatar(), true);
                            de.greenrobot.event.EventBus.getDefault().post(new EBNotifyRefreshAvatar());
                        }

                        //机器人
                        User.isRobotAndDealRobotAuth(userInfo);
                        //更新至userInfo数据库
                        DaoFactory.getDaoImpl(UserDaoImpl.class).saveOrUpdateUser(userInfo);
                        // 清除会话并刷新会话
                        RecentMsgDetailLoader.cleanUser(userInfo.getCode());
                        // The user row is saved before the recent-message cache is cleared and the
                        // contact refresh event is posted.
                        de.greenrobot.event.EventBus.getDefault().post(new RefreshCustomContact());
                        return userInfo;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<User, Void>() {
                    @Override
                    public Void then(Task<User> task) {
                        if (task.getResult() != null) {
                            // networkCallback true, so this result replaces any user that is
                            // already cached.
                            setUserInfo(task.getResult(), true);
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);


            }

            @Override
            public void onFail() {
                super.onFail();
            }

            @Override
            public void onServerFail(int resultCode) {
                super.onServerFail(resultCode);
                // Result code 2 deletes the peer's local data and posts EBUserNotExist on a
                // background thread, while the deleted state is applied at once on the callback
                // thread. Any other code is only logged.
                if (2 == resultCode) {
                    Task.call(new Callable<Object>() {
                        @Override
                        public Object call() {
                            UserNotExistRepository.getInstance().deleteNotExistUserInfoInDb(mRemoteCode);
                            de.greenrobot.event.EventBus.getDefault().post(new EBUserNotExist());
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                    updateDeleteUserStatus();
                } else {
                    PalLog.d("NetworkCallback", "getMemberFromNetwork:serverResultCode=" + resultCode);
                }
            }
        });
    }

    private void doGetMember() {
        // Both lookups start together and may finish in either order. setUserInfo keeps a network
        // result over a database one.
        getMemberFromDb();
        getMemberFromNetwork();
    }

    @Override
    protected void dealSendMsgEnableView(boolean sendMsgEnable, int tipResId) {
        super.dealSendMsgEnableView(sendMsgEnable, tipResId);
        // When enabled, the settings layout is shown and the hint cleared. When disabled, both
        // right layouts are hidden, typed text is discarded and a hint is shown.
        if (sendMsgEnable) {
            setRightLeftLayoutVisible(View.GONE);
            setRightLayoutVisible(View.VISIBLE);
            mBottomInputContainerFragment.setInputViewHint("");
            if (mBottomInputContainerFragment.getEditTextContent().length() == 0) {
                mBottomInputContainerFragment.setInputContent("");
            }
        } else {
            setRightLeftLayoutVisible(View.GONE);
            setRightLayoutVisible(View.GONE);
            mBottomInputContainerFragment.setInputContent("");
            // -1 is the no-tip value set by checkChatroomSendEnable; it falls back to the generic
            // not-each-other's-contact text.
            if (tipResId == -1) {
                tipResId = R.string.you_two_are_not_each_others_contact;
            }
            mBottomInputContainerFragment.setInputViewHint(getString(tipResId));
        }

        if (mChatMsgAdapter != null) {
            // The adapter receives the same flag as user visibility.
            mChatMsgAdapter.setUserViewable(sendMsgEnable);
        }
    }

    private void checkChatroomSendEnable(User userInfo) {
        // For example, a user that fails isCanChat disables sending with the add-friend-first
        // hint. Otherwise tipId stays -1 and sending is enabled.
        int tipId = -1;
        if (!User.isCanChat(userInfo)) {
            tipId = R.string.please_add_friend_first;
        }
        chatroomSendEnable(User.isCanChat(userInfo), tipId);
    }

    /**
     * Returns true only for a robot peer in a chat with someone else. A null user or a self chat
     * returns false, and a self chat also hides the right-left layout and sets the self name. A
     * robot with an empty ability string keeps its full function menu.
     */
    private boolean isRobotdealPageView(User userInfo) {
        if (userInfo == null) {
            PalLog.d(TAG, "isRobotdealPageView user->error");
            return false;
        }
        boolean isSelfChatRoom = isSelfChatRoom();
        if (isSelfChatRoom) {
            selfChatRoomNotShowView();
            setSingleChatName(userInfo.getShowSelfName(this));
            return false;
        }

        boolean isRobot = User.isRobot(userInfo);
        if (isRobot) {
            if (!TextUtils.isEmpty(userInfo.getAbility())) {
                dealRobotViewShow(userInfo);
            }
            return true;
        }

        return false;
    }

    private void selfChatRoomNotShowView() {
        setRightLeftLayoutVisible(View.GONE);
    }

    ///////////////////////////////////////////////////////
    //////////////////// click event   ////////////////////
    ///////////////////////////////////////////////////////

    @Override
    public void onHeadClick(View view, ChatMsg message) {

        // System chats never open a profile. Otherwise the profile opened is the one for the
        // message's scode, which need not be mRemoteCode.
        if (mIsSystem) {
            return;
        }
        String scode = message.getScode();
        PalLog.d(TAG, "onHeadClick scode=" + scode);
        if (TextUtils.isEmpty(scode)) {
            PalLog.d(TAG, "onHeadClick scode 为空");
            return;
        }

        ProfileActivity.gotoThisPage(this, scode, null);
    }

    @Override
    public void onHeadLongClick(View view, int position) {
    }

    @Override
    public void onHeadDoubleClick(View view, ChatMsg message) {
        // System chats and robot peers skip the parent's double-click handling.
        if (mIsSystem) {
            return;
        }
        if (User.isRobot(mUserInfo)) {
            PalLog.d(TAG, "onHeadDoubleClick:is robot>error!");
            return;
        }
        super.onHeadDoubleClick(view, message);
    }

    ///////////////////////////////////////////////////////
    //////////////////// onEventMainThread   ////////////////////
    ///////////////////////////////////////////////////////

    @Override
    public boolean isGroup() {
        // A one-to-one chat is never a group; getIsChatRoomMute below likewise always reports not
        // muted.
        return false;
    }

    @Override
    public boolean getIsChatRoomMute() {
        return false;
    }

    @Override
    public void getCanSendUserCodeListResult(List<User> userInfoList, List<String> groupMemberCodeList, Exception e) {

    }

    @Override
    public void onEventMainThread(EBRefreshPersonMemoName event) {
        PalLog.d(TAG, "EBRefreshPersonMemoName：code=" + event.getmUserCode() + " memoName=" + event.getmMemoName());

        // Only a memo-name change for this chat's peer updates the title, and the memo name is
        // shown exactly as received.
        if (mRemoteCode == null) {
            PalLog.d(TAG, "EBRefreshPersonMemoName mRemoteCode->error");
            return;
        }
        if (!mRemoteCode.equals(event.getmUserCode())) {
            PalLog.d(TAG, "EBRefreshPersonMemoName mRemoteCode is not event.getmUserCode()");
            return;
        }

        setSingleChatName(event.getmMemoName());
    }

    public void onEventMainThread(EBRefreshUserInfo event) {
        PalLog.d(TAG, "onEventMainThread EBRefreshPersonMemoName remoteCode = " + event.getRemoteCode());
        String remoteCode = event.getRemoteCode();
        // Only an event for this peer is handled, and it chooses between a database reload and a
        // network fetch.
        if (!TextUtils.isEmpty(mRemoteCode) && mRemoteCode.equals(remoteCode)) {
            if (event.isRefreshFromDB()) {
                getMemberFromDb();
            } else {
                getMemberFromNetwork();
            }

        }
    }

    public void onEventMainThread(EBCompose event) {
        PalLog.d(TAG, "receive EBCompose");
        // The module receives the cached peer, which may be null, and a callback that sets the
        // title; the lambda returns null as its Unit result.
        getReceiveComposeMsgModule().receiveComposeMsg(event.getRemoteCode(), event.getNumval(), this.mUserInfo, name -> {
            setSingleChatName(name);
            return null;
        });
    }

    @Override
    public void receiveNewMsg() {
        // While a compose indicator is active, each new incoming message sends an EBCompose with
        // numval 0 through the same handler.
        if (mReceiveComposeMsgModule != null && mReceiveComposeMsgModule.isInCompose() && mUserInfo != null) {
            PalLog.d(TAG, "receiveNewMsg");
            onEventMainThread(new EBCompose(mRemoteCode, 0));
        }
    }

    private ReceiveComposeMsgModule getReceiveComposeMsgModule() {
        if (mReceiveComposeMsgModule == null) {
            // The remote code and name are passed once, at construction.
            mReceiveComposeMsgModule = new ReceiveComposeMsgModule(mRemoteCode, mRemoteName);
        }

        return mReceiveComposeMsgModule;
    }

    public static Intent getSingleChatroomIntent(Context context, String remoteCode,
                                                 String roomName) {
        // Uses the same bundle keys and "99" system check as gotoSingleChatActivity. It returns
        // the intent instead of starting it, and does not finish an open chat room.
        if (context == null || TextUtils.isEmpty(remoteCode)) {
            PalLog.d("SingleChatActivity", "参数为空 context=" + context + ",remoteCode=" + remoteCode);
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("remote_code", remoteCode);
        bundle.putString("chat_display_name", roomName);
        boolean isSystem = TextUtils.equals("99", remoteCode);
        bundle.putBoolean("is_system", isSystem);
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    public static void searchGotoThisPage(Context context, TfsMsg searchMsg) {
        // searchMsg must be non-null. Its remote code and show name start a normal sliding launch
        // that carries the search message.
        gotoSingleChatActivity(context, searchMsg.getRemoteCode(), searchMsg.getShowName(), searchMsg, false, null);
    }

    ///////////////////////////////////////////////////////
    //////////////////// 获取工作状态   ////////////////////
    ///////////////////////////////////////////////////////
    private void getMemberWorkStatus(String code) {
        // The presenter is created even when the code is empty; only the request is skipped.
        if (mUserWorkStatusPresenter == null) {
            mUserWorkStatusPresenter = new UserWorkStatusPresenter(this);
        }
        if (TextUtils.isEmpty(code)) {
            PalLog.d(TAG, "getMemberWorkStatus:code is null>erro!");
            return;
        }
        // The result comes back through showWorkStatus.
        mUserWorkStatusPresenter.getStatus(this, code, true, false);

    }

    @Override
    public void showWorkStatus(WorkStatus workStatus) {
        // A null status or one without a status hides the subtitle. An icon name that
        // WorkStatusIcon cannot resolve falls back to the default drawable. The drawable is sized
        // to dimen_24_dip square with dimen_10_dip padding.
        if (workStatus != null && workStatus.hasStatus()) {
            setUnderMidText(workStatus.getStatusName());
            Drawable drawable = WorkStatusIcon.INSTANCE.getDrawableByName(this, workStatus.getIcon());
            if (drawable == null) {
                drawable = WorkStatusIcon.INSTANCE.getDefaultDrawable(this);
            }
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_24_dip), (int) getResources().getDimension(R.dimen.dimen_24_dip));
            mUnderMidTv.setCompoundDrawables(drawable, null, null, null);
            mUnderMidTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dimen_10_dip));
        } else {
            setUnderMidTvVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the work status again each time the screen resumes.
        getMemberWorkStatus(mRemoteCode);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rightLayout:
                // The right button has three roles: cleanup for a deleted peer, a clear-history
                // dialog for a system chat, and the settings page otherwise.
                if (isUserDelete) {
                    showProgressDialog(getString(R.string.in_processing));
                    // The callback dismisses the progress dialog and finishes the activity only
                    // when it receives true.
                    UserNotExistRepository.getInstance()
                            .cleanUserWithEnsureDialog(this, mRemoteCode, new Function1<Boolean, Unit>() {

                                @Override
                                public Unit invoke(Boolean param) {
                                    dismissProgressDialog();
                                    if (param != null && param) {
                                        finish();
                                    }
                                    return null;
                                }
                            });

                    return;
                }

                if (mIsSystem) {
                    // The progress dialog shows while clearing. Afterwards the EBRefreshChatRoom
                    // handler is called directly so the message list reloads.
                    new ClearMsgRecordDialog(this, false, mRemoteCode, () -> {
                        showProgressDialog("");
                        return null;
                    }, () -> {
                        dismissProgressDialog();
                        onEventMainThread(new EBRefreshChatRoom());
                        return null;
                    }).show();
                } else {
                    // Opens the settings page, then reports the click tagged robot or private by
                    // reportTopPoint.
                    SingleSettingActivity.gotoThisPage(this, mRemoteCode, mGroupType);
                    //report
                    reportTopPoint("tortatix_tortatix_chat_top_Csettings");
                }
                break;
            default:
                break;
        }
    }
}
