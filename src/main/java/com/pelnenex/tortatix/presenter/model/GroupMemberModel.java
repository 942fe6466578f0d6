/*
 * Loads a group's member list from the local database on a background thread, optionally drops the
 * current user and sorts by pinyin, then hands the list to a callback on the UI thread and keeps
 * it as the cached list. With checkNet set, it then fetches the list from the server, saves it to
 * the database and re-reads the database through the same path with checkNet false, so one request
 * can call the callback twice: first with the stored list, then with the refreshed one. The cached
 * list backs a keyword search that runs in the background and discards results that are no longer
 * for the latest filter. checkAllMemberInGroup reuses the database load, falling back to the
 * network, to report which given codes belong to the group.
 */
package com.pelnenex.tortatix.presenter.model;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PinyinTool;
import com.pelnenex.tortatix.utils.SortUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 群成员列表数据分拣类
 *
 */

public class GroupMemberModel {

    private static final String TAG = "GroupMemberModel";
    /**
     * List from the last successful database load, assigned on the UI thread; read by
     * getDataInMemory, the search and the network failure path, and null until a load completes.
     */
    private List<GroupUserRelate> mGroupUserRelateList = null;
    /**
     * Filter of the newest filterGroupMemberList call; a background search delivers its result
     * only if its own filter still equals this.
     */
    private String mLastFilter;

    public GroupMemberModel() {}

    /**
     * 获取群成员接口
     */
    public interface GroupMemberModelCallback {
        /**
         * Receives null when the group id is empty or the search has no cached list; a single load
         * request with network checking may call it more than once.
         */
        void getGroupMemberSuccess(List<GroupUserRelate> dataList);
    }

    /**
     * 返回数据
     *
     * @param dataList
     */
    private void dealGroupMemberList(List<GroupUserRelate> dataList,boolean isDelSelf,boolean isSortByPinyin) {
        // The list is trimmed and sorted in place, so callers keep using the same reference; null
        // or empty input is left as it is.
        if (!ListUtil.isListAvailable(dataList)) {
            return;
        }
        String self = MyAppSetting.getCode(MyAppApplication.getContext());
        PinyinTool pinyinTool = null;
        if(isSortByPinyin) {
            pinyinTool = new PinyinTool();
        }
        for (int i = 0; i < dataList.size(); i++) {
            GroupUserRelate groupUserRelate = dataList.get(i);
            // Removing shifts later items down one place, so i is stepped back to look at the same
            // index again; e.g. removing index 2 of 5 puts the next member at index 2.
            if(isDelSelf && self.equals(groupUserRelate.getCode())) {
                dataList.remove(i);
                i--;
            } else if(isSortByPinyin) {
                // Only members that stay get sort data filled from their show name, ahead of the
                // sort below.
                SortUtils.fillOneData(groupUserRelate,groupUserRelate.getShowName(),pinyinTool,true);
            }
        }
        if(isSortByPinyin) {
            Collections.sort(dataList, SortUtils.getSpinyinComparator());
        }
    }

