/*
 * Lists the user's friends with a letter side bar, pull-to-refresh, a search entry, profile
 * opening and friend removal. onCreate builds the views, then initData creates both presenters and
 * requests the local list followed by the network list. Each successful result replaces
 * mFriendsList and the adapter's data. Removal goes through a confirmation sheet to
 * SetUserFavoritePresenter.setFavorite with 0, and its outcome is shown only as a toast.
 * RefreshCustomContact events handled in onEventMainThread reload from the network or locally,
 * depending on their flag.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.fragment.adapter.SortLocalContactAdapter;
import com.pelnenex.tortatix.presenter.MyFriendPresenter;
import com.pelnenex.tortatix.presenter.SetUserFavoritePresenter;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 按照字母顺序排列
 */
public class MyFriendsActivity extends BaseActivity {
    private RelativeLayout mSearchLayout;
    private XListView mContactListView;
    private SideBar mSideBar;
    private TextView mPinyinTextView;
    private List<User> mFriendsList = new ArrayList<>();
    private SortLocalContactAdapter mFriendsAdapter;
    private MyFriendPresenter mMyFriendPresenter;
    private SetUserFavoritePresenter mSetFavoritePresenter;

    private void getFriendsFromNet() {
        // Does nothing until initData has created the presenter. Both the pull-refresh listener
        // and the event handler call through here.
        if (mMyFriendPresenter != null) {
            mMyFriendPresenter.getFriendsFromNet();
        }
    }

