/*
 * Moves groups into and out of a group category, given a comma-separated string of group ids. Each
 * operation first updates the server through GroupRequest.changeGroupCate. Only in the success
 * callback does it update the local category tables through GroupCategoryBizImpl on the background
 * executor. It then posts EventBus refresh events and calls the view on the UI executor. A local
 * result of 0 is treated as success and triggers the refresh events. Removal chooses a
 * single-group or a multi-group local update depending on how many ids the string holds.
 */
package com.pelnenex.tortatix.presenter.group;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.category.GroupCategoryBizImpl;
import com.pelnenex.tortatix.eventbus.group.EBRefreshBaseGroupCategory;
import com.pelnenex.tortatix.eventbus.group.EBRefreshGroupList;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

public class CategoryOperateGroupPresenter extends BasePresenter<CategoryOperateGroupPresenter.GroupView> {


    public CategoryOperateGroupPresenter(GroupView mView) {
        super(mView);
    }

    public void addGroup(final String groupids, final String cate_id) {

        // Empty group ids or category id fail immediately through AddGroupFail, before any server
        // call.
        PalLog.d(TAG, "addGroup groupid = " + groupids + " cate_id = " + cate_id);

        if (StringUtils.isEmpty(groupids) || StringUtils.isEmpty(cate_id)) {
            if (mView != null) {
                mView.AddGroupFail();
            }
            PalLog.d(TAG, "addorRemoveGroup groupid or cate_id ->error");
            return;
        }

        // The two boolean flags differ from removeGroup's call (false, false here versus true,
        // false there).
        GroupRequest.changeGroupCate(groupids, cate_id, new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> response) {
                super.onSuccess(response);

                // The local write happens only after the server accepts the change, so a server
                // failure leaves local data untouched.
                Task.call(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        return getGroupCategoryBiz().addGroupListToCategory(cate_id, getGroupidList(groupids));

                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Object>() {
                    @Override
                    public Object then(Task<Integer> task) throws Exception {


                        // If the background callable threw, the continuation still runs, and
                        // getResult returns null, so no refresh events are posted.
                        Integer result = task.getResult();

                        // Refresh events go out only for a local result of 0. AddGroupSuccess
                        // below is called whether or not that check passed.
                        if (result != null && result == 0) {
                            EventBus.getDefault().post(new EBRefreshBaseGroupCategory(EBRefreshBaseGroupCategory.UPDATE_LOCAL));
                            EventBus.getDefault().post(new EBRefreshGroupList(1));
                        }

                        if (mView != null) {
                            mView.AddGroupSuccess(cate_id, getGroupidList(groupids));
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

            }

            @Override
            public void onFail() {
                super.onFail();

                if (mView != null) {
                    mView.AddGroupFail();
                }
            }
        });
    }

    /**
     * Removal is validated in two steps: both strings must be non-empty, and the split id list
     * must be usable.
     */
    public void removeGroup(final String groupids, final String cate_id) {

        PalLog.d(TAG, "addorRemoveGroup groupid = " + groupids + " cate_id =" + cate_id);

        if (StringUtils.isEmpty(groupids) || StringUtils.isEmpty(cate_id)) {
            if (mView != null) {
                mView.removeGroupFail();
            }
            PalLog.d(TAG, "addorRemoveGroup groupid or cate_id ->error");
            return;
        }

        // Parsed before the server call so the same list drives both the branch choice and the
        // view callback. An input such as "," splits to an empty array and stops at the next
        // check, without calling the view.
        final List<String> groupIdList = getGroupidList(groupids);
        if (!ListUtil.isListAvailable(groupIdList)) {
            PalLog.e(TAG, "removeGroup groupIdList->error");
            return;
        }

        // The server is sent "0" as the category rather than cate_id. cate_id is used only in the
        // local refresh event.
        GroupRequest.changeGroupCate(groupids, "0", new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), true, false) {
            @Override
            public void onSuccess(BaseEntity<Object> response) {
                super.onSuccess(response);

                // Two or more ids take the batch path. Exactly one id, for example from "g1" or
                // "g1," because trailing empty parts are dropped by split, takes the single-group
                // path.
                if (groupIdList.size() > 1) {
                    //移除多个群的方法
                    removeGroupListFromCategory(groupIdList, cate_id);
                } else {
                    //移除单个群的方法
                    removeGroupFromCategory(groupIdList, cate_id);
                }

            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.removeGroupFail();
                }
            }
        });
    }

    private void removeGroupFromCategory(final List<String> groupIdList, final String cate_id) {

        String groupId = groupIdList.get(0);
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "removeGroupFromCategory groupId->error");
            return;
        }
        // The DELETE event is posted before the local update runs and regardless of its outcome.
        EventBus.getDefault().post(new EBRefreshBaseGroupCategory(groupId, EBRefreshBaseGroupCategory.DELETE));

        final String finalGroupId = groupId;
        Task.call(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Only the group id is passed, so the local move-out does not depend on cate_id.
                return getGroupCategoryBiz().groupMoveOutFromCategory(finalGroupId);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Object>() {
            @Override
            public Object then(Task<Integer> task) throws Exception {

                Integer result = task.getResult();

                // A result of 0 posts both refresh events and reports success with the original id
                // list. Any other result, or null from a thrown exception, reports failure.
                if (result != null && result == 0) {
                    EventBus.getDefault().post(new EBRefreshBaseGroupCategory(EBRefreshBaseGroupCategory.UPDATE_LOCAL, cate_id));
                    EventBus.getDefault().post(new EBRefreshGroupList(1));
                    if (mView != null) {
                        mView.removeGroupSuceess(groupIdList);
                    }
                } else {
                    if (mView != null) {
                        mView.removeGroupFail();
                    }
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Same flow as the single-group path, but the whole list goes to one batch call, and no DELETE
     * event is posted first.
     */
    private void removeGroupListFromCategory(final List<String> groupIdList, final String cate_id) {
        Task.call(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {

                return getGroupCategoryBiz().groupListMoveOutFromCategory(groupIdList);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Object>() {
            @Override
            public Object then(Task<Integer> task) throws Exception {
                Integer result = task.getResult();

                if (result != null && result == 0) {
                    EventBus.getDefault().post(new EBRefreshBaseGroupCategory(EBRefreshBaseGroupCategory.UPDATE_LOCAL, cate_id));
                    EventBus.getDefault().post(new EBRefreshGroupList(1));
                    if (mView != null) {
                        mView.removeGroupSuceess(groupIdList);
                    }
                } else {
                    if (mView != null) {
                        mView.removeGroupFail();
                    }
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }


    /**
     * For example, "a,b" gives [a, b]. Parts are not trimmed, so "a, b" gives "a" and " b". The
     * list from Arrays.asList is fixed-size, so callers cannot add to or remove from it.
     */
    private List<String> getGroupidList(String groupid) {
        String[] ids = groupid.split(",");
        List<String> groupidList = Arrays.asList(ids);


        return groupidList;
    }


    /**
     * Looked up from BizFactory on each call rather than held in a field.
     */
    private GroupCategoryBizImpl getGroupCategoryBiz() {
        return BizFactory.getBizImpl(GroupCategoryBizImpl.class);
    }

    /**
     * Every call this presenter makes on the view after a server response is guarded by a null
     * check on mView.
     */
    public interface GroupView extends IBaseView {
        void AddGroupSuccess(String cate_id, List<String> groupIdList);

        void AddGroupFail();

        void removeGroupSuceess(List<String> groupIdList);

        void removeGroupFail();


    }
}
