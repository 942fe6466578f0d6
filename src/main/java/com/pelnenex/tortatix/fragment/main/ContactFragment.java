/*
 * Shows the contacts tab: a pull-to-refresh list of historical contacts with a letter side bar,
 * under a header with search, friend requests (with an unread badge), groups, friends, public
 * service entries and a company list. onCreate registers with EventBus, builds the views, creates
 * the user-list and team-list presenters and, if logged in, asks them for local and network data.
 * Presenter callbacks fill the two adapters and end the refresh animation. EventBus handlers ask
 * for new data; a local contact reload that arrives while the fragment is not resumed is held in
 * mIsNeedRefresh and run in onResume. onDestroy unregisters and detaches the presenters.
 */
package com.pelnenex.tortatix.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.ApplyFriendActi;
import com.pelnenex.tortatix.activity.MyFriendsActivity;
import com.pelnenex.tortatix.activity.group.list.GroupListActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.robot.RobotListActivity;
import com.pelnenex.tortatix.activity.search.BaseSearchActivity;
import com.pelnenex.tortatix.activity.team.ContactsTeamMemberListActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshApplyFriend;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshLocalTeamList;
import com.pelnenex.tortatix.eventbus.EBRefreshTeamList;
import com.pelnenex.tortatix.eventbus.EBRefreshUnReadApplyFriend;
import com.pelnenex.tortatix.eventbus.EBUserNotExist;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.fragment.adapter.CompanyAdapter;
import com.pelnenex.tortatix.fragment.adapter.SortLocalContactAdapter;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.manager.HistoricalContactManager;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.presenter.TeamListPresenter;
import com.pelnenex.tortatix.presenter.UserListPresenter;
import com.pelnenex.tortatix.presenter.invite.UnreadInviteCountPresenter;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Implements IXListViewListener so the contact list's pull gesture calls onRefresh; load-more is
 * switched off in initView.
 */
public class ContactFragment extends BaseMainFragment implements XListView.IXListViewListener {

  // HeadView
  private AvatarImageView mHeadView;
  private TextView mName;
  /**
   * Unread friend-request badge: hidden at zero, capped at "99+" by showUnReadApplyFriendCount.
   */
  private TextView mBadgeTextView;
  private RelativeLayout mSearchLayout;
  private RelativeLayout mApplyFriendLayout;
  private RelativeLayout mGroupLayout;
  private RelativeLayout mFriendsLayout;
  /**
   * Carries the inflated header as a header row, so adapter positions and list positions differ by
   * the rows in front of the adapter.
   */
  private XListView mContactListView;
  //공사
  private ListView mCompanyListView;
  private CompanyAdapter mCompanyAdapter;
  private SortLocalContactAdapter mSortLocalContactAdapter;

  private TeamListPresenter mTeamListPresenter;
  private TeamListPresenter.TeamListView mTeamListViewer;
  private UnreadInviteCountPresenter mUnreadInviteCountPresenter;
  private UserListPresenter.UserListView mUserListViewer;
  private UserListPresenter mUserPresenter;

  /**
   * Holds the last list delivered by showUserList; onItemClick indexes into it by row id, so it
   * must stay in step with what the adapter shows.
   */
  private List<User> mLocalContactList = new ArrayList<User>();

  /**
   * True only between onResume and onPause; event handlers use it to decide between reloading now
   * and deferring.
   */
  private boolean mIsResume = false;
  /**
   * Set when a local reload is requested while paused; cleared by refreshLocalUserList, which
   * onResume runs when this is set.
   */
  private boolean mIsNeedRefresh = false;
  /**
   * Never reassigned here, so every contact request passes false.
   */
  private boolean mShowRobot = false;

  private RelativeLayout mPublicServiceLayout;
  private SideBar mSideBar;
  private TextView mPinyinTextView;
  /**
   * A network refresh runs whether or not the fragment is resumed; a local one is deferred while
   * paused. Nothing happens before initPresenter has created mUserPresenter.
   */
  public void onEventMainThread(final RefreshCustomContact event) {
    PalLog.d(TAG, "onEventMainThread-->RefreshCustomContact");
    if(mUserPresenter != null){
      if(event.mIsRefreshNet){
        mUserPresenter.getNetHistoricalContactList(mShowRobot,false,false);
      }else{
        if(mIsResume){
          refreshLocalUserList();
        }else{
          mIsNeedRefresh = true;
        }
      }
    }
  }

