/*
 * Adds a user as a friend, removes a friend or removes a contact through FriendRequest, then
 * writes the new friendship value into the local User table and tells the view. setFavorite
 * dispatches on isFavorite to addContact or removeFavorite, while removeContact is a separate
 * entry point. All three server paths finish in addOrRemoveContactSuccess. Its type argument
 * decides whether the favorite callbacks or the contact callbacks fire. The local write runs on
 * the Bolts background executor and the view callback on the UI executor. checkIfTeamUser is
 * independent: it reports team membership from a local UserDeptRelate lookup.
 */
package com.pelnenex.tortatix.presenter;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.domain.UserDeptRelate;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.UserDeptRelateDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.manager.HistoricalContactManager;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;
import bolts.Continuation;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * 设置个人的好友与联系人状态 P
 */

public class SetUserFavoritePresenter extends BasePresenter<SetUserFavoritePresenter.SetUserFavoriteView> {

    /**
     * Callbacks are invoked on the UI thread, or synchronously on the caller's thread for the
     * early returns and the server failure callbacks.
     */
    public interface SetUserFavoriteView extends IBaseView {
        /**
         * isFavorite carries the value that was stored: 1 after adding and 0 after a removal.
         */
        void setFavoriteSuccess(String code, int isFavorite);

        // 设置或移除好友失败时执行的回调
        void setFavoriteFailed(String code, int isFavorite);

        /**
         * msg is the localized operation-success string supplied by removeContact.
         */
        void deleteContactSuccess(String  code,String msg);

        /**
         * errorMsg is the server's message, or the network-error string when no response entity
         * exists.
         */
        void deleteContactFailed(String  errorMsg);

        // 判断通信录中的联系人是否在团队中存在
        void isUserInTeam(String code, boolean exist);
    }

    /**
     * Routes addOrRemoveContactSuccess results to setFavoriteSuccess/setFavoriteFailed; addContact
     * uses it as well as removeFavorite.
     */
    private static final int TYPE_DELETE_FAVORITE = 0; // 检查类型,移除好友
    /**
     * Routes results to deleteContactSuccess/deleteContactFailed.
     */
    private static final int TYPE_DELETE_CONTACT = 1;  // 检查类型,移除联系人

    public SetUserFavoritePresenter(SetUserFavoriteView cview) {
        super(cview);
    }

