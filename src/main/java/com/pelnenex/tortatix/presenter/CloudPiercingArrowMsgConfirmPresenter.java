/*
 * Looks up a stored user by remote code on a background thread and passes the user to the view on
 * the UI thread. If the query finds nothing, the query fails, or the view has been detached,
 * nothing happens and the view gets no callback.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.presenter.view.IBaseView;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

public class CloudPiercingArrowMsgConfirmPresenter extends BasePresenter<CloudPiercingArrowMsgConfirmPresenter.CloudPiercingArrowMsgConfirmView> {
    public interface CloudPiercingArrowMsgConfirmView extends IBaseView {
        void getUserSuccess(User user);
    }

    public CloudPiercingArrowMsgConfirmPresenter(CloudPiercingArrowMsgConfirmView cloudPiercingArrowMsgConfirmView) {
        super(cloudPiercingArrowMsgConfirmView);
    }

    public void getUserFromDb(final String remoteCode) {
        Task.call(new Callable<User>() {
            public User call() {
                return DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(remoteCode);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<User, Object>() {
            public Object then(Task<User> backgroundTask) {
                // A failed query leaves the task result null, so it is handled the same as a user
                // that was not found.
                User result = backgroundTask.getResult();
                if (result != null && CloudPiercingArrowMsgConfirmPresenter.this.mView != null) {
                    CloudPiercingArrowMsgConfirmPresenter.this.mView.getUserSuccess(result);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