    /**
     * 获取群成员(不包括自己)
     *
     * @param groupId
     * @param groupMemberModelCallback
     */
    public void getDBGroupMemberListWithoutSelf(final String groupId,final boolean isDelSelf,
                                                final boolean isSortByPinyin,final GroupMemberModelCallback groupMemberModelCallback, final boolean checkNet) {
        // An empty group id reports null at once without touching the database or the network.
        if (TextUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "getDBGroupMemberListWithoutSelf groupId为空");
            if (groupMemberModelCallback != null) {
                groupMemberModelCallback.getGroupMemberSuccess(null);
            }
            return;
        }
        // The query and trimming run on a background thread; the result is handled on the UI
        // thread, so the cached list is only assigned there.
        Task.call(new Callable<List<GroupUserRelate>>() {
            @Override
            public List<GroupUserRelate> call() {
                GroupUserRelateDaoImpl groupUserRelateDaoImpl = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class);
                List<GroupUserRelate> groupUserRelateList = groupUserRelateDaoImpl.queryGroupUserRelateList(groupId);
                dealGroupMemberList(groupUserRelateList,isDelSelf,isSortByPinyin);
                return groupUserRelateList;
            }
        }, Task.BACKGROUND_EXECUTOR).onSuccess(new Continuation<List<GroupUserRelate>, Object>() {
            @Override
            public Object then(Task<List<GroupUserRelate>> task) {
                mGroupUserRelateList = task.getResult();
                if (groupMemberModelCallback != null) {
                    groupMemberModelCallback.getGroupMemberSuccess(mGroupUserRelateList);
                }
                // The reload after a network save passes false here, which stops the database,
                // network, database cycle from repeating.
                if (checkNet) {
                    getNetGroupMemberListWithoutSelf(groupId,isDelSelf,isSortByPinyin,groupMemberModelCallback);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 返回内存中的成员列表
     */
    public List<GroupUserRelate> getDataInMemory() {
        // Returns the same list object the model holds, so changes made by the caller show up in
        // later searches.
        return mGroupUserRelateList;
    }

    /**
     * 获取群成员(不包括自己)
     *
     * @param groupId
     * @param groupMemberModelCallback
     */
    public void getNetGroupMemberListWithoutSelf(final String groupId,final boolean isDelSelf,
                                                 final boolean isSortByPinyin,final GroupMemberModelCallback groupMemberModelCallback) {
        GroupRequest.createGetGroupMemberList(groupId, new BusinessCallback<BaseEntity<List<GroupUserRelate>>>
                (MyAppApplication.getContext(), false,true) {
            @Override
            public void onSuccess(final BaseEntity<List<GroupUserRelate>> entity) {
                super.onSuccess(entity);
                // A null payload is only logged: the callback is not called and the database is
                // not touched.
                if (entity.getPayload() == null) {
                    PalLog.d("NetworkCallback", "getNetGroupMemberListWithoutSelf:请求群信息成功，但内容为空");
                } else {
                    //适当为了优化可以不用分线程保存
                    Task.call(new Callable<List<GroupUserRelate>>() {
                        @Override
                        public List<GroupUserRelate> call() {
                            GroupUserRelateDaoImpl groupUserRelateDaoImpl = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class);
                            groupUserRelateDaoImpl.saveOrUpdateGroupUserRelateList(groupId,entity.getPayload());
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupUserRelate>, Void>() {
                        @Override
                        public Void then(Task<List<GroupUserRelate>> task) {
                            // Reuses the caller's trimming and sorting choices so the refreshed
                            // list has the same shape as the first delivery.
                            getDBGroupMemberListWithoutSelf(groupId,isDelSelf,isSortByPinyin,groupMemberModelCallback,false);
                            return null;
                        }
                    },Task.UI_THREAD_EXECUTOR);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                PalLog.d("NetworkCallback", "getNetGroupMemberListWithoutSelf: 返回数据异常!");
                if (groupMemberModelCallback != null) {
                    // On failure the callback gets the last database result again, which may be
                    // null or empty.
                    groupMemberModelCallback.getGroupMemberSuccess(mGroupUserRelateList);
                }
            }
        });
    }

    /**
     * 检查操作之前 界面定期全群成员的情况
     */
    public interface CheckAllMemberInterface {
        void checkResult(Set<String> userFullList);
    }

    /**
     * Returns the codes in checkSrc that match a member code, with duplicates collapsed; e.g.
     * checkSrc [a, b, a] and members [a, c] give {a}. Either list null or empty gives an empty
     * set.
     */
    private Set<String> checkUserListInGroupMember(List<String> checkSrc,List<GroupUserRelate> groupUserRelateList) {
        Set<String> userFullList = new HashSet<>();
        if (!ListUtil.isListAvailable(checkSrc) ||  !ListUtil.isListAvailable(groupUserRelateList)) {
            return userFullList;
        }
        Set<String> checkGroupUserSrc = new HashSet<>();
        for ( GroupUserRelate groupUserRelate:groupUserRelateList) {
            checkGroupUserSrc.add(groupUserRelate.getCode());
        }
        for ( String code: checkSrc) {
            if (checkGroupUserSrc.contains(code)) {
                userFullList.add(code);
            }
        }
        return userFullList;
    }
    /**
     * 检查操作之前 界面定期全群成员的情况
     * @param groupId
     * @param userList
     * @param checkAllMemberInterface
     */
    public void checkAllMemberInGroup(final String groupId, final List<String> userList, final CheckAllMemberInterface checkAllMemberInterface) {
        // isDelSelf is false so the current user counts as a member, and no sorting is needed for
        // a membership check.
        getDBGroupMemberListWithoutSelf(groupId,false,false,new GroupMemberModelCallback() {
            @Override
            public void getGroupMemberSuccess(List<GroupUserRelate> dataList) {
                // An empty database result falls back to the network; checkResult then runs once
                // the response is saved and read back, or with the cached list if the request
                // fails, and not at all if the payload is null.
                if (!ListUtil.isListAvailable(dataList)) {
                    getNetGroupMemberListWithoutSelf(groupId,false,false,new GroupMemberModelCallback() {
                        @Override
                        public void getGroupMemberSuccess(List<GroupUserRelate> dataList) {
                            if (checkAllMemberInterface != null) {
                                checkAllMemberInterface.checkResult(checkUserListInGroupMember(userList,dataList));
                            }
                        }
                    });
                } else if (checkAllMemberInterface != null) {
                    checkAllMemberInterface.checkResult(checkUserListInGroupMember(userList,dataList));
                }
            }
        },false);
    }

    /**
     * Searches the cached list by display name, pinyin or first spelling; empty filters and a
     * missing cache answer at once on the calling thread.
     */
    public void filterGroupMemberList(final String filter, final GroupMemberModelCallback groupMemberModelCallback) {
        PalLog.d(TAG,"filterGroupMemberList:mLastFilter=" + filter);
        // Recorded before any early return so that a search still running for an older filter is
        // discarded when it finishes.
        mLastFilter = filter;
        if (!ListUtil.isListAvailable(mGroupUserRelateList)) {
            PalLog.d(TAG,"filterGroupMemberList groupUserRelateList is null>error!");
            if (groupMemberModelCallback != null) {
                groupMemberModelCallback.getGroupMemberSuccess(null);
            }
            return;
        }
        // An empty filter returns the full loaded list directly; an older search still running is
        // then dropped.
        if (TextUtils.isEmpty(filter)) {
            if (groupMemberModelCallback != null) {
                groupMemberModelCallback.getGroupMemberSuccess(mGroupUserRelateList);
            }
            return;
        }
        PalLog.d(TAG,"filterGroupMemberList filter = " + filter);
        // A local reference keeps the background loop on this list even if a later load assigns a
        // new list to the field.
        final List<GroupUserRelate> tempGroupUserRelateList = mGroupUserRelateList;
        Task.call(new Callable<List<GroupUserRelate>>() {
            @Override
            public List<GroupUserRelate> call() {
                // Only the query is upper-cased; the stored name, pinyin and first-spell strings
                // are compared as they are.
                String queryText = filter.toUpperCase();
                List<GroupUserRelate> list = new ArrayList<>();
                for (int i = 0; i < tempGroupUserRelateList.size(); i++) {
                    GroupUserRelate groupUserRelate = tempGroupUserRelateList.get(i);
                    // Members with this code never appear in search results.
                    if ("000000".equals(groupUserRelate.getCode())) {
                        continue;
                    }
                    String nameText = groupUserRelate.getShowName();
                    String pinYinText = groupUserRelate.pinyin;
                    String firstSpellText = groupUserRelate.firstSpell;
                    // A member matches if any of the three non-empty strings contains the query.
                    if (!TextUtils.isEmpty(nameText) && nameText.contains(queryText)
                            || (!TextUtils.isEmpty(pinYinText) && pinYinText.contains(queryText))
                            || (!TextUtils.isEmpty(firstSpellText) && firstSpellText.contains(queryText))) {
                        list.add(groupUserRelate);
                    }
                }
                return list;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupUserRelate>, Object>() {
            @Override
            public Object then(Task<List<GroupUserRelate>> task) {
                // e.g. typing "w" then "wa": if the "w" search finishes after "wa" was set, its
                // result is logged and dropped. If the search threw, getResult is null and the
                // callback receives null.
                if (filter.equals(mLastFilter)) {
                    List<GroupUserRelate> list = task.getResult();
                    if (groupMemberModelCallback != null) {
                        groupMemberModelCallback.getGroupMemberSuccess(list);
                    }
                } else {
                    PalLog.d(TAG,"filterGroupMemberList filter not same , new filter is " + filter + " last filter is " + mLastFilter);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
