/*
 * Deletes pending invitation requests on the server and then in the local invite table, either all
 * at once or by request id. The server call always comes first, and local rows are removed only in
 * onSuccess. A failed request therefore leaves the table as it was, and the view gets the
 * callback_data_error text instead. The two methods differ in threading: the bulk delete runs its
 * database work on the background executor, while the single delete runs it directly inside the
 * callback.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.impl.InviteDaoImpl;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.CompanyRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

public class NewInviteDeletePresenter extends BasePresenter<NewInviteDeletePresenter.DeleteNewRequestView> {

    public NewInviteDeletePresenter(DeleteNewRequestView view) {
        super(view);

    }

    public interface DeleteNewRequestView extends IBaseView {
        void deleteNewRequestSuccess(String requestId);

        void deleteNewRequestError(String s);
    }


    public void deleteAllNewRequest() {
        PalLog.d(TAG, "deleteNewRequest:entry!");
        CompanyRequest.deleteAllNewRequest(new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<Object> response) {
                super.onSuccess(response);
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        InviteDaoImpl inviteDao = DaoFactory.getDaoImpl(InviteDaoImpl.class);
                        inviteDao.deleteAllInvite();
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {
                    // Runs even if deleteAllInvite threw, so the view is told of success as soon
                    // as the server accepted the request.
                    @Override
                    public Object then(Task<Object> task) {
                        if (mView != null) {
                            // Passes an empty string because no single request id applies. A view
                            // can use "" to tell the bulk case apart from a single deletion.
                            mView.deleteNewRequestSuccess("");
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "deleteNewRequest:inviteList：call showGetNewRequestError!");
                    mView.deleteNewRequestError(getString(R.string.callback_data_error));
                }
            }
        });
    }

    public void deleteNewRequest(final String requestId) {
        PalLog.d(TAG, "deleteNewRequest:entry!");
        // Uses the flag pair (true, false), the pair ModifyUserInfoPresenter passes when
        // showDialog is true. The bulk delete uses (false, true).
        CompanyRequest.delNewRequest(requestId, new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), true, false) {
            @Override
            public void onSuccess(BaseEntity<Object> response) {
                super.onSuccess(response);
                // The row is deleted on whatever thread BusinessCallback delivers onSuccess on,
                // and before the view is told. The view can therefore re-read the table as soon as
                // it gets the callback.
                DaoFactory.getDaoImpl(InviteDaoImpl.class).deleteByRequestId(requestId);
                if (mView != null) {
                    mView.deleteNewRequestSuccess(requestId);
                }

            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "deleteNewRequest:inviteList：call showGetNewRequestError!");
                    mView.deleteNewRequestError(getString(R.string.callback_data_error));
                }
            }
        });
    }

}