  /**
   * No presenter check is needed here because refreshLocalUserList checks mUserPresenter itself.
   */
  public void onEventMainThread(final EBUserNotExist event) {
    if(mIsResume){
      refreshLocalUserList();
    }else{
      mIsNeedRefresh = true;
    }
  }

  /**
   * The result comes back through showTeamList, which rebuilds the company list.
   */
  public void onEventMainThread(final EBRefreshTeamList event) {
    PalLog.d(TAG, "onEventMainThread-->EBRefreshTeamList");
    if(mTeamListPresenter != null){
      mTeamListPresenter.getNetTeamListCheckBusy();
    }
  }

  /**
   * Both friend-request events just re-query the unread count for the badge.
   */
  public void onEventMainThread(final EBRefreshApplyFriend event) {
    PalLog.d(TAG, "EBRefreshApplyFriend");
    reFreshUnreadRequest();
  }

  public void onEventMainThread(final EBRefreshUnReadApplyFriend event) {
    PalLog.d(TAG, "EBRefreshUnReadApplyFriend");
    reFreshUnreadRequest();
  }

  public void onEventMainThread(final EBRefreshLocalTeamList event) {
    PalLog.d(TAG, "onEventMainThread-->EBRefreshLocalTeamList");
    if(mTeamListPresenter != null){
      mTeamListPresenter.getLocalTeamList();
    }
  }

  /**
   * Called from onDestroy after EventBus is unregistered, so no handler can reach a detached
   * presenter afterwards.
   */
  private void detachPresenter() {
    if (mUserPresenter != null) {
      mUserPresenter.detach();
    }
    if (mTeamListPresenter != null) {
      mTeamListPresenter.detach();
    }
  }

  /**
   * Needs initPresenter to have run first, since both presenters are used without null checks. The
   * progress dialog is dismissed only by the user-list callbacks, not by the team-list ones.
   */
  private void initData() {
    showProgressDialog(R.string.get_company_ing);
    // 로컬 및 네트워크 가져오기
    mUserPresenter.getLocalAnddNetHistoricalContactList();
    // 읽지 않은 대기 가져오기
    reFreshUnreadRequest();
    // 공사 가져오기
    mTeamListPresenter.getLocalAndNetTeamList();
  }

  private void initHeadPic() {
    loadAvatar(mHeadView);
    loadTeamName();
  }

