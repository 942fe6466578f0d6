/*
 * Loads the user's team list and the selected team's app list, first from a local cache and then
 * from the network, and pushes the results to a WebAppView. Loading teams sets the shared
 * currentTeamInfo field, and every app-list call reads its company id, so a team must be selected
 * before apps can load. Cache reads and app post-processing run on the Bolts background executor,
 * while view callbacks in the continuations run on the UI thread. Network refreshes are posted 100
 * ms later through a shared handler. Each app block is patched in place (cloud-disk name and icon,
 * app types), and when getRecentCache is set it also gets a recent-use list built from saved app
 * ids.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.memory.webapp.RecentUseWebAppMemory;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.team.AppsRepository;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;
import com.pelnenex.tortatix.retorfit.entity.webapp.SegmentPojo;
import com.pelnenex.tortatix.utils.DataTypeConvertUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * 工作台团队列表与应用列表的Presenter
 */
public class WebAppPresenter extends BasePresenter<WebAppPresenter.WebAppView> {


    /**
     * Team selected for the workbench. Both team loaders set it, and every app-list method reads
     * its company id; while it is null those methods stop early.
     */
    private TeamInfoShowInUser currentTeamInfo;
    /**
     * When true, both the cache and the network app loads also fill the block's recent-use list.
     * It is false by default and changes only through setGetRecentCache.
     */
    private boolean getRecentCache=false;

    public WebAppPresenter(WebAppPresenter.WebAppView mView) {
        super(mView);
    }

    /**
     * 从本地获取团队列表，并展示在UI，本地没有数据时尝试读网络
     */
    public void getTeamListFromCache(Context context) {
        // Defaults: show cached teams, and go to the network only when the cache is empty.
        getTeamListFromCache(context, false, true);
    }


