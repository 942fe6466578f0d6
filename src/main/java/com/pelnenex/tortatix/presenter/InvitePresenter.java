/*
 * Reads a stored invite token off the UI thread and, if one exists, asks the server for the
 * matching invite and reports the result to the view. The token passed into requestInviteInfo is
 * not sent to the server; it only comes back through InviteInfoError. Whatever the server answers,
 * the clipboard text and the stored invite token are both cleared. A later call therefore finds no
 * token unless one has been stored again.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.ClipboardUtils;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;
import bolts.Continuation;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class InvitePresenter extends BasePresenter<InvitePresenter.InviteView> {

    public static final int HANDLER_TYPE = 3;
    public interface InviteView extends IBaseView {
        void InviteInfoSuccess(Invite invite, String inviteToken);

        void InviteInfoError(String token);
    }

    public InvitePresenter(InviteView view) {
        super(view);
    }

    public void requestInviteInfo(final BaseActivity activity, final String token) {
        // A null activity ends the call at once without telling the view.
        if (activity == null) {
            PalLog.d(TAG, "requestInviteInfo activity->error");
            return;
        }
        Task.call(new Callable<String>() {
            public String call() throws Exception {
                return MyAppSetting.getInviteToken();
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Object>() {
            public Object then(Task<String> task) {
                String inviteToken = task.getResult();
                // With no stored token the flow ends quietly, and the view receives neither
                // callback.
                if (StringUtils.isEmpty(inviteToken)) {
                    PalLog.d(TAG, "getInviteToken inviteToken->error");
                    return null;
                }
                request(inviteToken, activity, token);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void request(final String inviteToken, BaseActivity activity, final String token) {
        FriendRequest.getInviteInfo(inviteToken, "3", new BusinessCallback<BaseEntity<Invite>>(
                MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<Invite> success) {
                super.onSuccess(success);
                // A success response without a payload is reported to the view as an error
                // carrying the caller's token.
                Invite Invite = success.getPayload();
                if (mView != null) {
                    if (Invite == null) {
                        mView.InviteInfoError(token);
                    } else {
                        mView.InviteInfoSuccess(Invite, inviteToken);
                    }
                }

                // Clears the clipboard and the stored token after the response has been passed to
                // the view.
                ClipboardUtils.copyText(MyAppApplication.getContext(), "");
                MyAppSetting.setInviteToken("");
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.InviteInfoError(token);
                }
                // The failure path does the same cleanup, so a failed lookup also uses up the
                // token.
                ClipboardUtils.copyText(MyAppApplication.getContext(), "");
                MyAppSetting.setInviteToken("");
            }
        });
    }
}
