/*
 * Fills a RecentMsgPojo with user or group details, taking them from a 50-entry in-memory cache
 * when present and otherwise querying the database on a background executor. Chatroom types 0 and
 * 2 are resolved through UserInfoMap and UserDaoImpl, all other types through GroupInfoMap and
 * GroupDaoImpl, both keyed by chatroom id. Each cache is touched only while holding its own lock
 * object, and both are cleared when the logged-in user's code changes. Callers are notified
 * through onRecentDataRefreshCallBack, and a view tag holding the chatroom id lets late background
 * results be dropped for views that were rebound.
 */
package com.pelnenex.tortatix.loader;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.util.LruCache;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

/**
 * 获取用户、群组信息的类
 * 内部有缓存，用户、群组的头像地址变化时会更新本地的头像引用。
 */

public class RecentMsgDetailLoader {
    private static final String TAG = "RecentMsgDetailLoader";

    /**
     * Self code seen on the previous load, compared against MemoryMgr to detect a change of
     * logged-in user.
     */
    private static String MyUserCode = "";

    /**
     * View tag key holding the chatroom id that the view was last bound to.
     */
    private static int DEFAULT_KEY =-16777213;


    /**
     * Each cache is read and written only inside synchronized blocks on its matching lock,
     * including from the background task.
     */
    private static final Object userDataLock = new Object();
    private static final Object groupDataLock = new Object();

    /// 用户信息缓存
    /**
     * 缓存用户个人信息，最多缓存50个
     */
    private static LruCache<String,User> UserInfoMap = new LruCache<>(50);

    //群组信息缓存
    /**
     * 缓存用户群组信息，最多缓存50个
     */
    private static LruCache<String,Group> GroupInfoMap = new LruCache<>(50);


    /**
     * Package-level accessors used by the background task in loadRecentMsgDetail; callers of the
     * map getters must hold the matching lock.
     */
    static int getDefaultKey() {
        return DEFAULT_KEY;
    }

    static LruCache getGroupInfoMap() {
        return GroupInfoMap;
    }

    static LruCache getUserInfoMap() {
        return UserInfoMap;
    }

    /**
     * 删除全部群组的缓存数据
     */
    public static void cleanAllGroup(){
        if(GroupInfoMap!=null){
            synchronized (groupDataLock) {
                GroupInfoMap.clearMemory();
            }
        }
    }

    /**
     * 删除全部用户信息的缓存数据
     */
    public static void cleanAllUser(){
        if(UserInfoMap!=null){
            synchronized (userDataLock) {
                UserInfoMap.clearMemory();
            }
        }
    }

    /**
     * 清除全部的缓存数据
     */
    private static void cleanData(){
        // Called when the logged-in user changes, so entries loaded under another account aren't
        // reused.
        cleanAllUser();
        cleanAllGroup();
    }

    /**
     * 删除某个群组的缓存数据
     * @param code 群组code
     */
    public static void cleanGroup(String code){
        if(GroupInfoMap!=null){
            synchronized (groupDataLock) {
                GroupInfoMap.remove(code);
            }
        }
    }

    /**
     * 删除某个用户的缓存数据
     * @param code 用户code
     */
    public static void cleanUser(String code){
        if(UserInfoMap!=null){
            synchronized (userDataLock) {
                UserInfoMap.remove(code);
            }
        }
    }




    static Object getGroupDataLock() {
        return groupDataLock;
    }

    static Object getUserDataLock() {
        return userDataLock;
    }

    /**
     * Package-level wrapper around fillGroupInfo for the background task.
     */
    static void applyGroupInfo(Group group, RecentMsgPojo recentMsgMessage){
        fillGroupInfo(group,recentMsgMessage);
    }

    private static void fillGroupInfo(Group group,RecentMsgPojo recentMsgMessage){
        // A null group leaves the pojo unchanged; recentMsgMessage itself must be non-null,
        // because the log reads its chatroom id.
        if(group==null){
            PalLog.e(TAG, "loadRecentMsgDetail:group is null roomId="+ recentMsgMessage.getChatroomId());
            return;
        }

        recentMsgMessage.setMessageMode(group.getMessageMode());
        recentMsgMessage.setAdminLevel(group.getAdminLevel());
        recentMsgMessage.setMuteType(group.getMuteType());
        recentMsgMessage.setAvatar(group.getAvatar());
        recentMsgMessage.setMemberCount(group.getMemberCount());
        recentMsgMessage.setChatroomType(group.getGroupType());
        // Whether sending is allowed is derived from the mute type and admin level by
        // Group.CanSendMsg.
        recentMsgMessage.setCanSendMsg(Group.CanSendMsg(group.getMuteType(), group.getAdminLevel()));
        recentMsgMessage.setChatroomName(group.getGroupName());
        recentMsgMessage.setGroupGenre(group.getGroupGenre());

        String oldAvatar =  AvatarUrlMgr.loadGroupMemoryAvatar(recentMsgMessage.getChatroomId());
        // The refresh flag is raised only for a non-empty avatar that differs from the stored one:
        // a stored a.png and a group avatar b.png flag a refresh and save b.png, while an empty
        // group avatar never does.
        if(!TextUtils.isEmpty(group.getAvatar()) && !TextUtils.equals(oldAvatar, group.getAvatar())){
            recentMsgMessage.setNeedRefreshAvatar(true);
            AvatarUrlMgr.saveGroupAvatar(recentMsgMessage.getChatroomId(), group.getAvatar());
        }
    }

