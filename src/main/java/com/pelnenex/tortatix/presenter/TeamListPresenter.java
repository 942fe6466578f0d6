/*
 * Loads the root team category list for the current user from a local cache, from the network, or
 * from the cache and then the network, and passes each result to the view. A busy flag inherited
 * from BasePresenter makes the three public entry points ignore calls while a load is in progress.
 * Cache reads run on the background executor and are shown on the UI thread. Network results are
 * written back to the cache in a fire-and-forget background task and shown at the same time. The
 * cache is keyed by the signed-in user's self code from MemoryMgr.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.cache.team.TeamListCache;
import com.pelnenex.tortatix.manager.AppContainer;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.team.TeamRepository;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;
import bolts.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class TeamListPresenter extends BasePresenter<TeamListPresenter.TeamListView> {

    /**
     * 从缓存获取与展示，再联网获取与展示
     */
    public void getLocalAndNetTeamList() {
        PalLog.d(TAG, "getLocalAndNetTeamList:entry!");
        // A call made while busy is dropped silently; the view receives no callback for it.
        if (isRequestBusy()) {
            PalLog.d(TAG, "getLocalAndNetTeamList:busy!");
            return;
        }

        setRequestStateBusy();
        // The flag is freed after the cache read, before getNetTeamList starts, so a new request
        // can begin while this network fetch is still pending.
        getLocalTeamList(true, true);
    }

    /**
     * 从缓存获取与展示
     */
    public void getLocalTeamList() {
        PalLog.d(TAG, "getLocalTeamList:entry!");
        if (isRequestBusy()) {
            PalLog.d(TAG,"getLocalTeamList:busy!");
            return;
        }

        setRequestStateBusy();
        getLocalTeamList(true, false);
    }

    /**
     * 从网络获取并展示、覆盖缓存
     */
    public void getNetTeamListCheckBusy() {
        PalLog.d(TAG, "getNetTeamListCheckBusy:entry!");
        if (isRequestBusy()) {
            PalLog.d(TAG,"getNetTeamListCheckBusy:busy!");
            return;
        }

        setRequestStateBusy();
        getNetTeamList();
    }

    /**
     * 获得缓存并展示，按需联网获取与展示
     *
     * @param useLocalCache 未使用
     * @param isCallNet     true 表示读取缓存后再联网获取
     */
    private void getLocalTeamList(final boolean useLocalCache, final boolean isCallNet) {
        // IO操作，读缓存
        Task.call(new Callable<List<TeamCategoryInfo>>() {
            @Override
            public List<TeamCategoryInfo> call() throws Exception {
                // The cache entry belongs to the current self code, so a different signed-in user
                // reads a different list.
                return TeamListCache.Companion.getInstance().read(AppContainer.appContext, MemoryMgr.getInstance().getSelfCode());
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<TeamCategoryInfo>, Void>() {
            @Override
            public Void then(Task<List<TeamCategoryInfo>> task) {
                // Freed before the view check, so the flag is released even with no view attached.
                // A faulted read gives showTeamList a null list.
                setRequestStateFree();
                // 主线程执行
                if (mView != null) {
                    PalLog.d(TAG, "getLocalTeamList:teamList：call showTeamList!");
                    mView.showTeamList(task.getResult());
                }
                // Only the combined entry point passes true; the cache-only entry point stops
                // here.
                if (isCallNet) {
                    getNetTeamList();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 联网获取包括展示
     * 网络接口回来后缓存最新的，并刷新列表
     */
    private void getNetTeamList() {
        PalLog.d(TAG, "getNetTeamList:entry!");
        TeamRepository.INSTANCE.getRootTeams(new Function1<List<TeamCategoryInfo>, Unit>() {
            @Override
            public Unit invoke(List<TeamCategoryInfo> teamCategoryInfos) {
                // Frees the flag whether or not a view is attached, including for the network
                // phase of the combined path where it is already free.
                setRequestStateFree();
                // 缓存最新数据
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        TeamListCache.Companion.getInstance().save(AppContainer.appContext, MemoryMgr.getInstance().getSelfCode(), teamCategoryInfos);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
                if (mView != null) {
                    mView.showTeamList(teamCategoryInfos);
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // Freed whether or not a view is attached, as on success.
                setRequestStateFree();
                if (mView != null) {
                    PalLog.d(TAG, "getNetTeamList:teamList：call showGetTeamListError!");
                    // The repository's error string is ignored; the view always receives the
                    // generic data-error text.
                    mView.showGetTeamListError(getString(R.string.callback_data_error));
                }
                return null;
            }
        });
    }

    public TeamListPresenter(TeamListView teamListView) {
        super(teamListView);
    }

    /**
     * Both callbacks can fire twice for one combined load: once with cached data and once with the
     * network result or error.
     */
    public interface TeamListView extends IBaseView {

        // 结果: 获取结束后的团队列表
        void showTeamList(List<TeamCategoryInfo> teamCategoryInfoList);

        // 获取团队列表失败
        void showGetTeamListError(String errorMsg);
    }
}
