/*
 * Searches public groups by name on the server and lists the results. onCreate builds a custom
 * title bar with a search box, then the content view with the list and a no-result label, then the
 * PublicGroupPresenter. onResume runs a search with the current box text, and the keyboard's
 * search action runs one too. Results come back through the presenter's view callbacks, which
 * close the progress dialog and fill the adapter.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.activity.adapter.search.SearchPublicGroupAdapter;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.presenter.group.PublicGroupPresenter;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.view.ClearEditText;
import com.pelnenex.tortatix.view.RecyclerViewDivider;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.List;

/**
 * 公开群搜索界面
 *
 */
public class SearchPublicGroupActivity extends KeyBoardControlActi {
    /**
     * Search box inside the custom title bar; set by initTitleBar and read by refreshSearch.
     */
    ClearEditText mFilterEditText;
    PublicGroupPresenter mPublicGroupPresenter;
    SearchPublicGroupAdapter mSearchPublicGroupAdapter;
    RecyclerView mRecyclerView;
    TextView mNoResultTextView;

    /**
     * Opens the page with an empty bundle; the page reads no extras.
     */
    public static void gotoThisPage(Context context) {
        Bundle bundle = new Bundle();
        GotoUtil.goToActivityFromRight2Left(context, SearchPublicGroupActivity.class, bundle);
    }


    private void initTitleBar() {
        View titleView = LayoutInflater.from(this).inflate(R.layout.view_search_title_bar, null);
        // The inflated bar replaces the default title bar, and taps on its right layout go to this
        // activity's own click handler.
        replaceTitleBar(titleView);
        // 为右布局增加点击事件
        titleView.findViewById(R.id.rightLayout).setOnClickListener(this);
        // 没有底线
        titleView.findViewById(R.id.view_line).setVisibility(View.GONE);
        /**
         * 取消文字
         */

        TextView cancelTextView = (TextView) titleView.findViewById(R.id.rightTextView);
        // The right-hand text acts as cancel and leaves the page through clickBack.
        cancelTextView.setTextColor(getResources().getColor(R.color.text_blue));
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        mFilterEditText = (ClearEditText) titleView.findViewById(R.id.edit_filter);
        mFilterEditText.setHint(R.string.search_group_hint);
        mFilterEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mFilterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action starts a query: a progress dialog opens, the keyboard
                // hides and the trimmed box text is sent. Returning false reports the action as
                // not consumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showProgressDialog("");
                    hideSoftInputFromWindow();
                    triggerRefreshSearch();
                }

                return false;
            }
        });
    }

    private void initView() {
        // Despite the name titleView, this is the page's content layout, which holds the list and
        // the no-result label.
        View titleView = LayoutInflater.from(this).inflate(R.layout.activity_public_group_search_page, null);
        initRecycleView(titleView);
        initNoResult(titleView);


        setContentView(titleView);
    }

    private void initNoResult(View view) {
        mNoResultTextView = view.findViewById(R.id.tv_no_result);
    }

    private void initRecycleView(View titleView) {
        mRecyclerView = titleView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        // 设置divider
        RecyclerViewDivider defaultItemDecoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler);
        mRecyclerView.addItemDecoration(defaultItemDecoration);
    }

    private void refreshSearch() {
        // If the presenter or search box is missing there is nothing to query, so the dialog is
        // closed in case the search action opened it.
        if (mPublicGroupPresenter == null || mFilterEditText == null) {
            dismissProgressDialog();
            return;
        }
        Editable editable = mFilterEditText.getText();
        // A null Editable becomes an empty name, and surrounding spaces are trimmed, so "  abc "
        // searches for "abc".
        String nameStr = editable == null ? "" : editable.toString().trim();

        mPublicGroupPresenter.getNetPublicGroup(this, nameStr);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the title bar creates mFilterEditText, and the content view creates
        // mRecyclerView and mNoResultTextView, before the presenter can deliver results into them.
        super.onCreate(savedInstanceState);
        initTitleBar();
        initView();
        initPresenter();
    }

    private void initPresenter() {

        // The presenter is built once; both result callbacks close the progress dialog, but only a
        // successful result touches the list.
        if (mPublicGroupPresenter == null) {
            mPublicGroupPresenter = new PublicGroupPresenter(new PublicGroupPresenter.PublicGroupView() {
                @Override
                public void getNetPublicGroup(List<Group> list) {
                    dismissProgressDialog();
                    addData(list);
                }

                @Override
                public void getNetPublicGroupFail() {
                    dismissProgressDialog();
                }

                @Override
                public void isShowPublicGroup(boolean isShow, App appConfig) {
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs a search each time the page comes to the foreground, including its first display,
        // so the list follows the current box text.
        refreshSearch();
    }

    private void addData(List<Group> list) {
        // The adapter is attached on the first result rather than in initRecycleView, so the list
        // has no adapter until a search returns.
        if (mSearchPublicGroupAdapter == null) {
            mSearchPublicGroupAdapter = new SearchPublicGroupAdapter(this);
            mRecyclerView.setAdapter(mSearchPublicGroupAdapter);
        }
        // The no-result label shows when ListUtil reports the list as unavailable and hides
        // otherwise; the list is passed to the adapter either way.
        if (!ListUtil.isListAvailable(list)) {
            mNoResultTextView.setVisibility(View.VISIBLE);
        } else {
            mNoResultTextView.setVisibility(View.GONE);
        }
        mSearchPublicGroupAdapter.setData(list);
        mSearchPublicGroupAdapter.notifyDataSetChanged();

    }

    /**
     * Runs the same search as onResume.
     */
    private void triggerRefreshSearch() {
        refreshSearch();
    }
}