    private void getFrinedsFromLocal() {
        if (mMyFriendPresenter != null) {
            mMyFriendPresenter.getFrinedsFromLocal();
        }
    }

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, MyFriendsActivity.class);
    }

    /**
     * Both presenters must exist before the loads, which are requested local first and then
     * network.
     */
    private void initData() {
        initPresenter();
        getFrinedsFromLocal();
        getFriendsFromNet();
    }

    private void initMyFriendPresenter() {
        mMyFriendPresenter = new MyFriendPresenter(new MyFriendPresenter.MyFriendView() {
            @Override
            public void getFriendsSuccess(List<User> list) {
                // Stops the refresh indicators before swapping in the new list. A failure only
                // stops them and leaves the current list shown.
                onLoadFinish();
                setAdapter(list);
            }

            @Override
            public void getFriendsFailed(String error) {
                PalLog.e(TAG, "getFriendsFailed errorMsg=" + error);
                onLoadFinish();
            }
        });
    }

    private void initPresenter() {
        initMyFriendPresenter();
        initSetUserFavoritePresenter();
    }

    private void initSetUserFavoritePresenter() {
        PalLog.d(TAG, "initSetUserFavoritePresenter");
        // Only the two favorite callbacks act: each shows a toast and closes the progress dialog.
        // The delete and team callbacks are empty.
        SetUserFavoritePresenter.SetUserFavoriteView setUserFavoriteView = new SetUserFavoritePresenter.SetUserFavoriteView() {
            @Override
            public void deleteContactFailed(String errorMsg) {
            }

            @Override
            public void deleteContactSuccess(String code, String msg) {
            }

            @Override
            public void isUserInTeam(String code, boolean exist) {
            }

            @Override
            public void setFavoriteFailed(String code, int isFavorite) {
                toast(getResources().getString(R.string.network_failed));
                dismissProgressDialog();
            }

            @Override
            public void setFavoriteSuccess(String code, int isFavorite) {
                toast(getResources().getString(R.string.contacts_del_success));
                dismissProgressDialog();
            }
        };
        mSetFavoritePresenter = new SetUserFavoritePresenter(setUserFavoriteView);
    }

    private void initView() {
        setMidText(R.string.my_friends);
        setContentView(R.layout.page_my_friends);
        mSearchLayout = (RelativeLayout) findViewById(R.id.layout_search);
        mSearchLayout.setOnClickListener(this);
        mContactListView = (XListView) findViewById(R.id.lv_contact);
        mContactListView.setFooterDividersEnabled(false);
        mContactListView.setPullRefreshEnable(true);
        mContactListView.setPullLoadEnable(false);
        // A pull stores the current time as the last refresh before asking the network.
        // onLoadFinish later shows that stored time under the same key.
        mContactListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                saveLastRefreshTime();
                getFriendsFromNet();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mPinyinTextView = (TextView) findViewById(R.id.tv_pinyin);
        mSideBar.setTextView(mPinyinTextView);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                if (mFriendsAdapter != null) {
                    // Only the first character of the touched letter is looked up, and -1 means
                    // there is no such section. A found position is shifted by one before
                    // selecting, so a section starting at 5 selects list row 6.
                    int positionForSection = mFriendsAdapter.getPositionForSection(letter.charAt(0));
                    PalLog.d(TAG, "onTouchingLetterChanged position =" + positionForSection);
                    if (positionForSection != -1) {
                        mContactListView.setSelection(positionForSection + 1);
                    }
                }
            }
        });
        mContactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is the index into mFriendsList, and ids of -1 or
                // below are ignored.
                if (id <= -1) {
                    return;
                }
                if (!ListUtil.isListAvailable(mFriendsList)) {
                    PalLog.e(TAG, "mContactListView->onItemClick:mFriendsList is null>error!");
                }
                User user = mFriendsList.get((int) id);
                if (user == null) {
                    PalLog.e(TAG, "mContactListView->onItemClick:userInfo is null>error!");
                    return;
                }
                ProfileActivity.gotoThisPage(MyFriendsActivity.this, user.getCode(), null);
                GetAnalyUtil.eventAction("aConProfile", BuildMapUtil.getTypeMap("1"));
            }
        });
    }

    private void onLoadFinish() {
        mContactListView.setRefreshTime(RefreshTime.getRefreshTime(this, "my_friend_list_refresh_time"));
        mContactListView.stopRefresh();
        mContactListView.stopLoadMore();
    }

    private void saveLastRefreshTime() {
        RefreshTime.setRefreshTime(this, "my_friend_list_refresh_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

    /**
     * The adapter is created and attached only on the first result. Later calls just hand over the
     * new list and notify. mFriendsList is set to the same list given here, and item clicks index
     * into it by row id.
     */
    private void setAdapter(List<User> list) {
        mFriendsList = list;
        if (mFriendsAdapter == null) {
            mFriendsAdapter = new SortLocalContactAdapter(this, 1);
            mFriendsAdapter.setIfShowAdapterTitle(false);
            mFriendsAdapter.setCatalogBgResId(R.color.bg_page_gray);
            mFriendsAdapter.setSwipeEnable(false);
            mFriendsAdapter.setmDeleteUserListener(new SortLocalContactAdapter.DeleteUserListener() {
                @Override
                public void onItemClick(int position, User user) {
                    showConfirmDeleteFavoriteDialog(user.getCode());
                }
            });
            mContactListView.setAdapter(mFriendsAdapter);
        }
        mFriendsAdapter.setUserList(list);
        mFriendsAdapter.notifyDataSetChanged();
    }

    private void showConfirmDeleteFavoriteDialog(final String code) {
        PalLog.d(TAG, "showConfirmDeleteFavoriteDialog code->" + code);
        // A null or empty code stops here without showing the sheet.
        if (TextUtils.isEmpty(code)) {
            PalLog.d(TAG, "showConfirmDeleteFavoriteDialog code is null");
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.setCanceledOnTouchOutside(true);
        actionSheetDialog.setTitle(getString(R.string.are_you_sure_to_delete_this_friend));
        actionSheetDialog.addSheetItem(getString(R.string.yes), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Confirming sets the favorite flag to 0 for this code. The result comes back
                // through the toast callbacks set up in initSetUserFavoritePresenter.
                mSetFavoritePresenter.setFavorite(code, 0);
            }
        });
        actionSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Calls the base handler first, then opens the friend search page for the search bar.
        if (view.getId() == R.id.layout_search) {
            MyFriendsSearchActivity.gotoThisPage(this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        initData();
    }

    /**
     * The event's mIsRefreshNet flag picks a network reload over a local one.
     */
    public void onEventMainThread(RefreshCustomContact refreshCustomContact) {
        PalLog.d(TAG, "onEventMainThread-->RefreshCustomContact");
        if (refreshCustomContact.mIsRefreshNet) {
            getFriendsFromNet();
        } else {
            getFrinedsFromLocal();
        }
    }
}
