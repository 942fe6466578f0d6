/*
 * Builds contact lists for a view from the local user table and from the server's friend list. The
 * network path saves the server list to the database and then reruns the local load, so
 * showUserList is always fed from the table. That list is filtered into historical contacts,
 * friends and robots and sorted with the pinyin comparator. getLocalAnddNetHistoricalContactList
 * starts both loads at once, so the view normally gets showUserList twice: first the stored list,
 * then the refreshed one. Database work, the robot greeting and the memo-name cache refresh run on
 * the Bolts background executor, and view callbacks run on the UI thread.
 */
package com.pelnenex.tortatix.presenter;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.UserBizImpl;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.manager.HistoricalContactManager;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.UserListPayload;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.SortUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class UserListPresenter extends BasePresenter<UserListPresenter.UserListView> {
    /**
     * With all three flags false, robots are left out, plain friends are left out, and only users
     * in the historical contact code list are shown.
     */
    public void getLocalAnddNetHistoricalContactList() {
        getLocalAnddNetHistoricalContactList(false, false, false);
    }

    public void getLocalAnddNetHistoricalContactList(boolean isShowRobot, boolean isAddFriend, boolean isAddOutAppUser) {
        // The two loads are not ordered; the local task and the network request run independently.
        getLocalHistoricalContactList(isShowRobot, isAddFriend, isAddOutAppUser);
        getNetHistoricalContactList(isShowRobot, isAddFriend, isAddOutAppUser);
    }

    public UserListPresenter(UserListView view) {
        super(view);
        this.IS_TEST_PRESENTER = false;
    }

    /**
     * Each non-empty avatar is rewritten in place through AppBusinessCommonUtils.getAvaterUrl, so
     * every list holding the same User objects sees the new value.
     */
    private void addAvatar(List<User> userList) {
        int userListLen = userList.size();

        for (int i = 0; i < userListLen; i++) {
            User user = userList.get(i);
            if (!StringUtils.isEmpty(user.getAvatar())) {
                String avatar = user.getAvatar();
                avatar = AppBusinessCommonUtils.getAvaterUrl(avatar);
                user.setAvatar(avatar);
            }
        }
    }

    /**
     * The returned task is not observed. Because startRobotSay is synchronized, overlapping calls
     * run one at a time, and the second sees any flag the first stored.
     */
    private void dealFirstRobotSayHello() {
        PalLog.d(TAG, "dealFirstRobotSayHello");
        Task.call(new Callable<Boolean>() {
            public Boolean call() {
                startRobotSay();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * A null input returns an empty list, not null, so the continuation in
     * getLocalHistoricalContactList receives a list.
     */
    private List<User> dealGetHistoricalContactFromLocal(List<User> userList, boolean isShowRobot, boolean isAddFriend, boolean isAddOutAppUser) {
        PalLog.e(TAG, "dealGetHistoricalContactFromLocal:in 111");
        if(userList == null) {
            PalLog.e(TAG, "dealGetHistoricalContactFromLocal:userList is null>error!");
            return new ArrayList<>();
        }

        int i = 0;
        List<String> historicalContactCodeList = HistoricalContactManager.get().getHistoricalContactCodeList();
        List<User> historicalContacts= new ArrayList<>();

        int userListLen = userList.size();
        List<User> robotUserList = new ArrayList<>();
        while(i<userListLen){
            User user=userList.get(i);
            if(user == null) {
                i++;
            } else {
                // Order matters. A user is kept if its code is in the historical list and it is
                // not a robot; otherwise a robot is collected separately; otherwise it is kept as
                // a friend when isAddFriend is set and friendship is 1. Other users and nulls are
                // dropped. Example: history [a] with users a, robot r and friend f, and
                // isAddFriend and isShowRobot both true, gives [r, a, f], with a and f in
                // comparator order.
                if(ListUtil.isListAvailable(historicalContactCodeList) && historicalContactCodeList.contains(user.getCode()) && !User.isRobot(user)) {
                    historicalContacts.add(user);
                }else if(User.isRobot(user)){
                    robotUserList.add(user);
                }else if(isAddFriend&&user.getFriendship() == 1){
                    historicalContacts.add(user);
                }


                i++;
            }
        }

        PalLog.w(TAG, "dealGetHistoricalContactFromLocal:addAvatar 1111!");
        // Avatars are rewritten on the full input list, which also covers the users picked above
        // because they are the same objects.
        addAvatar(userList);
        PalLog.w(TAG, "dealGetHistoricalContactFromLocal:addAvatar 22222!");
        sorUserList(historicalContacts);
        // Robots are prepended unsorted, in table order, and only when isShowRobot is set;
        // otherwise they are left out.
        if(isShowRobot){
            // robot 置顶
            historicalContacts.addAll(0, robotUserList);
        }

        // The memo-name cache refresh is started but not awaited before the list is returned.
        updateMemoName();
        PalLog.e(TAG, "dealGetHistoricalContactFromLocal:out 222");
        return historicalContacts;
    }

    /**
     * Keeps only non-null robot users and sorts them with the same comparator used for contacts.
     */
    private List<User> dealRobotOnlyList(List<User> allUserlist) {
        List<User> robotList = new ArrayList<>();
        for (User user : allUserlist) {
            if(user != null) {
                if (User.isRobot(user)) {
                    robotList.add(user);
                }
            }
        }
        sorUserList(robotList);
        return robotList;
    }

    private boolean requestRobotSayHelloState() {
        return FriendRequest.setRobotSayHello();
    }

    private void selectUserAndNotForwardRemoveRobot(List<User> userlist, boolean isForward) {
        if (isForward) {
            sorRobotTopList(userlist);

        } else {
            User.removeRobotUser(userlist);
        }
    }

    private boolean sorRobotTopList(List<User> userlist) {
        if (!ListUtil.isListAvailable(userlist)) {
            PalLog.e(TAG, "sorRobotTopList:userlist is null>error!");
            return false;
        }

        Collections.sort(userlist, new UserListPresenter.RobotComparator());
        return true;
    }

    /**
     * Fills each user's sort data from getShowName2 before sorting. A null or empty list is left
     * untouched, and the method returns false.
     */
    private boolean sorUserList(List<User> userList) {
        if(!ListUtil.isListAvailable(userList)) {
            PalLog.e(TAG, "sortUserList:userlist is null>error!");
            return false;
        }

        int i = 0;
        for(int userListLen = userList.size(); i < userListLen; ++i) {
            User u = userList.get(i);
            SortUtils.fillOneData(u, u.getShowName2());
        }

        Collections.sort(userList, SortUtils.getSpinyinComparator());
        return true;
    }

    /**
     * The request is sent only while the setting is false, and the setting becomes true only when
     * the request returns true, so a failed request is retried on the next robot update.
     */
    private synchronized void startRobotSay() {
        if (!MyAppSetting.getFirstRobotSayHello()) {
            boolean rst = requestRobotSayHelloState();
            if (rst) {
                MyAppSetting.setFirstRobotSayHello(true);
            }

        }
    }

    /**
     * Reloads the memo-name cache from the database in the background; no caller waits for it.
     */
    private void updateMemoName() {
        Task.call(new Callable<Object>() {
            public Object call() {
                MemoNameMgr.refreshCacheUserListFromDB();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Applies the local post-processing to a list obtained elsewhere: avatar rewrite, sort and
     * memo-name refresh. A null or empty list is only logged.
     */
    public void completeUserInfo(List<User> userList) {
        if(!ListUtil.isListAvailable(userList)) {
            PalLog.w(TAG, "completeUserInfo userList is null>warn!");
        } else {
            addAvatar(userList);
            sorUserList(userList);
            updateMemoName();
        }
    }

    /**
     * Runs on a background thread when called from getNetHistoricalContactList. It returns null
     * when the payload is missing. Otherwise it stores the contact version before reading the
     * list, so the version is saved even when the list is null and replaced by an empty one.
     */
    public List<User> dealGetFriendsFromNet(BaseEntity<UserListPayload> entity) {
        UserListPayload userListPayload = entity.getPayload();
        if(userListPayload == null) {
            PalLog.d(TAG, "getNetHistoricalContactList userListPayload is null");
            return null;
        } else {
            MyAppSetting.setContactVersion(entity.getPayload().getContactVersion());
            List<User> userList = userListPayload.getContactList();
            if(userListPayload.getContactList() == null) {
                PalLog.e(TAG, "getUserList:back is null>error!");
                userList = new ArrayList<>();
            }

            boolean isRobotInfoNeedUpdate = false;
            for(int i = 0; i < userList.size(); ++i) {
                User u1 = userList.get(i);
                String code = u1.getCode();
                String headerUrl = u1.getAvatar();
                // Every user in the server list is marked as a friend (friendship 1) before
                // saving.
                u1.setFriendship(1);
                if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(headerUrl)) {
                    AvatarUrlMgr.saveUserAvatar(code, headerUrl);
                }

                // isRobotAndDealRobotAuth is evaluated first, so it runs for every user, not only
                // until the first robot is found. The flag only records that at least one call
                // returned true.
                if(User.isRobotAndDealRobotAuth(u1) && !isRobotInfoNeedUpdate) {
                    isRobotInfoNeedUpdate = true;
                }
            }

            BizFactory.getBizImpl(UserBizImpl.class).saveFriend(userList);
            // The robot greeting starts only after saveFriend has returned.
            if(isRobotInfoNeedUpdate) {
                dealFirstRobotSayHello();
            }

            RecentMsgDetailLoader.cleanAllUser();
            return userList;
        }
    }

    /**
     * Queries all users in the background and hands the filtered result to showUserList on the UI
     * thread.
     */
    public void getLocalHistoricalContactList(boolean isShowRobot, boolean isAddFriend, boolean isAddOutAppUser) {
        PalLog.d(TAG, "getLocalHistoricalContactList:entry!");
        Task.call(new Callable<List<User>>() {
            public List<User> call() {
                List<User> allUserList = DaoFactory.getDaoImpl(UserDaoImpl.class).queryAllUserList();
                return dealGetHistoricalContactFromLocal(allUserList, isShowRobot, isAddFriend, isAddOutAppUser);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<User>, Void>() {
            public Void then(Task<List<User>> task) {
                if(mView != null) {
                    PalLog.d(TAG, "getLocalHistoricalContactList: call showUserList!");
                    mView.showUserList(task.getResult());
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Follows the same flow as the historical list, but the view receives only robots.
     */
    public void getLocalRobotContactList() {
        Task.call(new Callable<List<User>>() {
            public List<User> call() {
                List<User> allUserList = DaoFactory.getDaoImpl(UserDaoImpl.class).queryAllUserList();
                return dealRobotOnlyList(allUserList);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<User>, Void>() {
            public Void then(Task<List<User>> task) {
                if(mView != null) {
                    PalLog.d(TAG, "getLocalHistoricalContactList: call showUserList!");
                    mView.showUserList(task.getResult());
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getNetHistoricalContactList(final boolean isShowRobot, final boolean isAddFriend, final boolean isAddOutAppUser) {
        PalLog.d(TAG, "getNetHistoricalContactList:entry!");
        FriendRequest.getFriends(new BusinessCallback<BaseEntity<UserListPayload>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(final BaseEntity<UserListPayload> entity) {
                super.onSuccess(entity);
                Task.call(new Callable<List<User>>() {
                    public List<User> call() {
                        // The returned list is not shown directly. The continuation reloads from
                        // the database instead, so the view sees the saved data filtered by the
                        // same flags.
                        return UserListPresenter.this.dealGetFriendsFromNet(entity);
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<User>, Void>() {
                    public Void then(Task<List<User>> task) {
                        UserListPresenter.this.getLocalHistoricalContactList(isShowRobot, isAddFriend, isAddOutAppUser);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            // Only onFail reaches the view here; server error codes are not reported to the view
            // by this callback.
            @Override
            public void onFail() {
                super.onFail();
                if(mView != null) {
                    PalLog.d("NetworkCallback", "getNetHistoricalContactList: call getUserListError!");
                    mView.getUserListError(BasePresenter.getString(R.string.callback_data_error));
                }

            }
        });
    }

    /**
     * Orders users by getIs_robot in descending order, so higher values come first.
     * Collections.sort is stable, so users with equal values keep their relative order.
     */
    private static class RobotComparator implements Comparator<User> {
        private RobotComparator() {
        }

        @Override
        public int compare(User lhs, User rhs) {
            return lhs.getIs_robot() > rhs.getIs_robot() ? -1 : (lhs.getIs_robot() < rhs.getIs_robot() ? 1 : 0);
        }
    }

    public interface UserListView extends IBaseView {
        void getUserListError(String errorMsg);

        void showUserList(List<User> userList);
    }
}
