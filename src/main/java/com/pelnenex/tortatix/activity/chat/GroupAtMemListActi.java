/*
 * Shows the members of one group, minus the current user, so one can be picked for an @ mention,
 * with a 所有人 entry at the top when the admin level passed in is not 0. The page is opened through
 * gotoThisPage, which stores the selection callback in a static field that finish clears. The
 * presenter supplies member lists from the local database and from the network; each arrival is
 * merged into the raw list, stripped of the self entry and shown through the current search text.
 * Searching by name, full pinyin or initials runs as a background task, and a generation counter
 * drops results that a newer search has overtaken. Picking a row invokes the callback and then
 * posts an event that finishes the page.
 */
package com.pelnenex.tortatix.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.adapter.GroupMemWithHeadAdapter;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.eventbus.EBFinishSelectAtMemberActivity;
import com.pelnenex.tortatix.eventbus.EBSelectAtMember;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.GroupAtMemberPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PinyinTool;
import com.pelnenex.tortatix.view.ClearEditText;

import bolts.Continuation;
import bolts.Task;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class GroupAtMemListActi extends BaseActivity implements GroupAtMemberPresenter.GroupAtMemberViewer {

    public static final String ADMIN_LEVEL = "admin_level";
    public static final int REQUEST_CODE = 0x01;

    public static final int RESULT_CODE =0x01;


    /**
     * Bundle key for the group code that getIntentParams reads and that initData hands to the
     * presenter.
     */
    private static final String REMOTE_CODE = "remote_code";
    public static final String AT_USER_NAME = "at_user_name";

    private GroupAtMemberPresenter mGroupAtMemberPresenter;

    private ClearEditText mFilterEditText;
    private ListView mListView;

    private GroupMemWithHeadAdapter mGroupMemWithHeadAdapter;

    /**
     * Members as last received from the presenter, minus the self entry; addAtAllItem and
     * removeAtAllItem edit this list in place, so it may also hold the 所有人 entry at index 0.
     */
    private List<GroupUserRelate> mRawGroupMemWithoutSelfList = new ArrayList<>();

    /**
     * 排除了自己的群员列表
     */
    private List<GroupUserRelate> mGroupMemWithoutSelfList = new ArrayList<>();

    private String mRemoteCode;

    /**
     * 0 means no 所有人 entry is offered and any other value adds it; it stays 0 when the intent
     * carries no extras.
     */
    private int mAdminLevel;

    private RelativeLayout mCancelLayout;

    /**
     * Counts filter calls; a background filter result is shown only if no later call was made.
     */
    private int mFilterGeneration;

    /**
     * Static so the caller's callback reaches the activity instance that the intent creates; each
     * gotoThisPage call replaces it and finish sets it to null, so a selection made after that
     * reaches no callback.
     */
    private static SelectCallBack sSelectCallBack;

    /**
     * 回调模式，以传递联系人对象。
     */
    public interface SelectCallBack {
        void onCaSelectMemberCallBack(String remoteCode, GroupUserRelate mGroupUserRelate);
    }

    /**
     * Use this rather than starting the activity directly, because this is the call that sets the
     * callback a selection is delivered to.
     */
    public static void gotoThisPage(Context mContext, String remoteCode, int adminLevel, SelectCallBack mSelectCallBack) {

        Bundle bundle = new Bundle();
        bundle.putString(REMOTE_CODE, remoteCode);
        bundle.putInt(ADMIN_LEVEL, adminLevel);

        sSelectCallBack = mSelectCallBack;//缓存此处传递过来的变量
        GotoUtil.goToActivityFromRight2Left(mContext, GroupAtMemListActi.class, bundle);

    }

    /**
     * 跳转到本页以@群成员
     */
    public static void gotoThisPageForAt(Context mContext, String remoteCode, int adminLevel) {

        CallBackAtMemberImpl mSelectCallBack = new CallBackAtMemberImpl();
        gotoThisPage(mContext, remoteCode, adminLevel, mSelectCallBack);

    }

    /**
     * 发送EBSelectAtMember事件
     */
    private static class CallBackAtMemberImpl implements SelectCallBack {

        @Override
        public void onCaSelectMemberCallBack(String remoteCode, GroupUserRelate mGroupUserRelate) {

            // For the 所有人 entry only the code and group name were set, so the nickname carries no
            // value set by this class.
            EBSelectAtMember selectMemberEvent = new EBSelectAtMember(remoteCode, mGroupUserRelate.getUserGroupName(), mGroupUserRelate.getNickname(), mGroupUserRelate.getCode());
            EventBus.getDefault().post(selectMemberEvent);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initData, which passes mRemoteCode to both presenter requests.
        getIntentParams();

        // initView runs before initData because the presenter's callbacks read mFilterEditText and
        // showGroupMemListView needs mListView.
        initView();
        initData();


    }

    private void getIntentParams(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRemoteCode = bundle.getString(REMOTE_CODE);
            mAdminLevel = bundle.getInt(ADMIN_LEVEL);
        }
    }

    /**
     * Runs on the main thread for each EBFinishSelectAtMemberActivity posted, including the one
     * the item click posts after a selection.
     */
    public void onEventMainThread(EBFinishSelectAtMemberActivity mEBFinishSelectAtMemberActivity) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Dropping the static reference means the caller's callback is not held once the page
        // closes.
        sSelectCallBack = null;
    }

    private void initView() {

        setContentView(R.layout.page_group_at_mem_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        View titleView = inflater.inflate(R.layout.view_search_title_bar, null);
        replaceTitleBar(titleView);

        View rootView = titleView.findViewById(R.id.id_ll_search_root_view);
        rootView.setBackgroundResource(R.color.white);
        View lineView = titleView.findViewById(R.id.view_line);
        lineView.setVisibility(View.GONE);

        mCancelLayout = (RelativeLayout) titleView.findViewById(R.id.rightLayout);
        // Clicks on the cancel area reach onClick, which finishes the page.
        mCancelLayout.setOnClickListener(this);

        mFilterEditText = (ClearEditText) titleView.findViewById(R.id.edit_filter);
        mFilterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit filters the raw list rather than the shown one, so deleting characters
                // widens the result again.
                filterGroupMemberList(mRawGroupMemWithoutSelfList, s.toString());

            }
        });

        mListView = (ListView) findViewById(R.id.listView_group_member);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows that report a negative id are ignored; otherwise the id, not the position,
                // is the index into the shown list.
                if (id <= -1) {
                    return;
                }
                int realPosition = (int) id;
                PalLog.d(TAG, "group members item click realPosition=" + realPosition);

                if (mGroupMemWithoutSelfList != null && mGroupMemWithoutSelfList.size() > 0) {
                    // The shown list holds the filtered members, or the 所有人 entry first when it is
                    // present, so the picked object matches what the row displays.
                    GroupUserRelate mGroupUserRelate = mGroupMemWithoutSelfList.get(realPosition);
                    if (mGroupUserRelate != null) {

                        // The callback runs before the finish event is posted, because finish sets
                        // sSelectCallBack to null.
                        if (sSelectCallBack != null) {
                            //回调,传出选中的成员
                            sSelectCallBack.onCaSelectMemberCallBack(mRemoteCode, mGroupUserRelate);
                        }
                        //结束这个Activity
                        EventBus.getDefault().post(new EBFinishSelectAtMemberActivity());

                    }
                }
            }
        });

    }

    private void initData() {
        mGroupAtMemberPresenter = new GroupAtMemberPresenter(this);
        mGroupAtMemberPresenter.getDBGroupMemberListWithoutSelf(mRemoteCode, true);
        mGroupAtMemberPresenter.getNetGroupMemberListWithoutSelf(this, mRemoteCode, true);

    }


    @Override
    public void getGroupMemberSuccess(List<GroupUserRelate> groupUserRelateList, boolean isHeadmaster) {

        // Incoming data replaces the raw list only when isHeadmaster is true or the raw list is
        // still empty; otherwise the arrival is ignored. Example: a first call with 5 members
        // fills the list, and a later call with isHeadmaster false and 6 members leaves the 5 in
        // place.
        if (isHeadmaster || !ListUtil.isListAvailable(mRawGroupMemWithoutSelfList)) {
            mRawGroupMemWithoutSelfList.clear();
            if (ListUtil.isListAvailable(groupUserRelateList)) {
                mRawGroupMemWithoutSelfList.addAll(groupUserRelateList);
            }
        }

        // The self entry is stripped after every arrival because a replacement list brings it
        // back.
        if (ListUtil.isListAvailable(mRawGroupMemWithoutSelfList)) {
            // 只移除第一个与自己相同的成员
            Iterator<GroupUserRelate> iterator = mRawGroupMemWithoutSelfList.iterator();
            while (iterator.hasNext()) {
                GroupUserRelate groupUserRelate = iterator.next();
                if (TextUtils.equals(groupUserRelate.getCode(), MemoryMgr.getInstance().getSelfCode())) {
                    iterator.remove();
                    break;
                }
            }
        }

        // The list is shown with whatever text the search box currently holds.
        filterGroupMemberList(mRawGroupMemWithoutSelfList, mFilterEditText.getText().toString());

    }

    @Override
    public void getGroupMemberError(String errorMsg) {
    }

    /**
     * With an empty list or an empty filter, the 所有人 entry is ensured at index 0 of the passed
     * list and that list is shown at once on the calling thread. With a filter, the entry is
     * removed, a copy is matched on a background thread, and the result is shown on the UI thread
     * only if mFilterGeneration still equals this call's number.
     */
    private void filterGroupMemberList(final List<GroupUserRelate> groupUserRelateList, final String filter) {

        PalLog.d(TAG, "filterGroupMemberList");
        // Incremented on every call, including the immediate paths, so clearing the box while a
        // background match runs also discards that match. Example: typing "a" then "ab" gives
        // generations 1 and 2; if the "a" task finishes last it sees 2 and shows nothing.
        final int generation = ++mFilterGeneration;
        if (groupUserRelateList == null || groupUserRelateList.size() == 0) {
            PalLog.d(TAG, "filterGroupMemberList groupUserRelateList为空");
            addAtAllItem(groupUserRelateList);
            showGroupMemListView(groupUserRelateList);
            return;
        }

        if (TextUtils.isEmpty(filter)) {
            addAtAllItem(groupUserRelateList);
            showGroupMemListView(groupUserRelateList);

        } else {
            // Tasks are never cancelled, but only the result of the latest call is shown.
            // The entry is removed from the shared list itself, so "所有人" never appears
            // among filtered results. It returns when the filter is emptied.
            removeAtAllItem(groupUserRelateList);
            // The background task reads this copy, so later UI-thread edits to the raw list, such
            // as 所有人 being added back, do not change the list it iterates.
            final List<GroupUserRelate> memberSnapshot = new ArrayList<>(groupUserRelateList);
            Task.call(new Callable<List<GroupUserRelate>>() {
                @Override
                public List<GroupUserRelate> call() throws Exception {

                    // Matching is case-insensitive substring search: a member qualifies when the
                    // filter occurs in the group name, its full pinyin or its initials. Example:
                    // filter "zs" matches a member whose initials are "zs" even if neither the
                    // name nor the full spelling contains it.
                    String filterStr = filter.toLowerCase();
                    List<GroupUserRelate> groupMemberListFilter = new ArrayList<>();

                    PinyinTool tool = new PinyinTool();
                    int groupMemListSize = memberSnapshot.size();
                    for (int i = 0; i < groupMemListSize; i++) {

                        GroupUserRelate relate = memberSnapshot.get(i);
                        // Members with no group name are skipped, so they never appear in filtered
                        // results.
                        if (null == relate.getUserGroupName()) {
                            continue;
                        }
                        String userGroupName = relate.getUserGroupName();        //昵称


                        //判断昵称，全拼，简拼，是否包含输入的字
                        String fullPinYinStr = "";
                        // A failed conversion leaves the string empty, and an empty string cannot
                        // contain the non-empty filter used on this path.
                        try {
                            fullPinYinStr = tool.toPinYin(userGroupName).toLowerCase();
                        } catch (Exception e) {

                        }
                        String simplePinYinStr = "";
                        try {
                            simplePinYinStr = tool.getFirstSpell(userGroupName).toLowerCase();
                        } catch (Exception e) {

                        }

                        if (userGroupName.toLowerCase().contains(filterStr) || fullPinYinStr.contains(filterStr) || simplePinYinStr.contains(filterStr)) {
                            groupMemberListFilter.add(relate);
                        }
                    }

                    return groupMemberListFilter;
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupUserRelate>, Void>() {
                @Override
                public Void then(Task<List<GroupUserRelate>> groupMemListFilterBackgroundTask) {

                    // This runs on the UI thread, where mFilterGeneration is also incremented, so
                    // the comparison sees every call made before it.
                    if (generation != mFilterGeneration) {
                        return null;
                    }
                    // If the background task threw, getResult returns null and
                    // showGroupMemListView shows an empty list.
                    List<GroupUserRelate> groupMemberListFilter = groupMemListFilterBackgroundTask.getResult();
                    showGroupMemListView(groupMemberListFilter);

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightLayout:
                finish();
                break;
        }
    }

    /**
     * Copies into mGroupMemWithoutSelfList, the adapter's backing list, instead of giving the
     * adapter a new list; the adapter is created on the first call and only notified after that.
     * Null or empty input clears the shown list.
     */
    private void showGroupMemListView(List<GroupUserRelate> groupMemListFilter) {

        mGroupMemWithoutSelfList.clear();
        if (groupMemListFilter != null && groupMemListFilter.size() > 0) {

            mGroupMemWithoutSelfList.addAll(groupMemListFilter);
        }

        if (mGroupMemWithHeadAdapter == null) {
            mGroupMemWithHeadAdapter = new GroupMemWithHeadAdapter(this, mGroupMemWithoutSelfList);
            mListView.setAdapter(mGroupMemWithHeadAdapter);
        } else {
            mGroupMemWithHeadAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 添加“所有人”选项，条件：管理级别不为0且列表首项不是“所有人”
     */
    private void addAtAllItem(List<GroupUserRelate> groupUserRelateList) {
        if (null == groupUserRelateList) {
            groupUserRelateList = new ArrayList<>();
        }
        if (0 == mAdminLevel) {
            return;
        }

        // Checking index 0 stops repeated calls, one per member arrival and one for each time the
        // filter becomes empty, from stacking several entries.
        if (isAtAllExist(groupUserRelateList)) {
            return;
        }
        // The entry is recognised only by code "000000" at index 0, so isAtAllExist and
        // removeAtAllItem depend on it staying first.
        GroupUserRelate userRelate = new GroupUserRelate();
        userRelate.setCode("000000");
        userRelate.setUserGroupName("所有人");
        groupUserRelateList.add(0, userRelate);

    }

    /**
     * 是否存在“所有人”选项
     */
    private boolean isAtAllExist(List<GroupUserRelate> userRelateList) {
        // Only index 0 is examined; an entry with that code anywhere else in the list is not
        // detected.
        if (userRelateList.size() < 1) {
            return false;
        }
        if ("000000".equals(userRelateList.get(0).getCode())) {
            return true;
        }
        return false;
    }

    /**
     * Removes index 0 only when it is the 所有人 entry, so a list without one is left unchanged.
     */
    private void removeAtAllItem(List<GroupUserRelate> groupUserRelateList) {
        if (null == groupUserRelateList) {
            groupUserRelateList = new ArrayList<>();
        }

        if (isAtAllExist(groupUserRelateList)) {
            groupUserRelateList.remove(0);
        }
    }

}
