/*
 * Shows the users and sub-departments under parentId for picking members, and keeps each user
 * row's isSelect flag in step with the shared SelectUserMemory state. The adapter is built only
 * when the first non-empty addData arrives, so checkSelect does nothing before then. The
 * selection-related event handlers call checkSelect again and redraw the list. Tapping a user row
 * commits the current selection through a SelectUserCommitPresenter that is created on first use.
 * Department rows go to the inherited mJumpToNewPageListener.
 */
package com.pelnenex.tortatix.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectOnlyOneChanged;
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect;
import com.pelnenex.tortatix.fragment.adapter.SelectTeamMemberAdapter;
import com.pelnenex.tortatix.inter.team.OnTeamItemClickListener;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.model.team.TeamUserInfo;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.util.List;

public class SelectTeamMemberListFragment extends BaseTeamMemberListFragment{

    XListView mXLvTeamList;
    private TextView teamMeberEmptyTextView;
    SelectTeamMemberAdapter mAdapter;

    private SelectUserCommitPresenter commitPresenter;

    @Override
    public void initView() {
        super.initView();
        // Reuses the contacts member-list layout. No adapter is attached here; addData creates it
        // when the first data arrives.
        setContentView(R.layout.fragment_contacts_team_member_list);
        mXLvTeamList = (XListView) findViewById(R.id.xlv_team_list);
        teamMeberEmptyTextView = (TextView) findViewById(R.id.tv_team_msg_empty);

        mXLvTeamList.setFooterDividersEnabled(false);
        mXLvTeamList.setPullRefreshEnable(true);
        mXLvTeamList.setPullLoadEnable(false);
        mXLvTeamList.setXListViewListener(this);
        mXLvTeamList.setTimeLinearLayout(View.GONE);

        mXLvTeamList.setPullLoadEnable(false);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        super.initListener();
    }


    @Override
    public void addData(List<Object> data) {
        super.addData(data);

        // Null or empty data shows the empty message and clears old rows, but keeps the adapter so
        // later data reuses it.
        if(!ListUtil.isListAvailable(data)){
            teamMeberEmptyTextView.setVisibility(View.VISIBLE);
            if(mAdapter != null){
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }

        teamMeberEmptyTextView.setVisibility(View.GONE);
        if(mAdapter == null){
            // The adapter must exist before initAdapter, which attaches listeners to it. It is
            // attached to the list only once.
            mAdapter = new SelectTeamMemberAdapter(getActivity(),parentId);
            initAdapter();
            mXLvTeamList.setAdapter(mAdapter);
        }

        PalLog.e(TAG,"SelectTeamMemberListFragment:addData:");
        mAdapter.clear();
        mAdapter.addCollection(data);

        // Marks the freshly loaded UserInDeptPojo rows from the selections held in
        // SelectUserMemory before redrawing.
        checkSelect();

        notifyDataChange();
    }

    private void initAdapter(){
        mAdapter.setItemClickListener(new OnTeamItemClickListener() {
            @Override
            public void onUserItemClick(int position, TeamUserInfo info) {

            }

            @Override
            public void onDeptItemClick(int position, TeamCategoryInfo info) {
                if(mJumpToNewPageListener != null){
                    mJumpToNewPageListener.onJumpToNewPage(info);
                }
            }
        });

        // User taps are handled by this second listener, which commits at once; the generic
        // listener's user callback does nothing.
        mAdapter.setUserItemClickListener(new SelectTeamMemberAdapter.OnUserItemClickListenter() {
            @Override
            public void onItemClick(int position, TeamUserInfo info) {
                commitUserList();
            }
        });
    }



    @Override
    public void onLoadFinish() {
        mXLvTeamList.setRefreshTime(RefreshTime.getRefreshTime(getContext(),parentId));

        mXLvTeamList.stopRefresh();
        mXLvTeamList.stopLoadMore();
    }

    private void notifyDataChange(){
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择一个
     * **/
    public void onEventMainThread(EBSelectOnlyOneChanged ebSelectOnlyOneChanged){

        // A single-select change can alter which rows are checked, so the flags are recomputed
        // before the list is redrawn.
        checkSelect();
        notifyDataChange();

    }

    public void onEventMainThread(EBShowMultiSelect ebShowMultiSelect){
        notifyDataChange();
    }

    public void onEventMainThread(EBRefreshSelectUser pojo){
        // Events tagged with this fragment's own parentId are ignored. Events with no depId, or
        // from another department, trigger a resync.
        if(pojo.depId != null && parentId.equals(pojo.depId)){
            return;
        }

        checkSelect();
        notifyDataChange();

    }

    public void checkSelect(){
        // 列表数据尚未加载时没有适配器
        if(mAdapter == null){
            return;
        }
        List<Object> list = mAdapter.getmList();
        int size = list.size();
        for(int i = 0; i < size; i++){
            Object o = list.get(i);

            if(o instanceof UserInDeptPojo){
                UserInDeptPojo item = (UserInDeptPojo) o;
                String code = item.getCode();
                // A user stays checked if already chosen, or if SelectUserMemory reports it cannot
                // be deselected. Flags are only ever set to true here, never cleared.
                if(SelectUserMemory.isInList(code)){
                    item.isSelect = true;
                    continue;
                }

                if( !SelectUserMemory.isCanCelable(code)){
                    item.isSelect = true;
                }
            }
        }

    }


    private void commitUserList(){


        // Rapid repeated taps are dropped before anything is validated or sent.
        if(ClickUtil.isFastClickDefault()){
            PalLog.d(TAG,"commitUserList:click too false!");
            return;
        }

        // At least one selected user is required; with zero, a toast is shown and nothing is sent.
        int size = SelectUserMemory.getSelectNum();
        if(size < 1){

            toast(R.string.commit_atleast_one_user);
            return ;
        }


        // The presenter and its view callbacks are built once and reused. The success and error
        // callbacks each dismiss the progress dialog, and an error is toasted only when its
        // message is non-empty.
        if(commitPresenter == null){
            SelectUserCommitPresenter.SelectUserCommitView view = new SelectUserCommitPresenter.SelectUserCommitView() {
                @Override
                public void showProgressBar() {
                    showProgressDialog(R.string.committing);
                }

                @Override
                public void closeProgressBar() {
                    dismissProgressDialog();
                }

                @Override
                public void commitListSuccess(int status) {
                    dismissProgressDialog();
                }

                @Override
                public void commitError(String errorMsg) {
                    dismissProgressDialog();
                    if(!TextUtils.isEmpty(errorMsg)){
                        toast(errorMsg);
                    }
                }
            };
            commitPresenter = new SelectUserCommitPresenter(view);
        }

        // The dialog is shown here directly, so it is visible before the commit request starts.
        showProgressDialog(R.string.committing);
        commitPresenter.commitSelectUser(getContext());

    }
}