    private static void  fillUserInfo(User user, RecentMsgPojo recentMsgMessage){
        if(user==null){
            PalLog.e(TAG, "fillUserInfo:user is null roomId=" + recentMsgMessage.getChatroomId());
            return;
        }

        recentMsgMessage.setMessageMode(user.getMessageMode());
        // Robots take their send permission and reply type from the user record, and every other
        // user may always send.
        if(User.isRobot(user)){
            recentMsgMessage.setIsRobot(true);
            recentMsgMessage.setCanSendMsg(user.isRobot_sendMsgAuth());
            recentMsgMessage.setReplyType(user.getReply_type());
        }else {
            recentMsgMessage.setCanSendMsg(true);
        }
        String name = user.getShowName();
        if(!TextUtils.isEmpty(name)) {
            // A display name that differs from the pojo's current chatroom name also flags a
            // refresh; an empty show name leaves all name fields as they were.
            if(!name.equals(recentMsgMessage.getChatroomName())){
                recentMsgMessage.setNeedRefreshAvatar(true);
            }
            recentMsgMessage.setUsername(user.getUsername());
            recentMsgMessage.setChatroomName(name);
            recentMsgMessage.setMemoName(user.getMemoName());
            recentMsgMessage.setNickname(user.getNickname());
        }

        String oldAvatar =  AvatarUrlMgr.loadUserMemoryUserAvatar(recentMsgMessage.getChatroomId());
        // Same rule as for groups: only a non-empty, changed avatar flags a refresh and is saved.
        if(!TextUtils.equals(oldAvatar, user.getAvatar()) && !TextUtils.isEmpty(user.getAvatar())){
            recentMsgMessage.setNeedRefreshAvatar(true);
            AvatarUrlMgr.saveUserAvatar(recentMsgMessage.getChatroomId(), user.getAvatar());
        }

        // The avatar is copied even when empty, replacing whatever the pojo held.
        recentMsgMessage.setAvatar(user.getAvatar());


    }

    /**
     * Package-level wrapper around fillUserInfo for the background task.
     */
    static void applyUserInfo(User user, RecentMsgPojo recentMsgMessage){
        fillUserInfo(user, recentMsgMessage);
    }


    private static boolean isLoginTheSameUser(){
        // Returns true only when a non-empty code was stored and equals the current self code;
        // otherwise it stores the current code and returns false, so the first call, and every
        // call while the self code is empty, counts as a different user.
        String  _u = MemoryMgr.getInstance().getSelfCode();
        if(!TextUtils.isEmpty(MyUserCode) && MyUserCode.equals(_u)){
            return true;
        }
        MyUserCode = _u;
        return false;
    }

    /**
     * 获取个人信息、群组信息
     * @param recentMsgMessage 消息bean
     * @param callBack 结果回调
     * @param view 用于识别需要填充的view
     */
    public static void loadRecentMsgDetail(final RecentMsgPojo recentMsgMessage, final onRecentDataRefreshCallBack callBack, final View view){
        if(recentMsgMessage==null){
            PalLog.e(TAG, "loadRecentMsgDetail:input is null>error!");
            return;
        }

        /**
         * 只对相同用户进行缓存，不同用户则清空缓存
         */
        if(!isLoginTheSameUser()){
            PalLog.e(TAG, "loadRecentMsgDetail:not same user and clean cache!!");
            cleanData();
        }

        // The tag is set before the cache lookup, so a later call for another chatroom on the same
        // view overwrites it and suppresses this request's callback.
        if(view!=null) {
            view.setTag(DEFAULT_KEY, recentMsgMessage.getChatroomId());
        }
        // Types 0 and 2 use the user cache and table, and every other type uses the group cache
        // and table.
        if(recentMsgMessage.getChatroomType()==0||2== recentMsgMessage.getChatroomType()) {

            User user = null;
            synchronized (userDataLock) {
                user = UserInfoMap.get(recentMsgMessage.getChatroomId());
            }

            // On a cache hit the pojo is filled and the callback fired synchronously on the
            // calling thread, with no task started.
            if(user != null){
                fillUserInfo(user, recentMsgMessage);
                if(callBack!=null){
                    callBack.onRecentDataRefresh();
                }
                return;
            }

        }else{
            Group group = null;
            synchronized (groupDataLock) {
                group = GroupInfoMap.get(recentMsgMessage.getChatroomId());
            }
            if(group != null){
                fillGroupInfo(group,recentMsgMessage);
                if(callBack!=null){
                    callBack.onRecentDataRefresh();
                }
                return;
            }

        }

        // On a miss the database query and the pojo update run on the named executor; only
        // non-null results are cached, so a missing record is queried again next time.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                if(recentMsgMessage.getChatroomType()==0||2== recentMsgMessage.getChatroomType()) {
                    User user = DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(recentMsgMessage.getChatroomId());
                    applyUserInfo(user, recentMsgMessage);
                    if(user!=null){
                        synchronized (getUserDataLock()) {
                            getUserInfoMap().put(recentMsgMessage.getChatroomId(), user);
                        }
                    }
                }else {

                    Group group = DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(recentMsgMessage.getChatroomId());
                    RecentMsgDetailLoader.applyGroupInfo(group, recentMsgMessage);

                    if(group!=null){
                        synchronized (getGroupDataLock()) {
                            getGroupInfoMap().put(recentMsgMessage.getChatroomId(), group);
                        }
                    }
                }
                return null;
            }
        },ExecutorFactory.getExecutor("excutor_load_recent_msg",1)).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) {
                // Runs on the UI thread and fires the callback only if the view's tag still holds
                // this chatroom id; the callback fires even when the query found nothing.
                if(recentMsgMessage.getChatroomId().equals(view.getTag(RecentMsgDetailLoader.getDefaultKey()))){
                    if(callBack!=null){
                        callBack.onRecentDataRefresh();
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Invoked on the caller's thread for cache hits and on the UI thread after a background load.
     */
    public interface onRecentDataRefreshCallBack{
        public void onRecentDataRefresh();
    }
}
