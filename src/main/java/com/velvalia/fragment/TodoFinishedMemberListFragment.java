/*
 * Shows a list of partners in a RecyclerView, with an empty-state text when there are none.
 * setMemberData stores the source list, the selected code and the edit mode, and refreshes at once
 * only while resumed. Otherwise dataLoaded stays false and the next onResume refreshes.
 * refreshList copies the source into shownMembers and pushes all three values into the adapter.
 */
package com.velvalia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.velvalia.model.Partner;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import app.todo.adapter.PartnerAdapter;

public class TodoFinishedMemberListFragment extends BaseFragment {
    /**
     * Set in onResume and cleared in onStop, so a fragment that is paused but not stopped still
     * counts as resumed.
     */
    protected boolean resumed = false;
    private boolean dataLoaded = false;

    private List<Partner> memberSource; //保存数据
    private PartnerAdapter.OnPartnerActionListener itemListener;
    /**
     * refreshList refills this list in place; while no source has been set, it keeps its current
     * contents.
     */
    private List<Partner> shownMembers = new ArrayList<>();  //只展示的时候，更新这个
    private String memberTag;
    private boolean editMode;

    private RecyclerView recyclerView;
    private TextView noDataView;
    private PartnerAdapter adapter;


    @Override
    public void onCreate(View view, Bundle savedInstanceState) {
        // initView must run first, because it creates the adapter and noDataView that the later
        // steps use.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // dataLoaded is set when data arrives while resumed and cleared when it arrives
        // otherwise. While it is unset, every resume refreshes.
        if (!dataLoaded) {
            refreshList();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }


    private void updateAdapter() {
        if (adapter == null) return;
        adapter.setPartners(shownMembers);
        adapter.setSelectedMemberCode(memberTag);
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
    }


    /**
     * Needs initView to have run, since noDataView is used without a null check.
     */
    private void refreshList() {
        if (memberSource != null) {
            shownMembers.clear();
            shownMembers.addAll(memberSource);
        }
        if (!ListUtil.isListAvailable(shownMembers)) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(getEmptyMessageResId());
        } else {
            noDataView.setVisibility(View.GONE);
        }
        updateAdapter();

    }


    private void initData() {
        updateAdapter();
    }

    private void initView() {
        setContentView(R.layout.fragment_read_member_list);
        setTitleBarVisible(View.GONE);

        noDataView = (TextView) findViewById(R.id.id_tv_read_member_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.id_recycler_read_member_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(null);

        adapter = new PartnerAdapter(getActivity());
        adapter.setShowAddItem(false);
        // The listener is read only here, so setItemListener must be called before onCreate for
        // the rows to get it.
        adapter.setListener(itemListener);
        recyclerView.setAdapter(adapter);
    }

    protected int getEmptyMessageResId(){
        return R.string.todo_list_has_no_finish_member;
    }

    public void setMemberData(List<Partner> member, String memberTag, boolean editMode) {
        memberSource = member;
        this.memberTag = memberTag;
        this.editMode = editMode;
        if (resumed) {
            refreshList();
        }
        // Data arriving while stopped leaves this false, so the next resume shows it; data
        // arriving while resumed sets it true, so later resumes skip the refresh.
        dataLoaded = resumed;
    }
    public void setItemListener(PartnerAdapter.OnPartnerActionListener itemListener) {
        this.itemListener =itemListener;
    }

}
