/*
 * Sends a change of a user's name and phone to the server. Once the server accepts it, the change
 * is mirrored into the local user table and the view is told. The overloads fill in defaults and
 * all end in the five-argument method. On success, the database update runs on the background
 * executor and the view callback follows on the UI thread. On failure, the view gets
 * setUserInfoError straight from the callback.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoPresenter.ModifyUserInfoView> {
    public ModifyUserInfoPresenter(ModifyUserInfoView view) {
        super(view);
    }

    public interface ModifyUserInfoView extends IBaseView {
        void setUserInfoSuccess();

        void setUserInfoError();
    }

    /**
     * Defaults both refreshCustom and showDialog to true.
     */
    public void modifyUserInfo(String userId, String userName, String userPhone) {
        modifyUserInfo(userId, userName, userPhone, true, true);
    }

    /**
     * Defaults refreshCustom to true and passes showDialog through.
     */
    public void modifyUserInfo(String userId, String userName, String userPhone, boolean showDialog) {
        modifyUserInfo(userId, userName, userPhone, true, showDialog);
    }

    public void modifyUserInfo(final String userId, final String userName, final String userPhone, final boolean refreshCustom, boolean showDialog) {
        PalLog.d(TAG, "modifyUserInfo:in!");
        FriendRequest.modifyUserInfo(userId, userName, userPhone, new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), showDialog, false) {
            @Override
            public void onSuccess(BaseEntity<Object> response) {
                super.onSuccess(response);
                Task.call(new Callable<Object>() {
                    @Override
                    public User call() throws Exception {
                        // Only non-empty arguments overwrite stored values, so passing null or ""
                        // for name or phone keeps the local value. If the user has no local row,
                        // nothing is saved and no RefreshCustomContact event is posted.
                        User user = DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(userId);
                        if (user != null) {
                            if (!StringUtils.isEmpty(userName)) {
                                user.setUsername(userName);
                            }
                            if (!StringUtils.isEmpty(userPhone)) {
                                user.setTelephone(userPhone);
                            }

                            DaoFactory.getDaoImpl(UserDaoImpl.class).saveOrUpdateUser(user);
                            if (refreshCustom) {
                                // The event is posted from the worker after saveOrUpdateUser
                                // returns, so subscribers that read the table see the updated row.
                                EventBus.getDefault().post(new RefreshCustomContact());
                            }
                        }
                        return user;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Void>() {
                    @Override
                    public Void then(Task<Object> task) {
                        // This continuation runs whatever the database step did. The view
                        // therefore reports success once the server accepted the change, even if
                        // no local user was found or the update threw.
                        if (mView != null) {
                            PalLog.d("NetworkCallback", "modifyUserInfo->continueWith: call setUserInfoSuccess!");
                            mView.setUserInfoSuccess();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "modifyUserInfo->onFail: call setUserInfoError!");
                    mView.setUserInfoError();
                }
            }
        });
    }
}
