/*
 * Loads the group-and-category tree from the local database on Task.BACKGROUND_EXECUTOR and
 * delivers it to the view on Task.UI_THREAD_EXECUTOR. When asked, it first replaces the local
 * groups and categories with lists fetched from the server. Create, delete and rename call the
 * server through GroupRequest, then update the local store from the callback and report to the
 * view. Every view call is skipped while the inherited mView is null. The root level is queried
 * with the parent id "0".
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.biz.impl.category.GroupCategoryBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.eventbus.group.EBRefreshBaseGroupCategory;
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.CheckUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for the group category tree: queries run on Task.BACKGROUND_EXECUTOR and
 * results reach the view on Task.UI_THREAD_EXECUTOR, dropped whenever mView is null.
 */
public class GroupCategoryPresenter extends BasePresenter<GroupCategoryPresenter.GroupCategoryView>
{
    /**
     * Result codes of syncNetData; the callers here ignore its return value, and the task in
     * getNetGroupCategoryAndGroupList yields SUCCESS whatever the sync returned.
     */
    public static final int SUCCESS = 1;
    public static final int SYNC_GROUP_ERROR = 3;
    public static final int SYNC_GROUPCATEGORY_ERROR = 2;

    /**
     * 按状态选择Pojo（群聊/群分类）
     */
    public void queryGroupCategoryAndGroupListById(final String id){
        // With updateNet false, only the local database is read and no request is made.
        queryGroupCategoryAndGroupListById(false, id);
    }