    /**
     * 从本地获取团队列表，并展示在UI
     * @param isForceCallNet  无论有没有获取到本地数据，是否强制从网络刷新数据，默认false
     * @param callNetWhenCacheNull 本地没有数据缓存时，是否尝试读网络，默认true=是
     *  @param context
     */
    public void getTeamListFromCache(Context context, boolean isForceCallNet, boolean callNetWhenCacheNull) {
        // Reads the cached teams off the UI thread, then handles the result on the UI thread.
        Task.call(new Callable<List<TeamInfoShowInUser>>() {
            @Override
            public List<TeamInfoShowInUser> call() {
                return AppsRepository.INSTANCE.getTeamListInCache();
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<TeamInfoShowInUser>, Void>() {
           @Override
           public Void then(Task<List<TeamInfoShowInUser>> teamListTask) {
               if(mView != null) {
                   List<TeamInfoShowInUser> teamList = teamListTask.getResult();
                   // Teams are shown when the cache has them, or when no network fallback is
                   // wanted; in that second case a null list is passed to
                   // findSelectTeamInWorkbench and to the view.
                   if (teamList != null || !callNetWhenCacheNull) {
                       currentTeamInfo = TeamInfoShowInUser.Companion.findSelectTeamInWorkbench(teamList);
                       mView.showCurrentTeam(teamList,currentTeamInfo);
                   }
                    //如果没有缓存记录，需要尝试从网上读一次
                    if (teamList == null && callNetWhenCacheNull || isForceCallNet) {
                        HandlerManager.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getTeamListFromNet(context);
                            }
                        }, 100);

                    }
                   //先读取平台的缓存
                   getWebAppListFromCache(context, true, false);
               }
               return null;
           }
       }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 从网络读取团队列表，并展示在UI
     * @param context
     */
    public void getTeamListFromNet(Context context){
        // A non-null list updates the selection and the view, then chains a network app load for
        // the newly selected team; a null list does nothing. On failure the repository's message
        // is ignored and the view gets a fixed text.
        AppsRepository.INSTANCE.getTeamInfoListInUserProfile(new Function1<List<TeamInfoShowInUser>, Unit>() {
            @Override
            public Unit invoke(List<TeamInfoShowInUser> teamInfoShowInUsers) {
                if(teamInfoShowInUsers != null){
                    //1.更新选中团队
                    currentTeamInfo =  TeamInfoShowInUser.Companion.findSelectTeamInWorkbench(teamInfoShowInUsers);
                    //2.更新团队list
                    mView.showCurrentTeam(teamInfoShowInUsers,currentTeamInfo);
                    //3.根据选中的团队更新平台列表
                    getWebAppFromNet(context);
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // Network errors are reported to the view.
                if(mView!=null){mView.getWebAppError("getTeamListFromNet error");}
                return null;
            }
        });
    }


    /**
     * 从网络读取当前团队最新的支持平台列表
     * @param context
     */
    public void getWebAppFromNet(Context context) {
        // Both a missing team and an empty company id end here with an error to the view, before
        // any network call is made.
        if(currentTeamInfo==null||TextUtils.isEmpty(currentTeamInfo.getCompanyId() )){
            PalLog.e(TAG, "getWebAppFromNet:currentTeamInfo is null!");
            if(mView!=null){mView.getWebAppError("getWebAppFromNet error");}
            return;
        }

        AppsRepository.INSTANCE.getCurrentAppsFromNet(currentTeamInfo.getCompanyId(), true, new Function1<AppBlock, Unit>() {
            @Override
            public Unit invoke(AppBlock appBlocks) {
                // The block is patched off the UI thread and then delivered on it. currentTeamInfo
                // is read again when this step runs, so the recent-use list uses the team selected
                // at that moment.
                Task.call(new Callable<AppBlock>() {
                    @Override
                    public AppBlock call() {
                        //1.cloud disk特殊处理
                        replaceSysPluginToLocalData(context, appBlocks);

                        //2.需要时设置最近使用的应用
                        if (getRecentCache) {
                            createRecentUseAppListInBlock(appBlocks, currentTeamInfo.getCompanyId());
                        }
                        //返回新的数据
                        return appBlocks;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<AppBlock, Object>() {
                    @Override
                    public Object then(Task<AppBlock> appBlockTask) {
                        // Only while a view is attached: the block goes to the view marked as not
                        // from cache, with the current time in milliseconds as the third argument.
                        // Then the view gets the segment list that appendAllAppSegment builds from
                        // the block's segments and top table title.
                        if (mView!=null) {
                            //3.回调view
                            mView.getWebAppList(appBlockTask.getResult(), false, System.currentTimeMillis());
                            mView.getSegmentList(SegmentPojo.Companion.appendAllAppSegment(appBlockTask.getResult().getSegmentList(),appBlockTask.getResult().getTopTableTitle()));
                        }return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if(mView!=null){mView.getWebAppError("getWebAppFromNet error");}
                return null;
            }
        });
    }


    /**
     * 从本地缓存读取当前团队的应用列表
     *
     * @param isForceCallNet       无论有没有获取到本地数据，是否强制从网络刷新数据
     * @param callNetWhenCacheNull 本地没有数据缓存时，是否尝试读网络
     *  @param context
     */
    public void getWebAppListFromCache(Context context, boolean isForceCallNet, boolean callNetWhenCacheNull) {
        // Without a selected team there is no company id to read, so this returns without any view
        // callback.
        if (currentTeamInfo==null) {
            PalLog.e(TAG, "getWebAppListFromCache:currentTeamInfo is null!");
            return;
        }
        Task.call(new Callable<AppBlock>() {
            @Override
            public AppBlock call() {
                // The cloud-disk patch and the optional recent list are applied inside this
                // synchronous read.
                return getAppListInCacheBySync(context,currentTeamInfo.getCompanyId());
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<AppBlock, Void>() {

            @Override
            public Void then(Task<AppBlock> appBlocBackgroundTask) {
                if(mView!=null){
                    AppBlock appBlock=appBlocBackgroundTask.getResult();
                    try{
                    // With callNetWhenCacheNull false, the view is called even for a null block;
                    // segments are sent only for a non-null block. Example: the team loader passes
                    // (true, false), so a null block gives getWebAppList(null, true, now), no
                    // segments, and a scheduled network refresh.
                    if (appBlock != null || !callNetWhenCacheNull) {
                        mView.getWebAppList(appBlock, true, System.currentTimeMillis());
                    }
                    if (appBlock != null) {
                        mView.getSegmentList(SegmentPojo.Companion.appendAllAppSegment(appBlock.getSegmentList(),appBlock.getTopTableTitle()));
                    }

                    // The refresh is scheduled only if no earlier step in this try threw. An
                    // exception from a view callback or from building segments is printed and
                    // swallowed.
                    if (isForceCallNet) {
                        HandlerManager.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getWebAppFromNet(context);
                            }
                        }, 100);
                       }
                   }catch (Exception e){
                        e.printStackTrace();
                   }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }



    /**
     * Builds the recent-use list from the app ids saved for the company, keeping the saved order
     * and only the ids found among all apps of the block. Ids are parsed with sting2Long and
     * matched through a map keyed by app id, where a later duplicate id replaces an earlier one.
     * Example: apps 5 and 7 with saved ids "7", "9", "5" give [app 7, app 5]. If the block has no
     * apps or no ids are saved, its recent list is left unchanged.
     */
    private void createRecentUseAppListInBlock(AppBlock data, String companyId) {
        if (data == null) {
            PalLog.e(TAG, "createRecentUseAppListInBlock:data is null>error!");
            return;
        }
        final List<App> appList = data.getAllData();
        if (!ListUtil.isListAvailable(appList)) {
            //正常情况，不用处理
            return;
        }
        List<String> recentUseAppIdList = RecentUseWebAppMemory.getInstance().getRecentUseAppList(companyId);
        if (!ListUtil.isListAvailable(recentUseAppIdList)) {
            PalLog.e(TAG, "createRecentUseAppListInBlock:no recentAppList in cache!");
            return;
        }
        Map<Long, App> appMap = new HashMap();
        for (App app : appList) {
            appMap.put(app.getId(), app);
        }

        List<App> recentAppList = new ArrayList<>();
        for (String appId : recentUseAppIdList) {
            App findApp = appMap.get(DataTypeConvertUtils.sting2Long(appId));
            if (findApp != null) {
                recentAppList.add(findApp);
            }
        }
        data.setRecentAppList(recentAppList);
    }


    /**
     * 同步读取缓存中的应用列表
     * @param context
     * @param companyId
     * @return 从cache读的列表
     */
    public AppBlock getAppListInCacheBySync(Context context,String companyId) {
        // Runs on the calling thread; in this class it is called from the background executor. It
        // returns null when the company has no cached block, and otherwise patches the block in
        // place and, if getRecentCache is set, fills its recent list.
        AppBlock webAppPayload = AppsRepository.INSTANCE.getWebAppInCache(companyId);
        if (webAppPayload == null) {
            PalLog.d(TAG, "getAppListInCacheBySync:WebAppPayload is null");
            return null;
        }
        replaceSysPluginToLocalData(context, webAppPayload);
        if(getRecentCache) {
            createRecentUseAppListInBlock(webAppPayload,companyId);
        }
        return webAppPayload;
    }


    /**
     * 特殊应用【云盘】特殊处理
     * @param webAppPayload
     */
    public void replaceSysPluginToLocalData(Context context, AppBlock webAppPayload) {
        // Patches only the block's shown apps, in place. The cloud-disk app gets a local name, a
        // local icon and type 1; any other app with a non-empty link gets type 0; all remaining
        // apps keep their type. Null entries are skipped.
        if (webAppPayload == null) {
            PalLog.e(TAG, "replaceSysPluginToLocalData:data is null>error!");
            return;
        }

        final List<App> appList = webAppPayload.getShowData();
        if (!ListUtil.isListAvailable(appList)) {
            //正常情况，不用处理
            return;
        }

        for (App webApp : appList) {
            if (webApp == null) continue;
            //云盘应用使用本地的名称和图标
            if (App.SYS_APP_ID_CLOUD_DISK.equals(webApp.getId())) {
                webApp.setName(getString(R.string.mine_cloud_drive));
                webApp.setType(1);
                webApp.setImgResId(R.drawable.icon_apps_clouddrive);
            } else {
                //如果有正常应用直接打开URL，认为是H5应用型
                if (!TextUtils.isEmpty(webApp.getLink())) {
                    webApp.setType(0);
                }
            }
        }
    }

    /**
     * 是否从上次保存的cache里面读取近期记录
     * @param getRecentCache
     */
    public void setGetRecentCache(boolean getRecentCache) {
        this.getRecentCache = getRecentCache;
    }


    /**
     * The boolean in getWebAppList tells whether the block came from the cache; the block itself
     * can be null.
     */
    public interface WebAppView extends IBaseView {

        void getWebAppList(AppBlock webAppPayload, boolean isFromCache, long timecost);
        void showCurrentTeam(List<TeamInfoShowInUser> teamList,TeamInfoShowInUser currentTeam);
        void getWebAppError(String message);
        /**
         * 回调平台的segment列表
         * @param segmentList
         **/
        void getSegmentList(List<SegmentPojo> segmentList);

    }



}
