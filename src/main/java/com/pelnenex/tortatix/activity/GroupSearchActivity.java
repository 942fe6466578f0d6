/*
 * Lists the user's groups and narrows them as the user types. initData creates the presenter and
 * asks it for the full list with the argument "-1". Results come back through the presenter
 * callbacks, which hand each list to setAdapter and show the no-result text when the list is null
 * or empty. Each text change sends the current search text to the presenter. When a fresh full
 * list arrives and the box is not empty, it is filtered again at once, so a reload or a group name
 * change keeps the user's filter. Tapping a row opens that group's chat.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.GroupSearchAdapter;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.GroupSearchPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ClearEditText;
import com.pelnenex.tortatix.view.RecyclerViewDivider;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GroupSearchActivity extends BaseActivity implements GroupSearchAdapter.OnItemClickListener {
    public static final String SEARCH_CATE_ID = "search_cate_id";

    private ClearEditText mClearEditText;
    private TextView mNoResultTextView;
    private GroupSearchAdapter mGroupSearchAdapter;
    private RecyclerView mRecyclerView;
    public GroupSearchPresenter mGroupSearchPresenter;
    /**
     * When true, rows are marked against SelectUserMemory on every list update. The adapter reads
     * its select mode from this flag only when the adapter is first built.
     */
    public boolean isSelectGroup = false;

    /**
     * Marks each group in place: selected when its id is in SelectUserMemory or when that id is
     * not cancelable, otherwise unselected. For example, an id missing from the list but not
     * cancelable still shows as selected. A null list is only logged.
     */
    private void checkSelectlist(List<GroupCategoryCommonPojo> list) {
        if (list == null) {
            PalLog.e(TAG, "chectSelect:mLocalContactList is null>error!");
            return;
        }
        int len = list.size();
        for (int i = 0; i < len; i++) {
            String contactId = list.get(i).getId();

            if (SelectUserMemory.isInList(contactId)) {
                list.get(i).isSelect = true;
            } else {
                if (!SelectUserMemory.isCanCelable(contactId)) {
                    list.get(i).isSelect = true;
                } else {
                    list.get(i).isSelect = false;
                }
            }
        }
    }

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityNoAnim(context, GroupSearchActivity.class, null);
    }

    /**
     * Suppresses the exit transition, matching the no-animation entry in gotoThisPage.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDefaultFinishAnimation = false;
        initView();
        initData();
    }

    /**
     * Protected so a subclass can supply its own title; initView passes the result to setMidText.
     */
    protected String getMidText() {
        return getString(R.string.group);
    }

    private void initView() {
        setMidText(this.getMidText());
        setContentView(R.layout.page_group_search);
        mNoResultTextView = findViewById(R.id.tv_no_result);
        initRecyclerView();
        initClearEditText();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler));
    }

    private void initClearEditText() {
        mClearEditText = (ClearEditText) this.findViewById(R.id.edit_filter);

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every change, including deletions down to an empty string, which is passed
            // to the presenter like any other filter.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterGroupList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        showSoftKeyBoard(mClearEditText);
    }

    /**
     * The presenter must exist before queryGroupList runs, because that method calls it without a
     * null check.
     */
    protected void initData() {
        initGroupSearchPresenter();
        this.queryGroupList();
    }

    /**
     * Reloads the full list when a group is renamed; the success callback then reapplies any typed
     * filter, so the new name is matched too.
     */
    public void onEventMainThread(EBGroupNameChanged event) {
        queryGroupList();
    }

    private void initGroupSearchPresenter() {
        mGroupSearchPresenter = new GroupSearchPresenter(new GroupSearchPresenter.GroupSearchView() {
            // Shows the whole list first and then, when the box holds text, starts a filter whose
            // result replaces it through filterGroupListResult.
            @Override
            public void queryGroupListSuccess(List<GroupCategoryCommonPojo> groupCategoryPojoList) {
                PalLog.d(TAG, "queryAllGroupListSuccess");
                setAdapter(groupCategoryPojoList);
                setEmptyViewVisible(groupCategoryPojoList);
                String filterStr = mClearEditText.getText().toString();
                if (!StringUtils.isEmpty(filterStr)) {
                    filterGroupList(filterStr);
                }
            }

            // A failed query only logs, so the list and the empty view keep their previous state.
            @Override
            public void queryGroupListFailed() {
                PalLog.d(TAG, "queryAllGroupListFailed");
            }

            @Override
            public void filterGroupListResult(List<GroupCategoryCommonPojo> filterGroupCategoryPojoList) {
                PalLog.d(TAG, "filterGroupListResult");
                setAdapter(filterGroupCategoryPojoList);
                setEmptyViewVisible(filterGroupCategoryPojoList);
            }
        });
    }

    /**
     * Builds the adapter only on first use, so select mode and the click listener are set once.
     * Each call then marks rows when in select mode and replaces the adapter data, followed by a
     * full redraw.
     */
    private void setAdapter(List<GroupCategoryCommonPojo> groupCategoryPojoList) {
        if (mGroupSearchAdapter == null) {
            mGroupSearchAdapter = new GroupSearchAdapter(this);
            mGroupSearchAdapter.setSelectMode(isSelectGroup);
            mGroupSearchAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mGroupSearchAdapter);
        }
        if (isSelectGroup) {
            checkSelectlist(groupCategoryPojoList);
        }
        mGroupSearchAdapter.setData(groupCategoryPojoList);
        mGroupSearchAdapter.notifyDataSetChanged();
    }

    /**
     * A null list and an empty list both show the no-result text.
     */
    private void setEmptyViewVisible(List<GroupCategoryCommonPojo> groupCategoryPojoList) {
        if (groupCategoryPojoList == null || groupCategoryPojoList.size() == 0) {
            mNoResultTextView.setVisibility(View.VISIBLE);
        } else {
            mNoResultTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the chat for the tapped group using its type, id and name.
     */
    public void onItemClick(GroupCategoryCommonPojo data, int position) {
        PalLog.d(TAG, "onItemClick");
        GroupChatActivity.gotoGroupChatActi(this, data.getGroupType(), data.getId(), data.getName());
    }

    public void queryGroupList() {
        PalLog.d(TAG, "queryAllGroupList");
        mGroupSearchPresenter.queryGroupList("-1");
    }

    public void filterGroupList(String filterStr) {
        PalLog.d(TAG, "filterGroupList");
        mGroupSearchPresenter.filterGroupList(filterStr);
    }

    /**
     * Redraws the current rows without new data, and does nothing before the first result has
     * created the adapter.
     */
    public void notifyData() {
        if (mGroupSearchAdapter != null) {
            mGroupSearchAdapter.notifyDataSetChanged();
        }
    }
}
