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

import j0.f_2;
import j0.g_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 获取好友数据
 *
 */
public class MyFriendPresenter extends BasePresenter<MyFriendPresenter.MyFriendView> {

    /**
     * A screen that receives the friend list, or an error text that may be null.
     */
    public interface MyFriendView extends IBaseView {
        void getFriendsSuccess(List<User> userInfoList);

        void getFriendsFailed(String error);
    }

    public MyFriendPresenter(MyFriendView view) {
        super(view);
    }

    /**
     * The view is never filled from the response directly. The response is first written to the
     * database, and the list is then reloaded through getFrinedsFromLocal, so both paths give the
     * view the same data.
     */
    public void getFriendsFromNet() {
        PalLog.d(TAG, "getFriendsFromNet");
        FriendRequest.getFriends(new BusinessCallback<BaseEntity<UserListPayload>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onFail(BaseEntity<UserListPayload> response) {
                super.onFail(response);
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getFriendsFromNet: call getUserListError!");
                    String errorMsg = null;
                    // The error text is null when the server returns no response body.
                    if (response != null) {
                        errorMsg = response.getMsg();
                    }
                    ((MyFriendView) mView).getFriendsFailed(errorMsg);
                }
            }

            @Override
            public void onSuccess(final BaseEntity<UserListPayload> response) {
                super.onSuccess(response);
                g_2.d(new Callable<List<User>>() {
                    @Override
                    public List<User> call() throws Exception {
                        //更新联系人数据库并缓存
                        return new UserListPresenter(null).dealGetFriendsFromNet(response);
                    }
                }, g_2.i).j(new f_2<List<User>, Void>() {
                    @Override
                    public Void then(g_2<List<User>> task) {
                        // The reload runs whatever dealGetFriendsFromNet returned, so the view
                        // gets the locally stored list even if storing the response failed.
                        getFrinedsFromLocal();
                        return null;
                    }
                }, g_2.k);
            }
        });
    }

    /**
     * Reads the friends list from the local database with robot contacts left out, filled in by
     * completeUserInfo. If the read fails, the view receives the stack-trace text instead of a
     * list.
     */
    public void getFrinedsFromLocal() {
        PalLog.d(TAG, "getFrinedsFromLocal");
        g_2.d(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                List<User> userList = DaoFactory.getDaoImpl(UserDaoImpl.class).queryMyFriendContactsWithoutRobot();
                new UserListPresenter(null).completeUserInfo(userList);
                return userList;
            }
        }, g_2.i).j(new f_2<List<User>, Void>() {
            @Override
            public Void then(g_2<List<User>> task) {
                if (task.u() || task.w()) {//如果获取本地数据发生错误
                    if (mView != null) {
                        ((MyFriendView)mView).getFriendsFailed(StackTrace2StringUtil.getStackMsg(task.r()));
                    }
                } else {//获取本地数据成功
                    if (mView != null) {
                        ((MyFriendView)mView).getFriendsSuccess(task.s());
                    }
                }
                return null;
            }
        }, g_2.k);
    }
}
