/*
 * Loads banner ads for a department and hands them to the view. The local path queries the
 * database on a background thread and delivers the result or the error on the UI thread. The
 * network path fetches ads, replaces the stored ads with the response, then runs the local path
 * again, so the view only ever receives ads read back from the database. Every view callback
 * checks mView first, because detach may have cleared it while work was still running.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.AdvBizImpl;
import com.pelnenex.tortatix.database.dao.domain.Adv;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.Advertisement;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.AdvRequest;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AdvBannerPresenter extends BasePresenter<AdvBannerPresenter.AdvBannerView> {
    public AdvBannerPresenter(AdvBannerView advBannerView) {
        super(advBannerView);
    }

    public void getAdvListFromDb(Context context, final String deptId) {
        // The query runs on the background executor and continueWith switches to the UI thread, so
        // the view is only touched on the main thread.
        Task.call(new Callable<List<Adv>>() {
            public List<Adv> call() {
                return BizFactory.getBizImpl(AdvBizImpl.class).queryAdvList(deptId);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Adv>, Void>() {
            public Void then(Task<List<Adv>> bgtask) {
                // A thrown query error is logged and passed to the view; otherwise the list is
                // delivered as is, which may be empty.
                if (bgtask.getError() != null) {
                    PalLog.d(AdvBannerPresenter.this.TAG, StackTrace2StringUtil.getStackMsg(bgtask.getError()));
                    AdvBannerView view = AdvBannerPresenter.this.mView;
                    if (view != null) {
                        view.onGetAdvFromDBFailed(bgtask.getError());
                    }
                } else if (AdvBannerPresenter.this.mView != null) {
                    AdvBannerPresenter.this.mView.onGetAdvListFromDBSuccess(bgtask.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getAdvListFromNet(final Context context, final String deptId) {
        // The two boolean flags go to BusinessCallback; their meaning is defined there.
        BusinessCallback<BaseEntity<List<Advertisement>>> callback = new BusinessCallback<BaseEntity<List<Advertisement>>>(context, false, true) {
            public void onSuccess(BaseEntity<List<Advertisement>> baseEntity) {
                super.onSuccess(baseEntity);
                final List<Advertisement> payload = baseEntity.getPayload();
                // A null payload leaves the stored ads untouched and the view is not called.
                if (payload == null) {
                    PalLog.d("NetworkCallback", "getAdvListFromNet advPayload is null>error!");
                    return;
                }
                // The database rewrite runs off the UI thread; this task has no continuation, so a
                // failure here never reaches the view.
                Task.call(new Callable<Void>() {
                    public Void call() {
                        AdvBizImpl advBizImpl = BizFactory.getBizImpl(AdvBizImpl.class);
                        // Clearing before saving makes the stored set match the response exactly.
                        // An empty payload therefore leaves no ads stored, and the view then
                        // receives an empty list.
                        advBizImpl.clearAllAdv();
                        ArrayList arrayList = new ArrayList();
                        for (Advertisement advertisement : payload) {
                            // Each ad is stamped with the requested deptId, which is the key
                            // queryAdvList uses when reading them back.
                            Adv adv = new Adv(advertisement.getId(), advertisement.getBannerName(), advertisement.getBanner_url(), advertisement.getUrl(), advertisement.getOrderNumber(), deptId);
                            arrayList.add(adv);
                        }
                        advBizImpl.saveOrUpdateAdvList(arrayList);
                        // Calling this from the background thread is fine because getAdvListFromDb
                        // schedules its own UI-thread continuation for the view callback.
                        AdvBannerPresenter.this.getAdvListFromDb(context, deptId);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }

            public void onFail() {
                // On a network failure only the base handling runs; the view gets no callback and
                // no database read is triggered.
                super.onFail();
            }
        };
        AdvRequest.getAdvList(deptId, callback);
    }

    public interface AdvBannerView extends IBaseView {
        void onGetAdvFromDBFailed(Exception exc);

        void onGetAdvListFromDBSuccess(List<Adv> list);
    }
}
