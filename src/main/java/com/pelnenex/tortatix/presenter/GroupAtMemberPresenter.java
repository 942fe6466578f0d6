/*
 * Loads a group's member relations, either straight from the local database or by fetching them
 * from the server and syncing local data first. The network path caches each member's avatar URL,
 * creates or updates the local User row, refreshes MemoNameMgr, stores the relation list and then
 * re-reads it from the database, so the view sees stored rows rather than the raw payload. Both
 * paths do their database work on Task.BACKGROUND_EXECUTOR and hand the result to deliverMembers
 * on the UI thread, which picks the success or error view method.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshPersonMemoName;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

public class GroupAtMemberPresenter extends BasePresenter<GroupAtMemberPresenter.GroupAtMemberViewer> {

    public GroupAtMemberPresenter(GroupAtMemberViewer view) {
        super(view);
    }

    /**
     * An empty or null groupId reports getGroupMemberError synchronously on the calling thread and
     * starts no query.
     */
    public void getDBGroupMemberListWithoutSelf(final String groupId, final boolean isNeedSend) {
        PalLog.d(TAG, "getDBGroupMemberListWithoutSelf groupId->" + groupId);
        if (TextUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "getDBGroupMemberListWithoutSelf groupId为空");
            if (mView != null) {
                mView.getGroupMemberError("groupId is null");
            }
            return;
        }
        // The query runs on the background executor and continueWith, which runs for faulted tasks
        // too, delivers on the UI thread, so a database exception reaches the view as an error
        // message instead of being lost.
        Task.call(new Callable<List<GroupUserRelate>>() {
            @Override
            public List<GroupUserRelate> call() {
                GroupUserRelateDaoImpl daoimpl = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class);
                return daoimpl.queryGroupUserRelateList(groupId);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupUserRelate>, Object>() {
            @Override
            public Object then(Task<List<GroupUserRelate>> task) {
                deliverMembers(task, false);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Validates groupId the same way as the database path, then requests the member list; all
     * local syncing happens inside onSuccess, moved off the callback thread.
     */
    public void getNetGroupMemberListWithoutSelf(final Context context, final String groupId, final boolean isNeedSend) {
        PalLog.d(TAG, "getNetGroupMemberListWithoutSelf groupId->" + groupId);
        if (TextUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "getDBGroupMemberList groupId为空");
            if (mView != null) {
                mView.getGroupMemberError("groupId is null");
            }
            return;
        }
        BusinessCallback<BaseEntity<List<GroupUserRelate>>> callback = new BusinessCallback<BaseEntity<List<GroupUserRelate>>>(context, false, true) {
            @Override
            public void onSuccess(BaseEntity<List<GroupUserRelate>> back) {
                super.onSuccess(back);
                final List<GroupUserRelate> list = back.getPayload();
                Task.call(new Callable<List<GroupUserRelate>>() {
                    @Override
                    public List<GroupUserRelate> call() {
                        // An empty or null payload skips all syncing and stores nothing; the null
                        // result still reaches deliverMembers, so the view gets
                        // getGroupMemberSuccess(null, true).
                        if (list == null || list.isEmpty()) return null;
                        boolean refresh = false;
                        for (int i = 0; i < list.size(); i++) {
                            GroupUserRelate member = list.get(i);

                            String code = member.getCode();
                            // Avatar caching errors are caught per member so one bad entry does
                            // not stop the rest of the loop.
                            try {
                                if (!StringUtils.isEmpty(member.getAvatar())) {
                                    ImageUrlCache.saveUserHead(code, member.getAvatar());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //判断用户是否存在本地，不存在则创建，有则更新
                            User oldUser = DaoFactory.getDaoImpl(UserDaoImpl.class).queryUserMemoAndNameBySql(code);
                            final String newNickName = member.getNickname();
                            // For an existing user only the nickname is written, and only when it
                            // differs; username and memo name are set only when the user row is
                            // first created.
                            if (oldUser != null) {
                                final String nickName = oldUser.getNickname();
                                if (!TextUtils.equals(nickName, newNickName)) {
                                    Map<String, Object> updateMap = new HashMap<>();
                                    updateMap.put("nickname", newNickName);
                                    DaoFactory.getDaoImpl(UserDaoImpl.class).setUserAttributes(code, updateMap);
                                    refresh = true;
                                }
                            } else {
                                User user = new User();
                                user.setCode(code);
                                user.setUsername(member.getUserGroupName());
                                user.setNickname(newNickName);
                                user.setMemoName(member.getMemoUsername());
                                DaoFactory.getDaoImpl(UserDaoImpl.class).saveOrUpdateUser(user);
                                refresh = true;
                            }
                            // The memo-name cache is refreshed for every member, changed or not.
                            MemoNameMgr.refreshCacheUser(newNickName, code);
                        }
                        // At most one refresh event is posted per response: for example, ten
                        // members with two nickname changes produce a single
                        // EBRefreshPersonMemoName.
                        if (refresh) {
                            EventBus.getDefault().post(new EBRefreshPersonMemoName());
                        }
                        // Relations are saved after the user loop and then re-queried, so the list
                        // the view receives is whatever the database now holds for groupId.
                        DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class).saveOrUpdateGroupUserRelateList(groupId, list);
                        return DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class).queryGroupUserRelateList(groupId);
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupUserRelate>, Void>() {
                    @Override
                    public Void then(Task<List<GroupUserRelate>> task) {
                        deliverMembers(task, true);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        };
        GroupRequest.createGetGroupMemberList(groupId, callback);
    }

    // Hands a member query's outcome to the view; fromNet is the flag getGroupMemberSuccess receives.
    private void deliverMembers(Task<List<GroupUserRelate>> task, boolean fromNet) {
        if (mView == null) {
            return;
        }
        if (task.isFaulted()) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // passing null to the view.
            mView.getGroupMemberError(String.valueOf(task.getError().getMessage()));
        } else {
            mView.getGroupMemberSuccess(task.getResult(), fromNet);
        }
    }

    /**
     * members may be null, as when the server returns an empty member list.
     */
    public interface GroupAtMemberViewer extends IBaseView {
        void getGroupMemberSuccess(List<GroupUserRelate> members, boolean isNeedSend);

        void getGroupMemberError(String msg);
    }
}
