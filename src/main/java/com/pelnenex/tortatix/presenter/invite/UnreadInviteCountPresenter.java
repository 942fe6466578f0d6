package com.pelnenex.tortatix.presenter.invite;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

/**
 * 新的好友/群申请未读数：读取最近消息中新邀请条目的未读数
 */
public class UnreadInviteCountPresenter extends BasePresenter<UnreadInviteCountPresenter.UnreadInviteCountView> {

    public UnreadInviteCountPresenter(UnreadInviteCountView view) {
        super(view);
    }

    /**
     * Reads the count on a background thread and hands it to the view on the UI thread.
     */
    public void getUnreadInviteCount() {
        Task.call(new Callable<Integer>() {
            @Override
            public Integer call() {
                return BizFactory.getBizImpl(RecentMsgBizImpl.class).queryNewInviteUnReadCount();
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Void>() {
            @Override
            public Void then(Task<Integer> task) {
                if (mView != null && !task.isFaulted()) {
                    mView.getCountSuccess(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public interface UnreadInviteCountView extends IBaseView {
        void getCountSuccess(int count);
    }
}
