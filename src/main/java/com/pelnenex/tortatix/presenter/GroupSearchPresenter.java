/*
 * Loads group categories for one category id off the UI thread, caches them per id, fills pinyin
 * data, sorts them, and filters them by a search key. queryGroupList must succeed first, because
 * its UI-thread continuation sets mCateId, and mCateId selects the cached list that every other
 * method reads through getGroupList. The two flags record whether pinyin filling and sorting have
 * run for the current list, so filterGroupList redoes them only when needed; a new query resets
 * both. Results reach the view only while mView is non-null.
 */
package com.pelnenex.tortatix.presenter;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.category.GroupCategoryBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.SortUtils;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;
import bolts.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class GroupSearchPresenter extends BasePresenter<GroupSearchPresenter.GroupSearchView>{

    /**
     * Lists cached per category id. An entry is cleared and refilled in place, so a list handed to
     * the view earlier changes when the same id is queried again.
     */
    private HashMap<String, List<GroupCategoryCommonPojo>> groupListMap = new HashMap<>();
    private String mCateId;
    private List<GroupCategoryCommonPojo> mAllGroupList = new ArrayList<>();//分组信息
    private boolean hasFillPinyin = false;
    private boolean hasSort = false;
    /**
     * Category id that makes queryGroupList load every group instead of the children of one parent
     * id.
     */
    public static final String ALL_GROUP = "-1";

    public GroupSearchPresenter(GroupSearchView view) {
        super(view);
    }

    public interface GroupSearchView extends IBaseView {
        void queryGroupListSuccess(List<GroupCategoryCommonPojo> list);

        void queryGroupListFailed();

        void filterGroupListResult(List<GroupCategoryCommonPojo> list);
    }

    /**
     * Returns the cached list for mCateId, creating and storing it on first use. With no current
     * id it returns a new list that is not stored, so anything added to it or sorted in it is
     * lost.
     */
    private List<GroupCategoryCommonPojo> getGroupList() {
        if (TextUtils.isEmpty(mCateId)) {
            return new ArrayList<GroupCategoryCommonPojo>();
        }
        if (groupListMap.containsKey(mCateId)) {
            return groupListMap.get(mCateId);
        }
        groupListMap.put(mCateId, new ArrayList<GroupCategoryCommonPojo>());
        return groupListMap.get(mCateId);
    }

    /**
     * Sorts the current cached list in place and marks it sorted, so filterGroupList skips sorting
     * it again.
     */
    private void sort() {
        SortUtils.PinyinComparator spinyinComparator = SortUtils.getSpinyinComparator();
        Collections.sort(getGroupList(), spinyinComparator); //排序
        hasSort = true;
    }

    /**
     * A null key becomes "", which sends filterGroupList down its branch that returns the whole
     * list.
     */
    private String upperCaseFilter(String text) {
        if (text == null) {
            return "";
        }
        return text.toUpperCase();
    }

    public void fillPinyin(){
        PalLog.d(TAG, "fillPinyin");
        // An empty list leaves hasFillPinyin false, so the next filter call tries again.
        if (getGroupList() == null || getGroupList().size() == 0) {
            PalLog.d(TAG, "fillPinyin mAllGroupList is null>warn!");
            return;
        }
        int allCount = getGroupList().size();
        for (int i = 0; i < allCount; i++) {
            GroupCategoryCommonPojo pojo = getGroupList().get(i);
            // Fills pinyin data for each entry from its name; the search below reads each pojo's
            // pinyin and firstSpell fields.
            SortUtils.fillOneData(pojo, pojo.getName());
        }
        this.hasFillPinyin = true;
    }

    public void filterGroupList(final String s){
        // With nothing loaded the view gets null rather than an empty list.
        if (getGroupList().size() == 0) {
            PalLog.d(TAG, "filterGroupList mAllGroupList is null>warn!");
            if (mView != null) {
                mView.filterGroupListResult(null);
            }
            return;
        }
        // For example, input "ab" becomes "AB". The name is compared without any case change, so a
        // name matches only if it contains the upper-cased text itself.
        final String key = upperCaseFilter(s);
        if (TextUtils.isEmpty(key)) {
            if (mView != null) {
                mView.filterGroupListResult(getGroupList());
            }
            return;
        }
        // Pinyin filling and sorting run here on the caller's thread, before the background search
        // starts.
        if(!GroupSearchPresenter.this.hasFillPinyin){
            fillPinyin();
        }
        if(!GroupSearchPresenter.this.hasSort){
            sort();
        }
        // The background thread searches a copy, so queryGroupList can clear or refill the cached
        // list on the UI thread without disturbing the loop.
        final List<GroupCategoryCommonPojo> groupList = new ArrayList<>(getGroupList());
        Task.call(new Callable<List<GroupCategoryCommonPojo>>() {
            @Override
            public List<GroupCategoryCommonPojo> call() throws Exception {

                List<GroupCategoryCommonPojo> list = new ArrayList<>();
                for (int i = 0; i < groupList.size(); i++) {
                    GroupCategoryCommonPojo pojo = groupList.get(i);
                    String name = pojo.getName();
                    String pinyin = pojo.pinyin;
                    String firstSpell = pojo.firstSpell;
                    // An entry matches if its name, pinyin or first spelling contains the key; for
                    // example, key "AB" matches pinyin "XABY". The order of the sorted copy is
                    // kept.
                    if ((!TextUtils.isEmpty(name) && name.contains(key))
                            || (!TextUtils.isEmpty(pinyin) && pinyin.contains(key))
                            || (!TextUtils.isEmpty(firstSpell) && firstSpell.contains(key))) {
                        list.add(pojo);
                    }
                }
                return list;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupCategoryCommonPojo>, Void>() {
            @Override
            public Void then(Task<List<GroupCategoryCommonPojo>> task) {
                // If the search threw, the view falls back to the unfiltered list.
                if (task.getError() == null) {
                    List<GroupCategoryCommonPojo> list = task.getResult();
                    if (mView != null) {
                        mView.filterGroupListResult(list);
                    }
                } else {
                    if (mView != null) {
                        mView.filterGroupListResult(GroupSearchPresenter.this.getGroupList());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void queryGroupList(final String cateid) {
        Task.call(new Callable<List<GroupCategoryCommonPojo>>() {
            @Override
            public List<GroupCategoryCommonPojo> call() throws Exception {
                GroupCategoryBizImpl groupCategoryBizImpl = BizFactory.getBizImpl(GroupCategoryBizImpl.class);
                List<GroupCategoryCommonPojo> list = null;
                // An empty id gives a null result with no error. The continuation then sets
                // mCateId to empty, and the view receives an empty list that is not stored.
                if (TextUtils.isEmpty(cateid)) {
                    return null;
                }
                else if (ALL_GROUP.equals(cateid)) {
                    list = groupCategoryBizImpl.queryAllGroupList();
                } else{
                    list = groupCategoryBizImpl.queryGroupCommonListByParentId(cateid);
                }
                return list;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupCategoryCommonPojo>, Void>() {
            @Override
            public Void then(Task<List<GroupCategoryCommonPojo>> task) {
                Exception error = task.getError();
                if (error == null) {
                    // The id changes only after a successful load, so a failed query keeps the
                    // previous id and list.
                    mCateId = cateid;
                    List<GroupCategoryCommonPojo> list = task.getResult();
                    hasFillPinyin = false;
                    hasSort = false;
                    // The cached list is cleared and refilled in place rather than replaced. Both
                    // flags are reset first, so the pinyin filling and sorting below start fresh.
                    getGroupList().clear();
                    if (list != null) {
                        getGroupList().addAll(list);
                    }
                    fillPinyin();
                    sort();
                    if(mView!=null){
                        mView.queryGroupListSuccess(getGroupList());
                    }
                } else {
                    PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(error));
                    if (mView != null) {
                        mView.queryGroupListFailed();
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
