/*
 * Loads the friend list for a view, either straight from the local database or by first fetching
 * it from the server and storing it. A network success hands the payload to UserListPresenter on
 * the background executor, which updates the contact table. The list is then always re-read
 * locally, so the view is only ever fed from the database. Local reads run on the background
 * executor and report to the view on the UI thread. getFriendsFailed receives the server message
 * on a network failure and a stack-trace string on a local failure.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.UserListPayload;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 获取好友数据
 *
 */
public class MyFriendPresenter extends BasePresenter<MyFriendPresenter.MyFriendView> {

    public interface MyFriendView extends IBaseView {
        void getFriendsSuccess(List<User> userInfoList);

        void getFriendsFailed(String error);
    }

    public MyFriendPresenter(MyFriendView view) {
        super(view);
    }

    public void getFriendsFromNet() {
        PalLog.d(TAG, "getFriendsFromNet");
        FriendRequest.getFriends(new BusinessCallback<BaseEntity<UserListPayload>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onFail(BaseEntity<UserListPayload> response) {
                super.onFail(response);
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getFriendsFromNet: call getUserListError!");
                    // errorMsg stays null when the failure carries no response, and the view is
                    // still told about the failure.
                    String errorMsg = null;
                    if (response != null) {
                        errorMsg = response.getMsg();
                    }
                    mView.getFriendsFailed(errorMsg);
                }
            }

            @Override
            public void onSuccess(final BaseEntity<UserListPayload> response) {
                super.onSuccess(response);
                // The viewless UserListPresenter is used only for its database work. The list it
                // returns is ignored, because the continuation reloads the friends from the
                // database.
                Task.call(new Callable<List<User>>() {
                    @Override
                    public List<User> call() throws Exception {
                        //更新联系人数据库并缓存
                        return new UserListPresenter(null).dealGetFriendsFromNet(response);
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<User>, Void>() {
                    @Override
                    public Void then(Task<List<User>> task) {
                        // Called whether or not the store step faulted, so a failed write still
                        // shows the friends that were already stored.
                        getFrinedsFromLocal();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });
    }

    public void getFrinedsFromLocal() {
        PalLog.d(TAG, "getFrinedsFromLocal");
        Task.call(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                // Robot accounts are filtered out by the query itself. completeUserInfo then fills
                // in each remaining user before the list leaves the worker thread.
                List<User> userList = DaoFactory.getDaoImpl(UserDaoImpl.class).queryMyFriendContactsWithoutRobot();
                new UserListPresenter(null).completeUserInfo(userList);
                return userList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<User>, Void>() {
            @Override
            public Void then(Task<List<User>> task) {
                // A fault in the query or in completeUserInfo is turned into a stack-trace string
                // for getFriendsFailed. The view gets that error instead of a null result.
                if (task.isCancelled() || task.isFaulted()) {//如果获取本地数据发生错误
                    if (mView != null) {
                        mView.getFriendsFailed(StackTrace2StringUtil.getStackMsg(task.getError()));
                    }
                } else {//获取本地数据成功
                    if (mView != null) {
                        mView.getFriendsSuccess(task.getResult());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