    public void queryGroupCategoryAndGroupListById(final boolean updateNet, final String id)
    {
        // A null or empty id is logged and dropped, and the view gets no callback at all.
        if(StringUtils.isEmpty(id))
        {
            PalLog.e(TAG, "queryGroupCategoryAndGroupListById id->error");
            return;
        }

        Executor executor = Task.BACKGROUND_EXECUTOR;

        // The callable runs on the background executor; continueWith then runs on the UI thread
        // whether the callable returned or threw.
        Task.call(new Callable<List<GroupCategoryCommonPojo>>()
        {
            @Override
            public List<GroupCategoryCommonPojo> call() throws Exception
            {
                // Exceptions from the sync are caught so the local query below still runs. An
                // error status from the server does not throw: syncNetData just returns early and
                // leaves the local tables as they were.
                if(updateNet){
                    try
                    {
                        syncNetData();
                    }
                    catch(Exception e)
                    {
                        PalLog.e(TAG, "queryGroupCategoryAndGroupListById syncNetData->error " + e);
                    }
                }
                return getGroupCategoryBiz().queryGroupAndCategoryListByParentId(id);
            }
        }, executor).continueWith(new Continuation<List<GroupCategoryCommonPojo>, Object>()
        {
            @Override
            public Object then(Task<List<GroupCategoryCommonPojo>> task)
            {
                // A faulted task has a null result, so the view is still called, with a null list;
                // getGroupCategoryListSuccess must accept null.
                if(task.isFaulted())
                {
                    PalLog.e(TAG, "queryGroupCategoryAndGroupListById query->error " + task.getError());
                }
                List<GroupCategoryCommonPojo> groupCategoryAndGroupCommons = task.getResult();
                if(mView != null)
                {
                    mView.getGroupCategoryListSuccess(groupCategoryAndGroupCommons);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 数据库请求获取
     */
    public void getLocalGroupCategoryList(boolean isExecuteNet, boolean nextIsExecuteNet, final String parentId)
    {

        Task.call(new Callable<List<GroupCategoryCommonPojo>>()
        {
            @Override
            public List<GroupCategoryCommonPojo> call() throws Exception
            {
                // When nextIsExecuteNet is set, this starts a separate background sync. That sync
                // calls this method again with both flags false, so the view can be called twice:
                // once with the local data and again after the sync.
                List<GroupCategoryCommonPojo> groups = getGroupCategoryBiz().queryGroupAndCategoryListByParentId(parentId);
                if(nextIsExecuteNet)
                {
                    //后台同步网络数据
                    getNetGroupCategoryAndGroupList(parentId);
                }
                // Trace for an empty local list: with isExecuteNet true the result becomes null.
                // With isExecuteNet false, a null list becomes an empty list and an empty list is
                // returned as it is.
                if(!ListUtil.isListAvailable(groups) && isExecuteNet)
                {
                    PalLog.e(TAG, "getLocalGroupCategoryList:local is null>error!!");
                    return null;
                }
                if(groups == null)
                {
                    groups = new ArrayList<>();
                }
                return groups;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupCategoryCommonPojo>, Void>()
        {
            @Override
            public Void then(Task<List<GroupCategoryCommonPojo>> task)
            {
                // A null result with nextIsExecuteNet true means the local data was empty, so the
                // view is left alone until the pending sync reloads. With nextIsExecuteNet false,
                // a null result still reaches the view.
                if(task.getResult() == null && nextIsExecuteNet)
                {
                    PalLog.d(TAG, "getLocalGroupCategoryList: task.getResult() is null>error!!");
                    return null;
                }
                if(mView != null)
                {
                    PalLog.d(TAG, "getLocalGroupCategoryList: call showGroupList!");
                    mView.getGroupCategoryListSuccess(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Without the network follow-up, isExecuteNet is ignored and the root's groups and categories
     * are read directly.
     */
    public void getLocalGroupCategoryRootList(boolean isExecuteNet, boolean nextIsExecuteNet){
        if(nextIsExecuteNet){
            getLocalGroupCategoryList(isExecuteNet, nextIsExecuteNet, "0");
        }else{
            queryGroupCommonListByParentId("0", true, true);
        }

    }

    /**
     * 网络请求获取并缓存，后调用数据库请求获取
     */
    public void getNetGroupCategoryAndGroupList(final String parentId)
    {
        // No continuation is attached, so the Integer result is never read. The view hears back
        // only through the nested getLocalGroupCategoryList call.
        PalLog.d(TAG, "getNetGroupCategoryAndGroupList");
        Executor executor = Task.BACKGROUND_EXECUTOR;
        Task.call(new Callable<Integer>()
        {
            @Override
            public Integer call() throws Exception
            {
                try
                {
                    // A failed sync is logged and the local reload still runs. The reload runs
                    // with both flags false, so it never starts another sync and does not suppress
                    // a null result.
                    syncNetData();
                }
                catch(Exception e)
                {
                    PalLog.e(TAG, "getNetGroupCategoryAndGroupList syncNetData->error " + e);
                }
                getLocalGroupCategoryList(false, false, parentId);
                return SUCCESS;
            }
        }, executor);
    }

    public void getNetGroupCategoryAndGroupRootList(){
        getNetGroupCategoryAndGroupList("0");
    }

    /**
     * 同步群和和群分类
     */
    private int syncNetData()
    {
        //同步群分类
        BaseEntity<List<GroupCategoryCommonPojo>> response = GroupRequest.syncFindGroupCategoryList();
        if(response == null || response.getStatus() != 0)
        {
            return SYNC_GROUPCATEGORY_ERROR;
        }

        //同步群
        BaseEntity<List<Group>> groupResponse = GroupRequest.syncFetchGroupList();
        if(groupResponse == null || groupResponse.getStatus() != 0)
        {
            return SYNC_GROUP_ERROR;
        }

        // A successful response with no payload is treated as an empty list, which clears the
        // local table.
        List<GroupCategoryCommonPojo> groupCategoryCommons = response.getPayload();
        if(groupCategoryCommons == null)
        {
            groupCategoryCommons = new ArrayList<>();
        }
        // Delete comes before the batch save, so the server list replaces the local categories
        // rather than merging with them.
        getGroupCategoryBiz().deleteAllCategory();
        getGroupCategoryBiz().batchSaveGroupCategory(groupCategoryCommons);

        List<Group> groups = groupResponse.getPayload();
        if(groups == null)
        {
            groups = new ArrayList<>();
        }
        // Groups are replaced the same way through the group DAO and biz, after the categories.
        DaoFactory.getDaoImpl(GroupDaoImpl.class).clearAllGroup();
        BizFactory.getBizImpl(GroupBizImpl.class).saveGroupList(groups);

        //最近联系人处理
        RecentMsgDetailLoader.cleanAllGroup();
        return SUCCESS;
    }

    /**
     * Looks up one category by id off the UI thread. A null or empty id is logged and nothing is
     * queried.
     */
    public void queryGroupCategory(final String cate_id) {
        PalLog.d(TAG, "queryGroupCategory cate_id = "+cate_id);
        if(StringUtils.isEmpty(cate_id)) {
            PalLog.e(TAG, "queryGroupCAtegory cate_id->error");
            return;
        }
        Task.call(new Callable<GroupCategoryCommonPojo>()
        {
            @Override
            public GroupCategoryCommonPojo call() throws Exception
            {
                return getGroupCategoryBiz().queryGroupCategory(cate_id);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<GroupCategoryCommonPojo, Object>()
        {
            @Override
            public Object then(Task<GroupCategoryCommonPojo> task)
            {
                GroupCategoryCommonPojo pojo = task.getResult();
                // When nothing is found or the query throws, the result is null and the view
                // receives no callback, not even a failure.
                if(pojo == null) {
                    return null;
                }
                if(mView != null) {
                    mView.queryGroupCategorySuccess(pojo);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Reads one level of the tree under id, with the item types chosen by the two flags.
     */
    public void queryGroupCommonListByParentId(final String id, final boolean isIncludeGroupCate, final boolean isIncludeGroup){
        if(StringUtils.isEmpty(id))
        {
            PalLog.e(TAG, "queryGroupCategoryAndGroupListById id->error");
            return;
        }

        Executor executor = Task.BACKGROUND_EXECUTOR;

        Task.call(new Callable<List<GroupCategoryCommonPojo>>()
        {
            @Override
            public List<GroupCategoryCommonPojo> call() throws Exception
            {
                // Trace of the flags: (true,true) reads groups and categories, (false,true) reads
                // groups only, and (true,false) or (false,false) read categories only.
                if(isIncludeGroupCate && isIncludeGroup){
                    return getGroupCategoryBiz().queryGroupAndCategoryListByParentId(id);
                }else if(isIncludeGroup){
                    return getGroupCategoryBiz().queryGroupCommonListByParentId(id);
                }else{
                    return getGroupCategoryBiz().queryGroupCategoryListByParentId(id);
                }
            }
        }, executor).continueWith(new Continuation<List<GroupCategoryCommonPojo>, Object>()
        {
            @Override
            public Object then(Task<List<GroupCategoryCommonPojo>> task)
            {
                List<GroupCategoryCommonPojo> groupCategoryAndGroupCommons = task.getResult();
                if(mView != null)
                {
                    mView.getGroupCategoryListSuccess(groupCategoryAndGroupCommons);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }


    /**
     * 创建组织架构文件夹
     */
    public void createGroupCategory(final String groupCategoryName, final String parent_id) {
        // Asks the server to create a folder under parent_id and stores it locally only after the
        // server confirms.
        PalLog.d(TAG, "createGroupCategory groupCategoryName = "+groupCategoryName+" parent_id = "+parent_id);
        // Each failure path reports through createGroupCategoryFail with an empty message string.
        if(StringUtils.isEmpty(groupCategoryName)) {
            PalLog.e(TAG, "createGroupCategory groupCategoryName->error");
            if(mView != null) {
                mView.createGroupCategoryFail("");
            }
            return;
        }
        if(StringUtils.isEmpty(parent_id)) {
            PalLog.e(TAG, "createGroupCategory parent_id->error");
            if(mView != null) {
                mView.createGroupCategoryFail("");
            }
            return;
        }

        GroupRequest.createGroupCategory(groupCategoryName, parent_id, new BusinessCallback<BaseEntity<GroupCategoryCommonPojo>>(MyAppApplication.getContext(),
                true, false)
        {
            @Override
            public void onSuccess(BaseEntity<GroupCategoryCommonPojo> entity)
            {
                // The superclass handler runs first, before the payload is read.
                super.onSuccess(entity);
                final GroupCategoryCommonPojo payload = entity.getPayload();

                if(payload == null)
                {
                    if(mView != null) {
                        mView.createGroupCategoryFail("");
                    }
                    return;
                }
                // Only is_exist 0 stores the returned category locally and reports success. Any
                // other value, for example 1, reports failure without touching the database.
                if(payload.getIs_exist() == 0) {
                    getGroupCategoryBiz().createGroupCategory(payload);
                    if(mView != null) {
                        mView.createGroupCategorySuccess(entity.getPayload());
                    }
                }
                else {
                    if(mView != null) {
                        mView.createGroupCategoryFail("");
                    }
                }
            }

            @Override
            public void onFail()
            {
                super.onFail();
                if(mView != null) {
                    mView.createGroupCategoryFail("");
                }
            }
        });
    }

    /**
     * Neither id is checked before the request is sent.
     */
    public void removeGroupCategory(final String groupCategoryId, final String parent_id) {
        PalLog.d(TAG, "removeGroupCategory groupCategoryId = "+groupCategoryId+" parent_id = "+parent_id);
        GroupRequest.deleteGroupCategory(groupCategoryId, new BusinessCallback<BaseEntity<GroupCategoryCommonPojo>>(MyAppApplication.getContext(),
                true, false)
        {
            @Override
            public void onSuccess(BaseEntity<GroupCategoryCommonPojo> entity)
            {
                super.onSuccess(entity);
                // The local delete happens only after the server accepts it, so a failed request
                // leaves the local tree unchanged.
                getGroupCategoryBiz().deleteCategoryAndMoveGroupToRoot(groupCategoryId);
                if(!StringUtils.isEmpty(parent_id)) {
                    // The event lets whatever shows the parent level reload from the local store.
                    // No event is posted when parent_id is empty.
                    EventBus.getDefault().post(new EBRefreshBaseGroupCategory(EBRefreshBaseGroupCategory.UPDATE_LOCAL, parent_id));
                }
                if(mView != null) {
                    mView.removeGroupCategorySuceess();
                }
            }

            @Override
            public void onFail()
            {
                super.onFail();
                if(mView != null) {
                    mView.removeGroupCategoryFail();
                }
            }
        });
    }

    /**
     * groupCategoryCommonPojo must be non-null, since its id is read before the request is made.
     */
    public void renameGroupCategory(final String renameContent, final GroupCategoryCommonPojo groupCategoryCommonPojo) {
        PalLog.d(TAG, "renameGroupCategory renameContent = "+renameContent);
        GroupRequest.updateGroupCategoryName(renameContent, groupCategoryCommonPojo.getId(), new BusinessCallback<BaseEntity<GroupCategoryCommonPojo>>(MyAppApplication.getContext(),
                true, false)
        {
            @Override
            public void onSuccess(BaseEntity<GroupCategoryCommonPojo> entity)
            {
                super.onSuccess(entity);
                GroupCategoryCommonPojo payload = entity.getPayload();
                // A missing payload counts the same as is_exist 0. The pojo is stored with its old
                // name before setName runs, and then renamed. The caller's own object is changed,
                // and that same instance is passed to the view.
                if(payload == null || payload.getIs_exist() == 0) {
                    getGroupCategoryBiz().createGroupCategory(groupCategoryCommonPojo);

                    groupCategoryCommonPojo.setName(renameContent);
                    getGroupCategoryBiz().renameGroupCategory(groupCategoryCommonPojo);
                    if(mView != null) {
                        mView.renameGroupCategorySuccess(groupCategoryCommonPojo);
                    }

                }else if(payload.getIs_exist() == 1) {
                    if(mView != null) {
                        mView.renameGroupCategoryFail();
                    }
                }
            }

            @Override
            public void onFail()
            {
                super.onFail();
                if(mView != null) {
                    mView.renameGroupCategoryFail();
                }
            }
        });
    }

    /**
     * Checks a name on the calling thread and shows a toast for the first rule it fails. The
     * 30-character limit counts UTF-16 units via String.length, so a name of 31 units returns
     * false.
     */
    public static boolean checkGroupCategoryName(String groupCategoryName)
    {
        if(StringUtils.isEmpty(groupCategoryName))
        {
            CommonToast.showToast(getString(R.string.tip_category_is_empty));
            return false;
        }
        if(CheckUtil.hasEmoji(groupCategoryName))
        {
            CommonToast.showToast(getString(R.string.tip_has_emoji));
            return false;
        }
        if(groupCategoryName.length() > 30)
        {
            CommonToast.showToast(getString(R.string.tip_has_emoji));
            return false;
        }
        return true;
    }


    /**
     * 群数据库操作
     */
    private GroupCategoryBizImpl getGroupCategoryBiz()
    {
        // Looked up through BizFactory on every call rather than held in a field.
        return BizFactory.getBizImpl(GroupCategoryBizImpl.class);
    }

    /**
     * The view is passed to BasePresenter, which supplies the mView checked throughout.
     */
    public GroupCategoryPresenter(GroupCategoryView view)
    {
        super(view);
    }

    /**
     * Callbacks reached through the Task chains run on the UI thread executor.
     * getGroupCategoryListSuccess may receive null.
     */
    public interface GroupCategoryView extends IBaseView {

        void getGroupCategoryListSuccess(List<GroupCategoryCommonPojo> groupCategoryList);
        void queryGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo);
        void createGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo);
        void createGroupCategoryFail(String msg);
        void removeGroupCategorySuceess();
        void removeGroupCategoryFail();
        void renameGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo);
        void renameGroupCategoryFail();
    }
}
