package com.pelnenex.tortatix.presenter.invite;

import android.content.Context;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.impl.InviteDaoImpl;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

/**
 * 群邀请：同意入群申请
 */
public class GroupInvitePresenter extends BasePresenter<GroupInvitePresenter.GroupInviteView> {

    public GroupInvitePresenter(GroupInviteView view) {
        super(view);
    }

    /**
     * The order is server permit, then local invite state INVITE_STATE_THROUGH, then the view with
     * the updated local invite (null when it is not stored locally).
     */
    public void permitGroupRequest(Context context, final String requestId) {
        PalLog.d(TAG, "permitGroupRequest requestId=" + requestId);
        GroupRequest.permitGroupRequest(requestId, new BusinessCallback<BaseEntity<String>>(context, false, false) {
            @Override
            public void onSuccess(BaseEntity<String> response) {
                super.onSuccess(response);
                Task.call(new Callable<Invite>() {
                    @Override
                    public Invite call() {
                        InviteDaoImpl inviteDao = DaoFactory.getDaoImpl(InviteDaoImpl.class);
                        inviteDao.updateInviteState(requestId, Invite.INVITE_STATE_THROUGH);
                        return inviteDao.queryInvite(requestId);
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Invite, Void>() {
                    @Override
                    public Void then(Task<Invite> task) {
                        if (mView != null) {
                            mView.permitGroupRequestSuccess(task.getResult(), requestId);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail(BaseEntity<String> response) {
                // Called on every failure; the response is null when the request itself failed.
                super.onFail(response);
                if (mView == null) {
                    return;
                }
                if (response != null && response.getStatus() == RES_APPLY_ITEM_NOT_EXIST) {
                    mView.requestNotExists(requestId);
                } else {
                    mView.permitGroupRequestFailed(requestId, response == null ? null : response.getMsg());
                }
            }
        });
    }

    public interface GroupInviteView extends IBaseView {
        void permitGroupRequestSuccess(Invite invite, String requestId);

        void permitGroupRequestFailed(String requestId, String errorMsg);

        void requestNotExists(String requestId);
    }
}
