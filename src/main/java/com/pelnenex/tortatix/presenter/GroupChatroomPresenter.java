/*
 * Loads one group's details and its member list for a chat screen, each from the local database or
 * from the server. Local reads run a DAO query as a background task and then pass the result to
 * the view on the UI thread, tagged TYPE_DB_REQ. Network reads go through GroupRequest callbacks,
 * report TYPE_NET_REQ, and write what they receive back to the database, so a later local read
 * returns it. Member avatars from the server are also stored in ImageUrlCache. Each view callback
 * is guarded by a null check on mView, so a result that arrives when mView is null is dropped.
 */
package com.pelnenex.tortatix.presenter;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged;
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

/**
 * 群聊天室Presenter.
 */
public class GroupChatroomPresenter extends BasePresenter<GroupChatroomPresenter.GroupChatroomView> {

    /**
     * Passed as requestType to the success callbacks, so the view can tell stored data from fresh
     * server data.
     */
    public static final int TYPE_DB_REQ = 1;//本地请求
    public static final int TYPE_NET_REQ = 2;//网络请求

    public interface GroupChatroomView extends IBaseView {
        /**
         * @param requestType 请求类型
         *
         * @see GroupChatroomPresenter#TYPE_DB_REQ
         * @see GroupChatroomPresenter#TYPE_NET_REQ
         */
        void getGroupInfoSuccess(int requestType, Group group);

        /**
         * isClosePage is true only for the two status codes checked in getNetGroupInfo's onFail;
         * every other failure passes false.
         */
        void getGroupInfoError(boolean isClosePage, String hint);

        /**
         * @param requestType 请求类型
         *
         * @see GroupChatroomPresenter#TYPE_DB_REQ
         * @see GroupChatroomPresenter#TYPE_NET_REQ
         */
        void getGroupMemberListSuccess(int requestType, List<GroupUserRelate> list);

        void getGroupMemberListError(String hint);
    }

    public GroupChatroomPresenter(GroupChatroomView groupChatroomView) {
        super(groupChatroomView);
    }

