/*
 * Gets the user's groups and delivers them to a view, read from the local database and optionally
 * refreshed from the server. getLocalGroupList queries all stored groups on a background task,
 * sorts them by name and passes them to the view on the UI thread; it can also start
 * getNetGroupList. getNetGroupList replaces the stored groups with the server's list, then calls
 * getLocalGroupList(false, false) so the view gets the re-read, sorted list, and stores group
 * avatar URLs. getNetGroupList2 does the same replacement but hands the server list to the view
 * directly, unsorted, without a re-read or avatar save.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.SortUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * 群列表Presenter
 */
@Deprecated
public class GroupListPresenter extends BasePresenter<GroupListPresenter.GroupListViewer> {

    public interface GroupListViewer extends IBaseView {
        void getGroupListSuccess(List<Group> list);

        void getGroupListError(String hint);
    }

    public GroupListPresenter(GroupListViewer baseView) {
        super(baseView);
    }


    /**
     * 获取群列表
     *
     * @param isLocal   true:本地无数据时不回调界面
     * @param isCallNet true:需要访问后台;false:不需要访问后台
     */
    public void getLocalGroupList(final boolean isLocal, final boolean isCallNet) {

        PalLog.d(TAG, "getLocalGroupList:entry!");
        // The database query, the optional network start and the sort all happen on the background
        // executor; only the view callbacks run on the UI thread.
        Task.call(new Callable<List<Group>>() {
            @Override
            public List<Group> call() {
                GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
                List<Group> list = groupDao.queryAllGroups();
                // This only starts the request; its result comes later through its own callback
                // and, on success, leads to a second delivery through getLocalGroupList(false,
                // false).
                if (isCallNet) {
                    getNetGroupList();
                }
                // With isLocal true, a null or empty list becomes a null result, which the
                // continuation drops without telling the view. With isLocal false, a null list
                // becomes a new empty list and an empty one is passed on, so the view is told
                // there are no groups.
                if (!ListUtil.isListAvailable(list) && isLocal) {
                    PalLog.e(TAG, "getLocalGroupList:local is null>error!!");
                    return null;
                }
                sorGroupList(list);
                return list == null ? new ArrayList<Group>() : list;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Group>, Void>() {
            @Override
            public Void then(Task<List<Group>> task) {
                //更新异步结果
                if (task.isFaulted()) {
                    PalLog.e(TAG, "getLocalGroupList: query failed>error!! " + task.getError());
                    if (mView != null) {
                        mView.getGroupListError(getString(R.string.callback_data_error));
                    }
                    return null;
                }
                // A null result here comes only from the isLocal branch above.
                if (task.getResult() == null) {
                    PalLog.d(TAG, "getLocalGroupList: task.getResult() is null>error!!");
                    return null;
                }
                if (mView != null) {
                    PalLog.d(TAG, "getLocalGroupList: call showGroupList!");
                    mView.getGroupListSuccess(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getNetGroupList() {
        PalLog.d(TAG, "getNetGroupList:entry!");
        GroupRequest.fetchGroupList(new BusinessCallback<BaseEntity<List<Group>>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<List<Group>> baseResult) {
                super.onSuccess(baseResult);
                final List<Group> back = baseResult.getPayload();

                Task.call(new Callable<List<Group>>() {
                    @Override
                    public List<Group> call() {
                        List<Group> groupList = back;
                        // A null payload is treated as an empty list, so the clear below still
                        // runs and the local store ends up with no groups.
                        if (groupList == null) {
                            PalLog.e("NetworkCallback", "getNetGroupList:back is null>error!");
                            groupList = new ArrayList<>();
                        }
                        GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
                        // Clearing before saving makes the stored groups exactly the server's
                        // list, with no leftovers from earlier fetches.
                        groupDao.clearAllGroup();
                        GroupBizImpl groupBiz = BizFactory.getBizImpl(GroupBizImpl.class);

                        groupBiz.saveGroupList(groupList);
                        // This re-read and delivery is a separate task started from here, and
                        // isLocal is false, so an empty server list still reaches the view as an
                        // empty list.
                        getLocalGroupList(false, false);
                        // saveGroupHead starts its own background task, so avatar saving is not
                        // awaited here.
                        saveGroupHead(groupList);
                        return groupList;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Group>, Void>() {
                    // On success nothing is delivered here; the view is updated through
                    // getLocalGroupList above.
                    @Override
                    public Void then(Task<List<Group>> task) {
                        // Only a failure in the clear, the save or the steps after them reaches
                        // this continuation as an error.
                        if (task.isFaulted()) {
                            PalLog.e("NetworkCallback", "getNetGroupList: save failed>error! " + task.getError());
                            if (mView != null) {
                                mView.getGroupListError(getString(R.string.callback_data_error));
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getNetGroupList: call getGroupListError!");
                    mView.getGroupListError(getString(R.string.callback_data_error));
                }
            }
        });
    }

    /**
     * Unlike getNetGroupList, the view here receives the server list as returned (or empty if the
     * payload was null), without sorting or a database re-read, and no avatars are saved.
     */
    public void getNetGroupList2() {
        PalLog.d(TAG, "getNetGroupList2:entry!");
        GroupRequest.fetchGroupList(new BusinessCallback<BaseEntity<List<Group>>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<List<Group>> baseResult) {
                super.onSuccess(baseResult);
                final List<Group> back = baseResult.getPayload();

                Task.call(new Callable<List<Group>>() {
                    @Override
                    public List<Group> call() {
                        List<Group> groupList = back;
                        if (groupList == null) {
                            PalLog.e("NetworkCallback", "getNetGroupList2:back is null>error!");
                            groupList = new ArrayList<>();
                        }
                        GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
                        groupDao.clearAllGroup();
                        GroupBizImpl groupBiz = BizFactory.getBizImpl(GroupBizImpl.class);

                        groupBiz.saveGroupList(groupList);

                        return groupList;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Group>, Void>() {
                    @Override
                    public Void then(Task<List<Group>> task) {
                        //更新异步结果
                        if (task.isFaulted()) {
                            PalLog.e("NetworkCallback", "getNetGroupList2: save failed>error! " + task.getError());
                            if (mView != null) {
                                mView.getGroupListError(getString(R.string.callback_data_error));
                            }
                            return null;
                        }
                        if (mView != null) {
                            PalLog.d("NetworkCallback", "getNetGroupList2: call showGroupList!");
                            // requestState is set only on this successful path and only when a
                            // view is attached.
                            requestState = 2;
                            mView.getGroupListSuccess(task.getResult());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getNetGroupList2: call getGroupListError!");
                    mView.getGroupListError(getString(R.string.callback_data_error));
                }
            }
        });
    }

    /**
     * Runs in its own background task; only groups with both a non-empty id and a non-empty avatar
     * URL are saved, keyed by group id.
     */
    private void saveGroupHead(final List<Group> list) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                if (!ListUtil.isListAvailable(list)) {
                    return null;
                }
                for (Group group : list) {
                    if (!StringUtils.isEmpty(group.getAvatar()) && !StringUtils.isEmpty(group.getGroupId())) {
                        AvatarUrlMgr.saveGroupAvatar(group.getGroupId(), group.getAvatar());
                    }
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }


    /**
     * Calls SortUtils.fillOneData with each group's name, then sorts the list in place with
     * AllNameComparator. Returns false and leaves the list as it is when ListUtil reports it
     * unavailable.
     */
    private boolean sorGroupList(List<Group> userlist) {

        boolean available = ListUtil.isListAvailable(userlist);
        if (!available) {
            PalLog.e(TAG, "sorGroupList:userlist is null>error!");
            return false;
        }
        int len = userlist.size();
        for (int i = 0; i < len; i++) {
            SortUtils.fillOneData(userlist.get(i), userlist.get(i).getGroupName());
        }
        Collections.sort(userlist, new SortUtils.AllNameComparator());
        return true;
    }


}
