/*
 * Sends web app settings to the server through SettingRequest and, once they succeed, writes them
 * into AppsRepository, reporting each outcome to an OperateWebAppView. Both operations pass a
 * BusinessCallback whose onSuccess and onFail call super first and only then touch the view. On
 * success the repository work runs on Bolts' background executor, and on failure the view gets a
 * fixed error string. saveWebAppList tells the view before caching, while changeCurrentTeam tells
 * it only after the repository update, on the UI thread. Every view call is guarded by a null
 * check on mView.
 */
package com.pelnenex.tortatix.presenter.webapp;

import android.content.Context;

import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.team.AppsRepository;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

public class OperateWebAppPresenter extends BasePresenter<OperateWebAppPresenter.OperateWebAppView> {

    public OperateWebAppPresenter(OperateWebAppView view) {
        super(view);
    }

    /**
     * A null appBlock fails at once with an empty message and sends no request; companyId is not
     * checked.
     */
    public void saveWebAppList(Context context, AppBlock appBlock, String companyId) {
        if (appBlock == null) {
            if (mView != null) {
                mView.saveWebAppFailed("");
            }
            return;
        }
        // These are final copies, so the anonymous callback and the nested Callable can capture
        // them.
        final String currentCompanyId = companyId;
        final AppBlock savedAppBlock = appBlock;
        SettingRequest.saveWebAppList(companyId, appBlock, new BusinessCallback<BaseEntity<Object>>(context, false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                super.onSuccess(entity);
                // The view hears of success before the cache write below is handed to Task.call.
                if (mView != null) {
                    mView.saveWebAppSuccess(currentCompanyId);
                }
                // Nothing observes the Task returned here, so an exception thrown by
                // saveWebAppCache is held in that Task and never reaches the view.
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() {
                        // Stores the saved block as the cache for this company id.
                        AppsRepository.INSTANCE.saveWebAppCache(currentCompanyId, savedAppBlock);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }

            // The failure message here is a fixed non-empty string, unlike the empty one used for
            // a null appBlock.
            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.saveWebAppFailed("saveWebAppFailed error");
                }
            }

        });
    }

    /**
     * Unlike saveWebAppList, the view is told only after changeCurrentTeamAndSave has run, through
     * the continuation on Task.UI_THREAD_EXECUTOR.
     */
    public void changeCurrentTeam(Context context, final String teamId) {
        // teamId is the request's trailing argument and is also the id later passed to
        // saveWebAppSuccess.
        SettingRequest.setCurrentTeamInWebApp(new BusinessCallback<BaseEntity<Object>>(context, false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                super.onSuccess(entity);
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() {
                        AppsRepository.INSTANCE.changeCurrentTeamAndSave(teamId);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) {
                        // The value reported here is a team id, even though the view parameter is
                        // named companyId.
                        if (mView != null) {
                            mView.saveWebAppSuccess(teamId);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.saveWebAppFailed("saveWebAppFailed error");
                }
            }

        }, teamId);

    }

    /**
     * Both operations report success through saveWebAppSuccess; changeCurrentTeam passes its team
     * id as the companyId.
     */
    public interface OperateWebAppView extends IBaseView {
        void saveWebAppSuccess(String companyId);

        void saveWebAppFailed(String errorMsg);
    }

}