    /**
     * 获取本地缓存的群聊信息
     */
    public void getDBGroupInfo(final String groupId) {
        PalLog.d(TAG, "getDBGroupInfo groupId->" + groupId);
        // The query runs on the background executor and the continuation on the UI thread.
        // continueWith runs even if the query threw, and whatever the query returned, including
        // null, goes straight to the view as TYPE_DB_REQ.
        Task.call(new Callable<Group>() {
            @Override
            public Group call() {
                GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
                return groupDao.queryGroupInfo(groupId);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Group, Void>() {
            @Override
            public Void then(Task<Group> task) {
                //更新异步结果
                if (mView != null) {
                    mView.getGroupInfoSuccess(TYPE_DB_REQ, task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 获取本地缓存的群聊信息列表
     */
    public void getDBGroupMemberList(final String groupId) {
        PalLog.d(TAG, "getDBGroupMemberList groupId->" + groupId);
        // An empty or null id returns before any task is started, so the view gets no callback at
        // all.
        if (TextUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "getDBGroupMemberList 参数groupId为空");
            return;
        }
        Task.call(new Callable<List<GroupUserRelate>>() {
            @Override
            public List<GroupUserRelate> call() {
                List<GroupUserRelate> groupMemberList = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class)
                        .queryGroupUserRelateList(groupId);
                // setEnsureMemoName is applied to each member before delivery; the loop is skipped
                // for a null or empty list, which is passed on unchanged.
                if (groupMemberList != null && groupMemberList.size() > 0) {
                    for (int i = 0; i < groupMemberList.size(); i++) {
                        groupMemberList.get(i).setEnsureMemoName();
                    }
                }
                return groupMemberList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupUserRelate>, Void>() {
            @Override
            public Void then(Task<List<GroupUserRelate>> task) {
                //更新异步结果
                if (mView != null) {
                    mView.getGroupMemberListSuccess(TYPE_DB_REQ, task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 请求网络获取群聊信息
     */
    public void getNetGroupInfo(String groupId) {
        PalLog.d(TAG, "getNetGroupInfo groupId->" + groupId);
        GroupRequest.createGetGroupInfo(groupId, new BusinessCallback<BaseEntity<Group>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<Group> baseResult) {
                super.onSuccess(baseResult);
                final Group group = baseResult.getPayload();
                // The view is told before the database write and even when the payload is null, so
                // getGroupInfoSuccess must accept a null Group.
                if (mView != null) {
                    mView.getGroupInfoSuccess(TYPE_NET_REQ, group);
                }
                if (group == null) {
                    PalLog.d("NetworkCallback", "getNetGroupInfo 请求群信息成功，但内容为空");
                } else {
                    // This task is not awaited and has no continuation, so a failure while saving
                    // or in cleanGroup never reaches the view.
                    Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {
                            GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
                            groupDao.saveOrUpdateGroupInfo(group);

                            RecentMsgDetailLoader.cleanGroup(group.getGroupId());
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                }
            }

            @Override
            public void onFail(BaseEntity<Group> baseResult) {
                super.onFail(baseResult);
                PalLog.d("NetworkCallback", "getNetGroupInfo: 返回数据异常!");
                boolean isClosePage = false;
                // For either of these two statuses the page is to be closed: the server message is
                // shown as a toast if it has one, and an EBGroupNameChanged carrying true and the
                // groupId is posted on the default EventBus.
                if (baseResult != null && (baseResult.getStatus() == 30101 || baseResult.getStatus() == 30102)) {
                    isClosePage = true;
                    PalLog.d("NetworkCallback", "self not exist in group >> error! >> close page!");
                    if (!TextUtils.isEmpty(baseResult.getMsg())) {
                        CommonToast.showToast(baseResult.getMsg());
                    }
                    //发送事件，关闭群详情页面
                    EventBus.getDefault().post(new EBGroupNameChanged(true, groupId));
                }
                if (mView != null) {
                    // The view always gets the same generic hint; only isClosePage differs between
                    // the two kinds of failure.
                    mView.getGroupInfoError(isClosePage, getString(R.string.callback_data_error));
                }
            }
        });
    }

    /**
     * 请求网络获取群ALL成员列表
     */
    public void getNetGroupMemberList(final String groupId) {
        PalLog.d(TAG, "getNetGroupMemberList groupId->" + groupId);
        if (TextUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "getNetGroupMemberList 参数groupId为空");
            return;
        }
        GroupRequest.createGetGroupMemberList(groupId, new BusinessCallback<BaseEntity<List<GroupUserRelate>>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<List<GroupUserRelate>> baseResult) {
                super.onSuccess(baseResult);
                // A success with a null payload is only logged; neither callback on the view is
                // called.
                if (baseResult.getPayload() == null) {
                    PalLog.d("NetworkCallback", "getNetGroupInfo 请求群信息成功，但内容为空");
                } else {
                    Task.call(new Callable<List<GroupUserRelate>>() {
                        @Override
                        public List<GroupUserRelate> call() {
                            //保存
                            GroupUserRelateDaoImpl groupUserRelateDao = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class);
                            // The list is saved first and then read back from the database, so the
                            // view receives the stored rows, with setEnsureMemoName applied as in
                            // getDBGroupMemberList, rather than the raw payload.
                            groupUserRelateDao.saveOrUpdateGroupUserRelateList(groupId, baseResult.getPayload());
                            //保存群内联系人头像
                            saveGroupUserAvatar(baseResult.getPayload());
                            List<GroupUserRelate> groupMemberList = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class)
                                    .queryGroupUserRelateList(groupId);
                            if (groupMemberList != null && groupMemberList.size() > 0) {
                                for (int i = 0; i < groupMemberList.size(); i++) {
                                    groupMemberList.get(i).setEnsureMemoName();
                                }
                            }
                            return groupMemberList;
                        }
                    }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupUserRelate>, Void>() {
                        @Override
                        public Void then(Task<List<GroupUserRelate>> task) {
                            //更新异步结果
                            if (mView != null) {
                                // If the save or the re-query threw, the view gets the error
                                // callback instead of a list.
                                if (task.isFaulted()) {
                                    mView.getGroupMemberListError(getString(R.string.callback_data_error));
                                } else {
                                    mView.getGroupMemberListSuccess(TYPE_NET_REQ, task.getResult());
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                PalLog.d("NetworkCallback", "getNetGroupMemberList: 返回数据异常!");
                if (mView != null) {
                    mView.getGroupMemberListError(getString(R.string.callback_data_error));
                }
            }
        });
    }


    /*------------- 下面是功能函数 --------------------*/
    /**
     * 保存群内联系人头像到ImageUrlCache
     */
    private void saveGroupUserAvatar(List<GroupUserRelate> groupMembers) {
        // Null or empty input does nothing.
        if (groupMembers == null || groupMembers.isEmpty()) {
            return;
        }
        for (int i = 0; i < groupMembers.size(); i++) {
            // Each member is wrapped on its own, so an exception for one member is printed and the
            // loop continues with the rest.
            try {
                if (!StringUtils.isEmpty(groupMembers.get(i).getAvatar())) {
                    // The avatar URL is keyed by the member's code and stored only when it is
                    // non-empty.
                    ImageUrlCache.saveUserHead(groupMembers.get(i).getCode(), groupMembers.get(i).getAvatar());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
