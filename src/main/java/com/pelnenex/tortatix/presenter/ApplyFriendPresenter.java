/*
 * Handles two friend actions: accepting an incoming invite and sending a friend request. Accepting
 * sends the invite's request id to the server. On success it sets the local invite state to 1 on a
 * background thread and posts a refresh event, then shows a toast and tells the view on the UI
 * thread. Failures at each stage reach acceptAddFriendFailed. A server code of 2 posts an event
 * that removes the invite item. Sending a request shows a toast and notifies the view on success,
 * and reports an empty error message on failure.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.impl.InviteDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshApplyFriend;
import com.pelnenex.tortatix.eventbus.apply.EBApplyItemDelete;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public class ApplyFriendPresenter extends BasePresenter<ApplyFriendPresenter.ApplyFriendView> {
    public ApplyFriendPresenter(ApplyFriendView applyFriendView) {
        super(applyFriendView);
    }

    public void acceptAddFriend(final Context context, final Invite invite) {
        PalLog.d(this.TAG, "acceptAddFriend");
        // A null invite is reported to the view immediately and no request is sent.
        if (invite == null) {
            ApplyFriendView view = this.mView;
            if (view != null) {
                view.acceptAddFriendFailed("invite is null>error!");
            }
            return;
        }
        // The same request id identifies the invite both to the server and in the local invite
        // table.
        final String request_id = invite.getRequest_id();
        BusinessCallback<BaseEntity<Map<String, String>>> callback = new BusinessCallback<BaseEntity<Map<String, String>>>(context, true, false) {
            public void onSuccess(BaseEntity<Map<String, String>> baseEntity) {
                super.onSuccess(baseEntity);
                // The database update and the refresh event run on the background executor; the
                // refresh event is posted from that thread, before the UI-thread continuation
                // runs.
                Task.call(new Callable<Void>() {
                    public Void call() {
                        DaoFactory.getDaoImpl(InviteDaoImpl.class).updateInviteState(request_id, 1);
                        EventBus.getDefault().post(new EBRefreshApplyFriend());
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
                    public Void then(Task<Void> backgroundTask) {
                        // A cancelled or faulted update is reported with the stack text of the
                        // task's error, even though the server has already accepted the invite.
                        if (backgroundTask.isCancelled() || backgroundTask.isFaulted()) {
                            ApplyFriendView view = ApplyFriendPresenter.this.mView;
                            if (view != null) {
                                view.acceptAddFriendFailed(StackTrace2StringUtil.getStackMsg(backgroundTask.getError()));
                            }
                        } else {
                            // The success toast is shown before the view callback; both run on the
                            // UI thread.
                            ApplyFriendPresenter.this.toast(R.string.todo_operate_success);
                            ApplyFriendView view = ApplyFriendPresenter.this.mView;
                            if (view != null) {
                                view.acceptAddFriendSuccess();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            public void onFail() {
                super.onFail();
                ApplyFriendView view = ApplyFriendPresenter.this.mView;
                if (view != null) {
                    // A null message means the request failed without a detail string, unlike the
                    // stack-text message sent when the local update fails.
                    view.acceptAddFriendFailed(null);
                }
            }

            public void onServerFail(int code) {
                super.onServerFail(code);
                // Code 2 posts a delete event for this invite so listeners can drop it from the
                // list. This override adds nothing for other codes, which get only the base
                // handling.
                if (code == 2) {
                    EventBus.getDefault().post(new EBApplyItemDelete(invite));
                }
            }
        };
        FriendRequest.friendPromise(request_id, callback);
    }

    public void applyFriend(Context context, String remoteCode, String applyMessage) {
        PalLog.d(this.TAG, "applyFriend:entry!");
        // Both flags are false here, unlike the accept callback above.
        BusinessCallback<BaseEntity<Object>> callback = new BusinessCallback<BaseEntity<Object>>(context, false, false) {
            public void onSuccess(BaseEntity<Object> baseEntity) {
                super.onSuccess(baseEntity);
                ApplyFriendPresenter.this.toast(R.string.send_succ);
                ApplyFriendView view = ApplyFriendPresenter.this.mView;
                if (view != null) {
                    view.applyFriendSuccess();
                }
            }

            public void onFail() {
                super.onFail();
                ApplyFriendView view = ApplyFriendPresenter.this.mView;
                if (view != null) {
                    // An empty message tells the view the request failed without giving a reason.
                    view.applyFriendError("");
                }
            }
        };
        FriendRequest.friendApply(remoteCode, applyMessage, callback);
    }

    public interface ApplyFriendView extends IBaseView {
        void acceptAddFriendFailed(String errorMsg);

        void acceptAddFriendSuccess();

        void applyFriendError(String errorMsg);

        void applyFriendSuccess();
    }
}
