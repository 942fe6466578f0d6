/*
 * Shows the users and sub-departments under the inherited parentId in a pull-to-refresh list, and
 * each addData call replaces the adapter contents wholesale. initView must run first: it binds the
 * list and empty-text views and builds the adapter that addData, onLoadFinish and the click
 * handlers rely on. User rows open the profile page for that row's code. Department rows are
 * handed to the inherited mJumpToNewPageListener so the host can navigate deeper.
 * isMeInCurrentDept answers from whatever the adapter currently holds, so its result follows the
 * last addData call.
 */
package com.pelnenex.tortatix.fragment;

import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.fragment.adapter.ContactTeamMemberAdapter;
import com.pelnenex.tortatix.inter.team.OnTeamItemClickListener;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.model.team.TeamUserInfo;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ContactsTeamMemberListFragment extends BaseTeamMemberListFragment{

    /**
     * Bound in initView and null until then, so addData and onLoadFinish must not run earlier.
     */
    XListView mXLvTeamList;

    TextView teamMemberEmptyTextView;

    ContactTeamMemberAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_contacts_team_member_list);
        mXLvTeamList = (XListView) findViewById(R.id.xlv_team_list);
        teamMemberEmptyTextView = (TextView) findViewById(R.id.tv_team_msg_empty);

        // Only pull-to-refresh is enabled: load-more stays off and the refresh-time row is hidden.
        // The fragment itself receives the refresh callbacks.
        mXLvTeamList.setFooterDividersEnabled(false);
        mXLvTeamList.setPullRefreshEnable(true);
        mXLvTeamList.setPullLoadEnable(false);
        mXLvTeamList.setXListViewListener(this);
        mXLvTeamList.setTimeLinearLayout(View.GONE);

        // The adapter is created here, so addData normally finds it ready; addData still rebuilds
        // it if it is null.
        initAdapter();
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
    public void initPresenter() {
        super.initPresenter();

    }



    @Override
    public void addData(List<Object> data) {
        long time1 = System.currentTimeMillis();
        super.addData(data);

        // Null or empty data shows the empty message and clears rows left from earlier data, so
        // they do not stay visible.
        if(!ListUtil.isListAvailable(data)){
            teamMemberEmptyTextView.setVisibility(View.VISIBLE);
            if(mAdapter != null){
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }

        teamMemberEmptyTextView.setVisibility(View.GONE);

        if(mAdapter == null){
            initAdapter();
        }

        PalLog.e(TAG,"ContactsTeamMemberListFragment:addData:");
        // Clearing before adding makes each call a full replacement, so repeated calls with the
        // same data never duplicate rows.
        mAdapter.clear();
        mAdapter.addCollection(data);
        mAdapter.notifyDataSetChanged();

        long time2 = System.currentTimeMillis();
        PalLog.d(TAG,"ContactsTeamMemberListFragment:addData:getDept time:"+(time2-time1));

    }




    @Override
    public void onLoadFinish() {
        // The last refresh time is looked up per parentId, so each department keeps its own
        // timestamp.
        mXLvTeamList.setRefreshTime(RefreshTime.getRefreshTime(getContext(),parentId));
        mXLvTeamList.stopRefresh();
        mXLvTeamList.stopLoadMore();
    }


    private void initAdapter(){
        mAdapter = new ContactTeamMemberAdapter(getActivity());
        mXLvTeamList.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new OnTeamItemClickListener() {
            @Override
            public void onUserItemClick(int position, TeamUserInfo info) {
                ContactsTeamMemberListFragment.this.goToUserInfo(info);
            }

            @Override
            public void onDeptItemClick(int position, TeamCategoryInfo info) {
                if(mJumpToNewPageListener != null){
                    mJumpToNewPageListener.onJumpToNewPage(info);
                }
            }
        });

    }



    /**
     * Collects the codes of UserInDeptPojo rows in list order and skips other row types. It
     * returns null, not an empty list, when there is no adapter or no data.
     */
    private List<String> getCurrentUserList(){
        if(mAdapter == null){
            return null;
        }

        List<Object> listData = mAdapter.getmList();
        if(!ListUtil.isListAvailable(listData)){
            return null;
        }

        int size = listData == null ? 0 : listData.size();

        List<String> codeList = new ArrayList<>();
        for(int i = 0; i < size ; i++){
            Object o = listData.get(i);

            if(o != null && o instanceof UserInDeptPojo){
                codeList.add(((UserInDeptPojo)o).getCode());
            }

        }
        return codeList;
    }

    /**
     * 我是否在该部门下
     * */
    @Override
    public boolean isMeInCurrentDept(){
        if(mAdapter == null){
            return false;
        }

        List<Object> listData = mAdapter.getmList();
        if(!ListUtil.isListAvailable(listData)){
            return false;
        }

        int size = listData == null ? 0 : listData.size();
        String code = MemoryMgr.getInstance().getSelfCode();
        // Scans from the end for a UserInDeptPojo whose code equals getSelfCode(). For example,
        // rows [dept, userA, self] match on the first step and return true.
        for(int i = size-1 ; i>= 0 ; i--){
            Object o = listData.get(i);

            if(o != null && o instanceof UserInDeptPojo){
                UserInDeptPojo info = (UserInDeptPojo)o;
                if(code.equals(info.getCode())){
                    return true;
                }

            }
        }
        return false;
    }


    private void goToUserInfo(TeamUserInfo info){
        ProfileActivity.gotoThisPage(getActivity(),info.getCode(),null);
    }

}