    /**
     * An empty or null code answers false at once without touching the database.
     */
    public void checkIfTeamUser(String  code) {
        PalLog.d(TAG, "checkIfTeamUser code->" + code);
        if (TextUtils.isEmpty(code)) {
            PalLog.d(TAG, "checkIfTeamUser code->" + code);
            if (mView != null) {
                mView.isUserInTeam(code, false);
            }
            return;
        }

        // The DAO query runs off the UI thread. A non-null relate row means the user belongs to a
        // team.
        Task.call(new Callable<UserDeptRelate>() {
            @Override
            public UserDeptRelate call() {
                return DaoFactory.getDaoImpl(UserDeptRelateDaoImpl.class)
                        .queryUserDeptRelateByUserCode(code);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<UserDeptRelate, Void>() {
            @Override
            public Void then(Task<UserDeptRelate> task) {
                UserDeptRelate relate = task.getResult();
                if (mView != null) {
                    // A faulted query also yields a null result from Bolts, so it is reported as
                    // false rather than as an error.
                    mView.isUserInTeam(code, relate != null);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 设置个人为好友，或将个人从好友中移除
     */
    public void setFavorite(final String  userId, final int isFavorite) {
        PalLog.d(TAG, "setFavorite userId->" + userId + ",isFavorite->" + isFavorite);
        if (TextUtils.isEmpty(userId)) {
            PalLog.d(TAG, "setFavorite userId is null");
            mView.setFavoriteFailed(userId, isFavorite);
            return;
        }

        // Only the exact value 1 adds a friend; 0 or any other value takes the removal path.
        if (1 == isFavorite) {
            addContact(userId);
        } else {
            removeFavorite(userId);
        }
    }

    /**
     * On success, friendship is stored as 0 and the result is routed as a contact deletion. On
     * failure, the server message is used, or a network-error string when the response entity is
     * null.
     */
    public void removeContact(final String  userId) {
        FriendRequest.removeContact(userId, new BusinessCallback<BaseEntity<Object>>(
                MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> result) {
                super.onSuccess(result);
                result.getMsg();
                // The success message is a fixed localized string, not the server's message.
                addOrRemoveContactSuccess(userId, 0, TYPE_DELETE_CONTACT,
                   BasePresenter.getString(R.string.todo_operate_success));
            }

            @Override
            public void onFail(BaseEntity<Object> result) {
                super.onFail(result);
                if (mView != null) {
                    PalLog.d(TAG, "removeContact->onFail: call saveUserInfoError!");
                    String  errorMsg;
                    if (result == null) {
                        errorMsg = BasePresenter.getString(R.string.network_appear_error);
                    } else {
                        errorMsg = result.getMsg();
                    }
                    mView.deleteContactFailed(errorMsg);
                }
            }
        });
    }

    /**
     * Calls the same server endpoint as removeContact but routes the outcome to the favorite
     * callbacks. Its onFail overload takes no entity, so no server message is available.
     */
    public void removeFavorite(final String  userId) {
        FriendRequest.removeContact(userId, new BusinessCallback<BaseEntity<Object>>(
                MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> result) {
                super.onSuccess(result);
                result.getMsg();
                addOrRemoveContactSuccess(userId, 0, TYPE_DELETE_FAVORITE,
                         BasePresenter.getString(R.string.todo_operate_success));
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d(TAG, "removeContact->onFail: call saveUserInfoError!");
                    // Reports 0 so the view knows that a removal, not an add, failed.
                    mView.setFavoriteFailed(userId, 0);
                }
            }
        });
    }

    /**
     * Asks the server to set the favorite flag to 1. Success stores friendship 1 locally and is
     * routed as a favorite result.
     */
    private void addContact(final String  userId) {
        FriendRequest.setFavorite(userId, 1, new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> result) {
                super.onSuccess(result);
                addOrRemoveContactSuccess(userId, 1,
                        TYPE_DELETE_FAVORITE, BasePresenter.getString(R.string.todo_operate_success));
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d(TAG, "addContact->onFail: call saveUserInfoError!");
                    mView.setFavoriteFailed(userId, 1);
                }
            }
        });
    }

    /**
     * 设置或移除好友、联系人成功后更新本地数据并回调界面
     *
     * @param userId     用户Code
     * @param isFavorite 是否设为好友
     * @param type         设为好友、联系人
     */
    private void addOrRemoveContactSuccess(final String  userId, final int isFavorite,
                                           final int type, final String  msg) {
        // 更新本地存储
        Task.call(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // If no local row exists, a new User with only code and friendship set is saved,
                // so the change is still persisted.
                User userInfo = DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(userId);
                if (userInfo == null) {
                    userInfo = new User();
                    PalLog.e(TAG, "addOrRemoveContactSuccess->call: queryUser userInfo is null!");
                }

                userInfo.setCode(userId);
                userInfo.setFriendship(isFavorite);
                DaoFactory.getDaoImpl(UserDaoImpl.class).saveOrUpdateUser(userInfo);
                PalLog.d(TAG, "addOrRemoveContactSuccess->call: saveOrUpdateUser!");

                // 如果不可见，则需要删除
                if (!User.isUserViewable(userInfo)) {
                    // 需要移除缓存的私聊记录
                    HistoricalContactManager.get().deleteHistoricalContactByCode(userId);
                }
                // Both refresh events are posted from the background thread once the local write
                // is done.
                EventBus.getDefault().post(new RefreshCustomContact()); // 自定义通信录的刷新
                // 通知最近聊天列表刷新
                EBDownFrequencyManager.getInstance().postImmediately(new EBRefreshChatFragment());

                // Completing the callable yields true. An exception thrown by the DAO or managers
                // faults the task, getResult becomes null, and the failure branch runs.
                return true;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) {
                if (mView != null) {
                    Boolean isSuccess = task.getResult();
                    // Failures from the local update use the same type-based routing. msg reaches
                    // only deleteContactSuccess.
                    if (isSuccess != null && isSuccess) {
                        PalLog.d(TAG, "addOrRemoveContactSuccess->continueWith: call setFavoriteSuccess!");
                        // A type matching neither constant produces no view callback.
                        if (TYPE_DELETE_FAVORITE == type) {
                            mView.setFavoriteSuccess(userId, isFavorite);
                        } else if (TYPE_DELETE_CONTACT == type) {
                            mView.deleteContactSuccess(userId,msg);
                        }
                    } else {
                        PalLog.d(TAG, "addOrRemoveContactSuccess->continueWith : call setFavoriteFailed!");
                        if (TYPE_DELETE_FAVORITE == type) {
                            mView.setFavoriteFailed(userId, isFavorite);
                        } else if (TYPE_DELETE_CONTACT == type) {
                            // The contact failure message is the fixed network-error string
                            // whatever caused the local failure.
                            mView.deleteContactFailed(BasePresenter.getString(R.string.network_appear_error));
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