  private void initHeadView() {
    View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_contact_head, null);
    // The search bar lives in the fragment layout, so it is looked up on the root view; the other
    // entries come from the inflated header.
    mSearchLayout = (RelativeLayout) findViewById(R.id.layout_search);
    mSearchLayout.setOnClickListener(this);
    mApplyFriendLayout = (RelativeLayout) headView.findViewById(R.id.layout_apply_friend);
    mApplyFriendLayout.setOnClickListener(this);
    mGroupLayout = (RelativeLayout) headView.findViewById(R.id.layout_group);
    mGroupLayout.setOnClickListener(this);
    mBadgeTextView = (TextView) headView.findViewById(R.id.tv_badge);
    //Gongsi
    mCompanyListView = (ListView) headView.findViewById(R.id.listview_company);
    // The header is added before any adapter is set in setSortLocalContactAdapter, which older
    // ListView versions require.
    mContactListView.addHeaderView(headView, null, true);
    mContactListView.setHeaderDividersEnabled(false);
    //나의친구
    mFriendsLayout = (RelativeLayout) headView.findViewById(R.id.layout_friends);
    //Public service
    mPublicServiceLayout = (RelativeLayout) headView.findViewById(R.id.layout_public_service);
    mPublicServiceLayout.setOnClickListener(this);
    mFriendsLayout.setVisibility(View.VISIBLE);
    mFriendsLayout.setOnClickListener(this);
  }

  private void initName() {
    initUserName(mName);
  }

  private void initPresenter() {
    initUserListPresenter();
    initTeamListPresenter();
  }

  private void initTeamListPresenter() {
    PalLog.d(TAG, "initTeamListPresenter");
    // An empty or null team list still goes to setCompanyAdapter, which hides the company list
    // instead of failing.
    mTeamListViewer = new TeamListPresenter.TeamListView() {
      @Override
      public void showGetTeamListError(String msg) {
        PalLog.d(TAG, "showGetTeamListError:callback msg:" + msg);
      }

      @Override
      public void showTeamList(List<TeamCategoryInfo> departmentList) {
        if (!ListUtil.isListAvailable(departmentList)) {
          PalLog.d(TAG, "showTeamList.callback:departmentList is null>error!");
        }
        PalLog.d(TAG, "showTeamList.callback:departmentList.size:" + ListUtil.listSize(departmentList));
        setCompanyAdapter(departmentList);
        // After every company update an EBRefreshChatFragment is posted through
        // EBDownFrequencyManager.
        EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
      }
    };
    mTeamListPresenter = new TeamListPresenter(mTeamListViewer);
  }

  private void initUserListPresenter() {
    PalLog.d(TAG, "initUserListPresenter");
    mUserListViewer = new UserListPresenter.UserListView() {
      @Override
      public void getUserListError(String msg) {
        PalLog.d(TAG, "getUserListError:callback->msg:" + msg);
        toast(msg);
        dismissProgressDialog();

        if(!ListUtil.isListAvailable(mLocalContactList)){
          setSortLocalContactAdapter(null);
        }
        onLoadFinish();
      }

      @Override
      public void showUserList(List<User> list) {
        PalLog.d(TAG, "showUserList:callback");
        dismissProgressDialog();
        // Clearing first stops repeated callbacks from appending duplicates. A null list leaves
        // mLocalContactList and the adapter empty.
        mLocalContactList.clear();
        if (list == null) {
          PalLog.e(TAG, "showUserList:userList>error!");
          setSortLocalContactAdapter(null);
          onLoadFinish();
          return;
        }
        mLocalContactList.addAll(list);
        setSortLocalContactAdapter(list);
        onLoadFinish();
        EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
      }
    };
    mUserPresenter = new UserListPresenter(mUserListViewer);
  }

  private void initView() {
    // The content view must be set before any findViewById below, and mContactListView must exist
    // before initHeadView adds the header.
    this.setTitleBarVisible(View.GONE);
    setContentView(R.layout.fragment_contact);
    mHeadView = (AvatarImageView) findViewById(R.id.iv_contact_fragment_head);
    mName = (TextView) findViewById(R.id.tv_contact_fragment_name);
    setTeamNameView((TextView) findViewById(R.id.tv_apps_fragment_team_name));
    mHeadView.setOnClickListener(this);
    mContactListView = (XListView) findViewById(R.id.lv_contact);

    mContactListView.setFooterDividersEnabled(false);
    // Only pull-to-refresh is enabled; onRefresh is the sole listener callback that does work.
    mContactListView.setPullRefreshEnable(true);
    mContactListView.setPullLoadEnable(false);
    mContactListView.setXListViewListener(this);

    initHeadView();

    mSideBar = (SideBar) findViewById(R.id.sidrbar);
    mPinyinTextView = (TextView)findViewById(R.id.tv_pinyin);
    mSideBar.setTextView(mPinyinTextView);
    mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

      @Override
      public void onTouchingLetterChanged(String s) {
        // The adapter is created on the first user-list result, so letter touches before that are
        // ignored.
        if(mSortLocalContactAdapter == null){
          return;
        }
        // Only the first character of the touched letter is used; -1 means no contact falls under
        // it.
        int position = mSortLocalContactAdapter.getPositionForSection(s.charAt(0));
        PalLog.d(TAG, "onTouchingLetterChanged position =" + position);
        // For example, adapter position 5 selects list row 7.
        if(position != -1){
          // + header view 수
          mContactListView.setSelection(position+2);
        }
      }
    });
    mContactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer rows report an id of -1, so taps on them are dropped here.
        if(id <= -1){
          return;
        }
        // The id, not the position, is the index, so this relies on the adapter's item ids
        // matching indices in mLocalContactList.
        User contact = mLocalContactList.get((int) id);
        if (contact != null) {
            ProfileActivity.gotoThisPage(getActivity(), contact.getCode(), null);
          // Records the profile-open analytics event with type "0".
          GetAnalyUtil.eventAction("aConProfile",
                  BuildMapUtil.getTypeMap("0"));

          return;
        }
        PalLog.e(TAG, "mContactListView->onItemClick:userInfo is null>error!");
      }
    });
    // Applies the base fragment's margin to the header root.
    setContentRootViewMargin(findViewById(R.id.ll_contact_fragment_head_root));
  }

  /**
   * Shows the time saved by saveLastRefreshTime under the same key, then stops both the refresh
   * and the load-more animations. It runs after every user-list result and after a refresh when
   * logged out.
   */
  private void onLoadFinish() {
    mContactListView.setRefreshTime(RefreshTime.getRefreshTime(getActivity(), "contact_fragment_refresh_time"));
    mContactListView.stopRefresh();
    mContactListView.stopLoadMore();
  }

  /**
   * Unread Apply Friend
   */
  private void reFreshUnreadRequest() {
    // Created once on first use and reused for every later badge refresh.
    if (mUnreadInviteCountPresenter == null) {
      mUnreadInviteCountPresenter = new UnreadInviteCountPresenter(new UnreadInviteCountPresenter.UnreadInviteCountView() {
        @Override
        public void getCountSuccess(int count) {
          showUnReadApplyFriendCount(count);
        }
      });
    }
    mUnreadInviteCountPresenter.getUnreadInviteCount();
  }

  /**
   * The flag is cleared before the request, so a reload that fails is not retried on the next
   * resume.
   */
  private void refreshLocalUserList(){
    if (mUserPresenter == null) {
      PalLog.e(TAG, "refreshRecentMsg:mRecentMsgPresenter is null>error");
      return;
    }
    mIsNeedRefresh = false;
    mUserPresenter.getLocalHistoricalContactList(mShowRobot,false,false);
  }

  /**
   * Time 갱신
   */
  private void saveLastRefreshTime() {
    // Saved at the start of onRefresh, so the label shows when the pull began, not when data
    // arrived.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    String refreshTime = sdf.format(new Date());
    RefreshTime.setRefreshTime(getActivity(), "contact_fragment_refresh_time", refreshTime);
  }

  private void setCompanyAdapter(List<TeamCategoryInfo> companyList) {

    // Visibility follows the data; the adapter below is still created or updated with the empty
    // list.
    if (!ListUtil.isListAvailable(companyList)) {
      PalLog.d(TAG, "setCompanyAdapter:companyList is null>error!");
      mCompanyListView.setVisibility(View.GONE);
    } else {
      mCompanyListView.setVisibility(View.VISIBLE);
    }

    // Only the first call builds the adapter and its click listener; later calls swap data in with
    // setData, so the listener is attached once.
    if (mCompanyAdapter == null) {
      mCompanyAdapter = new CompanyAdapter(getActivity(), companyList);
      setCompanyItemClickListener();
      mCompanyListView.setAdapter(mCompanyAdapter);
    } else {
      PalLog.d(TAG, "CompanyAdapter notifyDataSetChanged");
      mCompanyAdapter.setData(companyList);
    }
  }

  private void setCompanyItemClickListener() {
    mCompanyAdapter.setmOnCompanyItemClick(new CompanyAdapter.onCompanyItemClick() {
      @Override
      public void onCompanyItemClickListener(int position, TeamCategoryInfo companyInfo) {
        // Opens the member list of the tapped company and reports the click.
        ContactsTeamMemberListActivity.gotoThisPage(getActivity(), companyInfo);
        //Send buried point data
        BuriedPointManger.report("tortatix_tortatix_Mcontacts_sort_organize", BuriedPointAction.CLICK);
      }
    });
  }
  /**
   * The adapter is built lazily on the first result, with the delete listener, and attached to the
   * list; each call then replaces its data and redraws.
   */
  private void setSortLocalContactAdapter(List<User> list){
    if(mSortLocalContactAdapter == null){
      mSortLocalContactAdapter = new SortLocalContactAdapter(getActivity(),0);
      mSortLocalContactAdapter.setmDeleteUserListener(new SortLocalContactAdapter.DeleteUserListener() {
        @Override
        public void onItemClick(int position, User user) {
          //削除 History person
          HistoricalContactManager.get().deleteHistoricalContactByCode(user.getCode());
          // The delete goes to HistoricalContactManager; this method does not remove the row from
          // mLocalContactList itself.
          GetAnalyUtil.eventAction("cDeleContact");
        }
      });
      mContactListView.setAdapter(mSortLocalContactAdapter);
    }
    mSortLocalContactAdapter.setUserList(list);
    mSortLocalContactAdapter.notifyDataSetChanged();
  }

  /**
   * For example, 7 shows "7", 100 or more shows "99+", and 0 hides the badge; a negative count is
   * shown as its digits.
   */
  private void showUnReadApplyFriendCount(int count) {
    if (count == 0) {
      mBadgeTextView.setVisibility(View.GONE);
    } else {
      mBadgeTextView.setVisibility(View.VISIBLE);
      String badgeText = "";
      badgeText += count;
      if (count >= 100) {
        badgeText = "99+";
      }
      mBadgeTextView.setText(badgeText);
    }
  }

  /**
   * The base class sees each click first; only the search, friend-request, group, friends and
   * public-service ids are handled here, each opening a page and reporting the click.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    if (id == R.id.layout_apply_friend) {
      ApplyFriendActi.gotoThisPage(getActivity(), 2);
      BuriedPointManger.report("tortatix_tortatix_Mcontacts_sort_newApply", BuriedPointAction.CLICK);
    } else if (id == R.id.layout_search) {
      PalLog.d(TAG, "click search layout");
      BaseSearchActivity.gotoThisPage(getContext());
      GetAnalyUtil.eventAction("cSearch2");
    } else if (id == R.id.layout_group) {
      PalLog.d(TAG, "click group layout");
      GroupListActivity.gotoThisPage(getActivity());
      BuriedPointManger.report("tortatix_tortatix_Mcontacts_sort_group", BuriedPointAction.CLICK);
    } else if (id == R.id.layout_friends) {
      MyFriendsActivity.gotoThisPage(getActivity());
      BuriedPointManger.report("tortatix_tortatix_Mcontacts_sort_friend", BuriedPointAction.CLICK);
    } else if (id == R.id.layout_public_service) {
      RobotListActivity.gotoThisPage(getContext());
      BuriedPointManger.report("tortatix_tortatix_Mcontacts_sort_service", BuriedPointAction.CLICK);
    }

  }

  @Override
  public void onCreate(View parentView, Bundle savedInstanceState) {
    // The check keeps a repeated onCreate from registering twice, which EventBus rejects with an
    // exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initView();
    initPresenter();
    // When logged out, views and presenters exist but no data is requested; a later pull then just
    // ends the refresh.
    if (MyAppSetting.getHasLogined(getActivity().getApplicationContext())) {
      initData();
    } else {
      PalLog.e(TAG, "onCreate:hasLogin is false>error!");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering first stops events from reaching presenters that are about to be detached.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    detachPresenter();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

  }

  /**
   * Load-more is disabled in initView, so this has nothing to do.
   */
  @Override
  public void onLoadMore() {


  }

  @Override
  public void onPause() {
    super.onPause();
    // From here on, local reload events are deferred until onResume.
    mIsResume = false;
  }

  @Override
  public void onRefresh() {
    saveLastRefreshTime();
    if (MyAppSetting.getHasLogined(getActivity().getApplicationContext())) {
      // 네트워크에서 이력 가져 오기
      mUserPresenter.getNetHistoricalContactList(mShowRobot,false,false);

      // 네트워크에서 부서를 가져옵니다.
      mTeamListPresenter.getNetTeamListCheckBusy();
    } else {
      onLoadFinish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    PalLog.d(TAG, "----onResume----");
    // The flag is set before the deferred reload so events arriving from now on reload at once.
    // The avatar, team name and user name are reloaded on every resume.
    mIsResume = true;
    if(MyAppSetting.getHasLogined(getActivity().getApplicationContext())){
      if(mIsNeedRefresh){
        refreshLocalUserList();
      }
    }


    initHeadPic();
    initName();
  }

  @Override
  public void onStop() {
    super.onStop();

  }


}
