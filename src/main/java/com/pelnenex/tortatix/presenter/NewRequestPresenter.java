/*
 * Shows the list of new invitations from the local invite table and, on request, refreshes that
 * table from the server first. getNewRequest reads the stored rows on the background executor,
 * rebuilds each invite from its stored JSON, and hands the list to the view on the UI thread.
 * getNetNewRequest fetches from the server, normalises times, stores each invite's JSON, drops
 * deleted invites and saves the list. It then calls getNewRequest(false), so the view is refreshed
 * from the database rather than from the response. With isCallNet set and a successful fetch, the
 * view is updated twice: first with the old rows, then after the server data is saved.
 */
package com.pelnenex.tortatix.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.impl.InviteDaoImpl;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.CompanyRequest;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 获取新邀请
 *
 */
public class NewRequestPresenter extends BasePresenter<NewRequestPresenter.NewRequestView> {

    public NewRequestPresenter(NewRequestView view) {
        super(view);
    }


    public interface NewRequestView extends IBaseView {
        void showNewRequest(List<Invite> list);

        void showGetNewRequestError(String s);
    }


    /**
     * Reads local data only. getLocalAndNetNewRequest is the variant that also starts the server
     * fetch.
     */
    public void getNewRequest() {
        this.getNewRequest(false);
    }

    public void getLocalAndNetNewRequest() {
        this.getNewRequest(true);
    }

    public void getNewRequest(final boolean isCallNet) {
        Task.call(new Callable<List<Invite>>() {
            @Override
            public List<Invite> call() throws Exception {
                PalLog.e(TAG, "getNewRequest:insert success!");
                InviteDaoImpl inviteDao = DaoFactory.getDaoImpl(InviteDaoImpl.class);
                List<Invite> inviteList = inviteDao.queryAllInviteList();
                // The network fetch is only started here and finishes later, so the list returned
                // below is still the data stored before the fetch.
                if (isCallNet) {
                    getNetNewRequest();
                }
                // A null list is caught here, in both the local and the network case, before the
                // size call below.
                if (inviteList == null) {
                    PalLog.e(TAG, "getNewRequest:inviteList is null>error!");
                    return null;
                }
                PalLog.e(TAG, "getNewRequest:insert :" + inviteList.size());
                List<Invite> inviteList2 = new ArrayList();
                Gson gson = GsonUtil.getInstance().getGson();
                for (Invite invite : inviteList) {
                    // A row with stored JSON is replaced by the Invite parsed from that JSON, so
                    // fields kept only in the JSON come back. Rows without JSON are passed through
                    // as read.
                    String json = invite.getJsonContent();
                    if (TextUtils.isEmpty(json)) {
                        inviteList2.add(invite);
                    } else {
                        inviteList2.add(gson.fromJson(json, Invite.class));
                    }

                }
                return inviteList2;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Invite>, Void>() {
            @Override
            public Void then(Task<List<Invite>> task) {
                PalLog.e(TAG, "getNewRequest:insert :continueWith");
                if (mView != null) {
                    // getResult is null when the database returned null or the Task faulted, so
                    // the view is handed a null list in those cases.
                    mView.showNewRequest(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getNetNewRequest() {
        // Returns without a request, and without telling the view, when no login is recorded.
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            return;
        }
        PalLog.d(TAG, "getNetRequest:entry!");
        CompanyRequest.getNewRequest(new BusinessCallback<BaseEntity<List<Invite>>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<List<Invite>> response) {
                super.onSuccess(response);
                Task.call(new Callable<List<Invite>>() {
                    @Override
                    public List<Invite> call() throws Exception {
                        // A null payload becomes an empty list, so the later steps still run and
                        // an empty list is saved.
                        List<Invite> inviteList = response.getPayload();
                        if (inviteList == null) {
                            PalLog.e("NetworkCallback", "getNetRequest:back is null>error!");
                            inviteList = new ArrayList<>();
                        }
                        //时间统一为毫秒
                        for (Invite invite : inviteList) {
                            long time = invite.getTime();
                            // Times with fewer than 13 decimal digits are treated as seconds and
                            // turned into milliseconds. For example, 1234567890 (10 digits)
                            // becomes 1234567890000, while a 13-digit value is kept. This runs
                            // before the JSON step, so the stored JSON also holds millisecond
                            // times.
                            if (("" + time).length() < 13) {
                                time = time * 1000;
                            }
                            invite.setTime(time);
                        }
                        Gson gson = GsonUtil.getInstance().getGson();
                        for (Invite invite : inviteList) {
                            try {
                                // The JSON is built after the time normalisation, so it carries
                                // the millisecond value. A serialization error leaves that invite
                                // without JSON, and the loop continues.
                                String json = gson.toJson(invite);
                                invite.setJsonContent(json);
                            } catch (Exception e) {
                                StackTrace2StringUtil.getStackMsg(e);
                            }
                        }

                        //去掉已删除的邀请
                        for (int i = 0; i < inviteList.size(); i++) {
                            Invite invite = inviteList.get(i);
                            if(invite.getIs_delete()==1){
                                inviteList.remove(i);
                                i--;
                            }
                        }
                        // Only invites that are not flagged as deleted reach saveInviteList.
                        DaoFactory.getDaoImpl(InviteDaoImpl.class).saveInviteList(inviteList);
                        // Re-reading with false pushes the saved rows to the view without starting
                        // another fetch. Passing true here would trigger a new fetch each time, so
                        // the two methods would call each other endlessly.
                        getNewRequest(false);
                        return inviteList;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Invite>, Void>() {
                    @Override
                    public Void then(Task<List<Invite>> task) {
                        // The continuation does nothing. The view update comes from the
                        // getNewRequest(false) call above.
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getNetRequest:inviteList：call showGetNewRequestError!");
                    mView.showGetNewRequestError(getString(R.string.callback_data_error));
                }
            }
        });
    }

}
