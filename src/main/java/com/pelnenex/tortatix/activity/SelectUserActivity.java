/*
 * Main contact picker of the selection flow, driven by the static state in SelectUserMemory that
 * each gotoThisPage variant clears and seeds before launching. Inside R.id.framelayout_tab it
 * shows a recent-chat fragment and an all-contacts fragment switched by a segment control, or only
 * the contacts fragment when the recent list is turned off. Fragments report selection changes and
 * single taps over EventBus, which refresh the right button or trigger a commit through
 * SelectUserCommitPresenter. EBSelectUserFinished, which SelectGroupListActivity also handles,
 * closes the page, so a finished selection closes every page of the flow.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.search.SearchSelectActivity;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBHideSoftkeyboard;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectContactsFromWebview;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect;
import com.pelnenex.tortatix.eventbus.EBSingleSelectUserInFragmentClick;
import com.pelnenex.tortatix.fragment.SelectUserAllContactsFragment;
import com.pelnenex.tortatix.fragment.SelectUserRecentMsgFragment;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.presenter.select.SelectAttachChatRecordBinder;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.segmentcontrol.SegmentControl;

import java.util.ArrayList;
import java.util.List;

public class SelectUserActivity extends BaseActivity implements SegmentControl.OnSegmentControlClickListener {
    /**
     * Bundle keys shared with callers; gotoThisPage writes FROM_TYPE, the same "from_type" key
     * SelectGroupListActivity writes.
     */
    public static final String FROM_TYPE = "from_type";

    public static final String IF_SHOW_GROUP_ITEM = "if_show_group_item";


    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";

    public static final String SELECT_MEMBER_LIMIT = "select_member_limit";
    public static final String GROUP_TYPE = "group_type";
    /**
     * Tab indexes delivered by SegmentControl to onSegmentControlClick: 0 picks the recent-chat
     * fragment and 1 the all-contacts fragment.
     */
    private static final int FRAGMENT_RECENT_CHAT = 0;
    private static final int FRAGMENT_ALL_CONTACT = 1;
    private RelativeLayout mSearchLayout;
    private SegmentControl mSegmentControl;
    private LinearLayout mLlSegmentControl;

    private FragmentManager mFragmentManager;
    /**
     * Replaced by every new transaction in initFragment, its delayed runnable and
     * onSegmentControlClick, so it holds whichever transaction was begun last.
     */
    private FragmentTransaction mFragmentTransaction;
    private List<Fragment> mFragmentList;

    private SelectUserRecentMsgFragment mTranspontRecentChatFragment;
    private SelectUserAllContactsFragment mTranspontAllContactFragment;
    private SelectUserCommitPresenter commitPresenter;


    /**
     * @param context
     * @param sBundle
     * @param fromType
     * @param lockNotCanceledUserId user ids that cannot be deselected
     */
    public static void gotoThisPage(Context context, Bundle sBundle, int fromType, List<String> lockNotCanceledUserId) {
        // A null bundle is replaced so the from-type can still be stored and passed on.
        if (sBundle == null) {
            sBundle = new Bundle();
        }

        // Clearing comes first so selections from an earlier session do not leak in; this variant
        // seeds no preselected users.
        SelectUserMemory.cleanSelectUserData(false);//开始时清除数据

        SelectUserMemory.sFromType = fromType;
        SelectUserMemory.sBundle = sBundle;
        SelectUserMemory.setSelectStatusAndSelectLimit(fromType);
        SelectUserMemory.setNotCancelList(lockNotCanceledUserId);
        SelectUserMemory.addSelectedUserList(null);

        sBundle.putInt(FROM_TYPE, fromType);
        GotoUtil.goToActivityFromRight2Left(context, SelectUserActivity.class, sBundle);
    }

    /**
     * Same setup as the four-argument variant, except that the selection starts filled with
     * selectedList.
     */
    public static void gotoThisPage(Context context, Bundle bundle, int fromType, List<String> lockNotCanceledUserIds, List<User> selectedList) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        SelectUserMemory.cleanSelectUserData(false);//开始时清除数据

        SelectUserMemory.sFromType = fromType;
        SelectUserMemory.sBundle = bundle;
        SelectUserMemory.setSelectStatusAndSelectLimit(fromType);
        SelectUserMemory.setNotCancelList(lockNotCanceledUserIds);
        SelectUserMemory.addSelectedUserList(selectedList);

        bundle.putInt(FROM_TYPE, fromType);
        GotoUtil.goToActivityFromRight2Left(context, SelectUserActivity.class, bundle);
    }

    /**
     * Convenience variant with no users locked against deselection.
     */
    public static void gotoThisPage(Context context, Bundle sBundle, int fromType) {
        gotoThisPage(context, sBundle, fromType, null);
    }

    /**
     * Opens the page with no bundle and without resetting SelectUserMemory, so the running
     * selection and its from-type carry over.
     */
    public static void selectModeInnerJump(Context activity) {

        GotoUtil.goToActivityFromRight2Left(activity, SelectUserActivity.class, null);
    }


    public void onEventMainThread(EBRefreshSelectUser event) {
        // In the show-multiselect state the button keeps its "multiselect" label, so the count is
        // not refreshed.
        if (SelectUserMemory.isShowMultiSelect()) {
            return;
        }
        showRightNum();
    }

    public void onEventMainThread(EBSelectUserFinished event) {
        dismissProgressDialog();
        finish();
    }


    public void onEventMainThread(EBShowMultiSelect event) {
        // showRightNum runs right after and replaces this text with the count notice and the
        // matching color.
        setRightTvText(R.string.ok);
        showRightNum();
    }


    public void onEventMainThread(EBHideSoftkeyboard event) {

        PalLog.d(TAG, "EBHideSoftkeyboard");
        if (event.getEditText() != null) {
            hideSoftInputFromWindow(event.getEditText());

        }
    }

    /**
     * single click
     */
    public void onEventMainThread(EBSingleSelectUserInFragmentClick event) {

        // A single tap in a fragment goes through the same guarded commit path as the right
        // button.
        commitUserList();
    }

    /**
     * Only stages the change on the current mFragmentTransaction; the caller commits it. A
     * fragment is added to framelayout_tab the first time and only shown afterwards.
     */
    private void addOrShowFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            mFragmentTransaction.show(fragment);
        } else {
            mFragmentTransaction.add(R.id.framelayout_tab, fragment);
        }
    }

    /**
     * Same guards as the group page: fast repeat taps are ignored, and an empty selection shows a
     * toast instead of committing. The presenter is built lazily once and detached in onDestroy.
     */
    private void commitUserList() {
        if (ClickUtil.isFastClickDefault()) {
            PalLog.d(TAG, "commitUserList:click too false!");
            return;
        }
        if (SelectUserMemory.getSelectNum() < 1) {
            toast(R.string.commit_atleast_one_user);
            return;
        }
        if (commitPresenter == null) {
            commitPresenter = new SelectUserCommitPresenter(new SelectUserCommitPresenter.SelectUserCommitView() {

                @Override
                public void showProgressBar() {
                    showProgressDialog(R.string.committing);
                }

                @Override
                public void closeProgressBar() {
                    dismissProgressDialog();
                }

                @Override
                public void commitListSuccess(int messageType) {
                    dismissProgressDialog();
                }

                @Override
                public void commitError(String errorMsg) {
                    dismissProgressDialog();
                    toast(errorMsg);
                }
            });
        }
        showProgressDialog(R.string.committing);
        commitPresenter.commitSelectUser(this);

    }

    private void initFragment() {

        mFragmentList = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Fragments the system restored into the tab container after re-creation are removed, so
        // fresh instances do not stack on top of stale ones.
        for (Fragment restored : mFragmentManager.getFragments()) {
            if (restored != null && restored.getId() == R.id.framelayout_tab) {
                mFragmentTransaction.remove(restored);
            }
        }

        // With the recent list enabled, the recent-chat fragment is shown at once and the contacts
        // fragment is added hidden about 50 ms later, so the first screen is not held up by
        // loading contacts.
        if (SelectUserMemory.issIsShowRecentMsgList()) {
            // 创建最近会话Fragment
            mTranspontRecentChatFragment = new SelectUserRecentMsgFragment();
            mFragmentList.add(mTranspontRecentChatFragment);

            mFragmentTransaction.add(R.id.framelayout_tab, mTranspontRecentChatFragment);
            mFragmentTransaction.show(mTranspontRecentChatFragment);

            //加载通讯录
            // the contacts fragment is added hidden after a short delay
            final Runnable runnable = new Runnable() {
                public void run() {
                    mTranspontAllContactFragment = new SelectUserAllContactsFragment();
                    mFragmentList.add(mTranspontAllContactFragment);

                    // The first transaction is committed before this runnable runs, so a new one
                    // is begun here.
                    mFragmentManager = getSupportFragmentManager();
                    mFragmentTransaction = mFragmentManager.beginTransaction();

                    if (!mTranspontAllContactFragment.isAdded()) {
                        mFragmentTransaction.add(R.id.framelayout_tab, mTranspontAllContactFragment);
                    }
                    mFragmentTransaction.hide(mTranspontAllContactFragment);

                    mFragmentTransaction.commitAllowingStateLoss();
                }
            };


            getWindow().getDecorView().postDelayed(runnable, 50);
        } else {
            // With the recent list disabled only the contacts fragment exists and the segment
            // control is hidden; mFragmentList stays empty in this branch.
            mTranspontAllContactFragment = new SelectUserAllContactsFragment();

            if (!mTranspontAllContactFragment.isAdded()) {
                mFragmentTransaction.add(R.id.framelayout_tab, mTranspontAllContactFragment);
            }
            mFragmentTransaction.show(mTranspontAllContactFragment);
            mLlSegmentControl.setVisibility(View.GONE);
        }

        // Commits the removals and the first visible fragment; state loss is allowed so the commit
        // does not fail if state was already saved.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void initPresenter() {}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityFlag = 1;

        // initView must run first because it sets the content view and looks up the views that
        // initFragment uses.
        initView();
        initPresenter();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after a first commit, hence the null check.
        if (commitPresenter != null) {
            commitPresenter.detach();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        SelectAttachChatRecordBinder.bind(this);
    }

    @Override
    public void onSegmentControlClick(int tabIndex) {
        PalLog.d(TAG, "onSegmentControlClick index=" + tabIndex);

        // Every fragment in mFragmentList is hidden in a fresh transaction, then the one for the
        // tapped index is shown or added, so exactly one tab is visible afterwards.
        mFragmentTransaction = mFragmentManager.beginTransaction();

        for (Fragment fragment : mFragmentList) {
            mFragmentTransaction.hide(fragment);
        }


        addOrShowFragment(
                        tabIndex == FRAGMENT_RECENT_CHAT ? mTranspontRecentChatFragment : (tabIndex == FRAGMENT_ALL_CONTACT ? mTranspontAllContactFragment : null));
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();

    }

    protected void initData() {

    }

    protected void initView() {
        setMidText(R.string.select_contact);
        setLeftTvText(R.string.cancel);
        // The title bar is set up before setContentView; when multi-select is not shown, the label
        // is set to OK and then overwritten by showRightNum.
        if (SelectUserMemory.isShowMultiSelect()) {
            setRightTvText(R.string.multiselect);
        } else {
            setRightTvText(R.string.ok);
            showRightNum();
        }
        // The layout must be set before the findViewById lookups below.
        setContentView(R.layout.page_select_user);

        mSearchLayout = (RelativeLayout) this.findViewById(R.id.layout_search);

        mSegmentControl = (SegmentControl) this.findViewById(R.id.segment_control_bottom);
        mLlSegmentControl = (LinearLayout) this.findViewById(R.id.id_ll_segment_control);

        mSegmentControl.setOnSegmentControlClickListener(this);

        mSearchLayout.setOnClickListener(this);

        initFragment();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

        case R.id.layout_search:
            PalLog.d(TAG, "click search layout");
            // The search page is told whether recent chats are part of this selection, so its
            // results match the tabs shown here.
            SearchSelectActivity.gotoThisPage(this, null, SelectUserMemory.issIsShowRecentMsgList(), false);
            break;
        case R.id.rightLayout:

            // Same toggle as the group page, with an extra refresh so the new label shows the
            // current count and color.
            if (SelectUserMemory.isShowMultiSelect()) {
                SelectUserMemory.clearSelectUser();
                setRightTvText(R.string.ok);
                showRightNum();
                SelectUserMemory.setMultiSelect();
            } else {

                if (SelectUserMemory.isCanMultiSelect()) {
                    commitUserList();
                }
            }

            break;

        case R.id.layout_group:
            PalLog.d(TAG, "onClick:layout_group");
            // Uses the variant that keeps SelectUserMemory, so groups are picked into the same
            // running selection.
            SelectGroupListActivity.gotoThisPage(this);
            break;
        }
    }

    /**
     * Gray text at zero selected and the confirm color from one upward; the text itself comes from
     * getRightEnsureNotice.
     */
    private void showRightNum() {
        if (SelectUserMemory.getSelectNum() <= 0) {
            setRightTvColor(getResources().getColor(R.color.text_gray));
        } else {
            setRightTvColor(getEnsureTextColor());
        }
        setRightTvText(SelectUserMemory.getRightEnsureNotice());
    }

    @Override
    protected void clickBack() {

        // For from-type 21, backing out first posts EBSelectContactsFromWebview with the stored
        // callback function and a null list before the normal back handling.
        if (SelectUserMemory.sFromType == 21) {
            de.greenrobot.event.EventBus.getDefault().post(new EBSelectContactsFromWebview(true, SelectUserMemory.getCallbackFunction(), null));
        }

        super.clickBack();

    }
}
