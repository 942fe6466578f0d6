/*
 * Shows a grid-based app home with three lists: recently used apps, the current company's apps
 * and, in edit mode, apps the user hid. Loading runs through WebAppPresenter, whose callbacks fill
 * mAppBlock and the adapters, and switching company or saving runs through OperateWebAppPresenter,
 * whose outcomes are posted as EventBus events. Setup order is fixed: onCreate stores the
 * arguments, then onViewCreated binds views, attaches listeners and only then builds the
 * presenters and requests data. In edit mode, deleteOrAddApp moves apps between the shown and
 * hidden lists, and saveWebAppList copies the adapter's current order back into mAppBlock before
 * sending it. Subclasses choose edit mode, network loading and section visibility through the
 * abstract hooks.
 */
package com.pelnenex.tortatix.fragment.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.AppsGroupEditActivity;
import com.pelnenex.tortatix.activity.cloud.MyCloudDriveActivity;
import com.pelnenex.tortatix.activity.web.BrowserPresenter;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.eventbus.EBGetAppListFromNetResult;
import com.pelnenex.tortatix.eventbus.apps.EBSaveWebAppResult;
import com.pelnenex.tortatix.fragment.FixOnDetachBugFragment;
import com.pelnenex.tortatix.fragment.adapter.AppListAdapter;
import com.pelnenex.tortatix.memory.webapp.RecentUseWebAppMemory;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.nav.Nav;
import com.pelnenex.tortatix.presenter.WebAppPresenter;
import com.pelnenex.tortatix.presenter.webapp.OperateWebAppPresenter;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;
import com.pelnenex.tortatix.retorfit.entity.webapp.SegmentPojo;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.appscompanyselect.AppsCompanySelectDialog;
import com.pelnenex.tortatix.view.decoration.GridSpacingItemDecoration;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public abstract class BaseAppsGroupFragment extends FixOnDetachBugFragment{
    protected static final String TAG = "BaseAppsGroupFragment";
    /**
     * Column count shared by all three grids and their spacing decorations, so items and gaps line
     * up across sections.
     */
    public static final int SPAN_COUNT = 4;
    /**
     * Holds a dimension resource id, not pixels; each grid setup resolves it with getDimension and
     * truncates it to int.
     */
    public static final int SPAN_SPLIT_WIDE = R.dimen.dimen_14_dip;
    protected WebAppPresenter mWebAppPresenter;
    protected TextView mAppBlockTitle;
    protected LinearLayout mEmptyViewLayout;
    protected RecyclerView mRecentAppsRecyclerView;
    protected RecyclerView mCompanyAppsRecyclerView;
    protected RecyclerView mCompanyAppsHidden;
    protected TextView mRecentAppsTextView;
    protected LinearLayout mRecentAppsLayout;
    protected View mAboveCompanyAppsLine;
    protected LinearLayout mCompanyAppsLayout;
    protected TextView mTvAppsEditTitle;
    protected TextView mCompanyAppsDragToChangeOrderTextView;
    protected LinearLayout mLlAllAppsEditTitle;
    protected LinearLayout mLlAllAppsNormal;
    protected View mLlAllAppsCategory;
    protected LinearLayout mLlHiddenLayout;
    protected LinearLayout mAllAppsLayout;
    protected AppListAdapter mShowAppAdapter;
    protected AppListAdapter mRecentAppAdapter;
    protected ImageView mAppsSetting;
    private OperateWebAppPresenter mOperateWebAppPresenter;

    /**
     * Last block delivered by the presenter. In edit mode it is built with copyDataTo into a fresh
     * AppBlock, and deleteOrAddApp and modifyAppBlockMap change its lists in place.
     */
    protected AppBlock mAppBlock;
    protected NestedScrollView mNestedScrollView;
    protected List<TeamInfoShowInUser> mTeamInfoList;
    /**
     * Number of teams from the last showCurrentTeam callback. A value above 1 enables the company
     * switcher and the arrow drawable in the top-right text.
     */
    protected int mCompanySize = 0;
    protected Bundle args;

    public static final int OPERATION_DELETE = 0;
    public static final int OPERATION_ADD = 1;
    private AppsCompanySelectDialog mAppsCompanySelectDialog;
    protected String mCurrentCompanyId;
    protected String mCompanyName = "";
    /**
     * Set while the company selection dialog is open and cleared on cancel or when a different
     * company is picked; showRightName reads it when choosing the drawable.
     */
    private boolean mIsShowCompanyDialog = false;
    protected SegmentPojo mSelectSegment = null;

    public abstract void clickRightTopButton();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so subclasses can read their arguments after creation; newInstance sets
        // them before the fragment is attached.
        args = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apps_group, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initListener and initData run, because both dereference the
        // view fields without null checks.
        initView(view);
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check makes this harmless for a fragment that never registered, since unregister is
        // called only when EventBus reports a registration.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    protected void initListener() {
        mAppsSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event before opening the app-group edit screen.
                GetAnalyUtil.eventAction("cPluginssetting");
                AppsGroupEditActivity.gotoThisPage(getActivity());
            }
        });
    }

    private void initView(View view){
        mNestedScrollView = view.findViewById(R.id.nested_scrollview);
        mEmptyViewLayout = view.findViewById(R.id.layout_empty_view);
        mAllAppsLayout = view.findViewById(R.id.ll_all_apps);
        mRecentAppsTextView = view.findViewById(R.id.tv_recent_apps);
        mRecentAppsLayout = view.findViewById(R.id.ll_recent_apps);
        mAboveCompanyAppsLine = view.findViewById(R.id.line_above_company_apps);
        mCompanyAppsLayout = view.findViewById(R.id.ll_company_apps);
        mTvAppsEditTitle = view.findViewById(R.id.tv_apps_edit_title);
        mCompanyAppsDragToChangeOrderTextView = view.findViewById(R.id.tv_company_apps_drag_to_change_order);
        mLlAllAppsEditTitle = view.findViewById(R.id.ll_all_apps_edit_title);
        mLlAllAppsNormal = view.findViewById(R.id.ll_all_apps_title_normal);
        mAppBlockTitle = view.findViewById(R.id.tv_app_block_title);
        mLlAllAppsCategory = view.findViewById(R.id.ll_all_apps_category);
        mLlHiddenLayout = view.findViewById(R.id.ll_company_apps_hide);
        mAppsSetting = view.findViewById(R.id.tv_apps_setting_inner);
        initRecentAppsRecyclerView(view);
        initCompanyAppsRecyclerView(view);
        initHiddenAppsRecyclerView(view);
    }

    private void initRecentAppsRecyclerView(View view) {
        mRecentAppsRecyclerView = view.findViewById(R.id.rv_recent_apps);
        // Scrolling is handed to the enclosing NestedScrollView, so the grid lays out at full
        // height inside the scrolling page instead of scrolling on its own.
        mRecentAppsRecyclerView.setNestedScrollingEnabled(false);
        mRecentAppsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        int spacing = (int) getResources().getDimension(SPAN_SPLIT_WIDE);
        mRecentAppsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, spacing, false));
    }

    private void initHiddenAppsRecyclerView(View view) {
        mCompanyAppsHidden = view.findViewById(R.id.rv_company_apps_hide);
        mCompanyAppsHidden.setNestedScrollingEnabled(false);
        mCompanyAppsHidden.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        int spacing = (int) getResources().getDimension(SPAN_SPLIT_WIDE);
        mCompanyAppsHidden.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, spacing, false));
    }

    private void initCompanyAppsRecyclerView(View view) {
        mCompanyAppsRecyclerView = view.findViewById(R.id.rv_company_apps);
        mCompanyAppsRecyclerView.setNestedScrollingEnabled(false);
        mCompanyAppsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        int spacing = (int) getResources().getDimension(SPAN_SPLIT_WIDE);
        mCompanyAppsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, spacing, false));
    }

    private void initData() {
        // Visibility is set before the presenters exist, so a subclass's layout is in place before
        // any callback can touch the views.
        setViewGroupVisible();
        initPresenter();
        getWebAppList();
    }

    private void getWebAppList() {
        // The presenter is null until initPresenter runs, and isAdded guards against a request
        // after the fragment has left its activity, when getActivity could be null.
        if(mWebAppPresenter != null && isAdded()){
            // The middle argument comes from the subclass hook and passes whether a network fetch
            // should follow the cached read.
            mWebAppPresenter.getTeamListFromCache(getActivity(), ifGetAppListFromNet(), false);
        }
    }

    protected abstract boolean ifGetAppListFromNet();

    protected void initPresenter() {
        initWebAppPresenter();
        initOperateWebAppPresenter();
    }

    private void initOperateWebAppPresenter() {
        mOperateWebAppPresenter = new OperateWebAppPresenter(new OperateWebAppPresenter.OperateWebAppView() {

            @Override
            public void saveWebAppSuccess(String companyId) {
                PalLog.d(TAG, "saveWebAppSuccess");
                mCurrentCompanyId = companyId;
                // Success or failure is reported only as an EventBus event; subscribers to
                // EBSaveWebAppResult decide what the user sees.
                EventBus.getDefault().post(new EBSaveWebAppResult(true));
            }

            @Override
            public void saveWebAppFailed(String message) {
                PalLog.d(TAG, "saveWebAppFailed msg=" + message);
                EventBus.getDefault().post(new EBSaveWebAppResult(false));
            }
        });
    }

    private void initWebAppPresenter() {
        mWebAppPresenter = new WebAppPresenter(new WebAppPresenter.WebAppView() {

            @Override
            public void showCurrentTeam(List<TeamInfoShowInUser> teamInfoList, TeamInfoShowInUser currentTeam) {
                // Stores the team list and derives mCompanySize before showRightName, which relies
                // on both to decide whether to show the switch arrow.
                mTeamInfoList = teamInfoList;
                mCompanySize = ListUtil.listSize(mTeamInfoList);
                if(currentTeam != null) {
                    mCurrentCompanyId = currentTeam.getCompanyId();
                    mCompanyName = currentTeam.getCompanyName();
                }else{
                    mCurrentCompanyId = null;
                    mCompanyName = "";
                }
                showRightName();
            }

            @Override
            public void getWebAppList(AppBlock appBlock, boolean isFromCache, long teamId) {
                // Only network results post the load-finished event; cache deliveries stay silent
                // so listeners are not told that a refresh has ended too early.
                if(!isFromCache) {
                    EventBus.getDefault().post(new EBGetAppListFromNetResult(true));
                }
                if(appBlock != null) {
                    // In edit mode the block is copied with copyDataTo into a new AppBlock, so
                    // later list edits act on that copy rather than on the instance the presenter
                    // passed in.
                    mAppBlock = isEditMode() ? appBlock.copyDataTo(new AppBlock()) : appBlock;
                    if (!isEditMode()) {
                        mAppBlockTitle.setText(mAppBlock.getBlockTitle());
                    } else {
                        mTvAppsEditTitle.setText(mAppBlock.getTopTableTitle());
                    }
                }else{
                    mAppBlock = null;
                }
                // The emptiness test depends on the mode: edit mode checks all apps and normal
                // mode checks shown apps. With data, showAllBlockData sets the final visibility of
                // the empty view and the grid.
                if(mAppBlock != null &&
                        (isEditMode() ? !appBlock.isAllAppNull() : !appBlock.isShowAppNull())) {
                    mEmptyViewLayout.setVisibility(View.VISIBLE);
                    mCompanyAppsRecyclerView.setVisibility(View.GONE);

                    showAllBlockData(appBlock);
                }else if(!isFromCache){
                    mEmptyViewLayout.setVisibility(View.VISIBLE);
                    mCompanyAppsRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void getWebAppError(String msg) {
                PalLog.d(TAG, "getWebAppError msg=" + msg);
                // The empty state is shown only when nothing usable is already on screen, so apps
                // from an earlier cached or network load stay visible after a failed refresh.
                if(mAppBlock == null ||
                        (isEditMode() ? mAppBlock.isAllAppNull() : mAppBlock.isShowAppNull())) {
                    mEmptyViewLayout.setVisibility(View.VISIBLE);
                    mCompanyAppsRecyclerView.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new EBGetAppListFromNetResult(false));
            }

            @Override
            public void getSegmentList(List<SegmentPojo> segmentList) {
                showAllSegmentList(segmentList);
            }
        });
        // Recent-use cache data is requested only outside edit mode, which matches
        // showAllBlockData hiding the recent section while editing.
        mWebAppPresenter.setGetRecentCache(! isEditMode());
    }

    /**
     * Hook with no behavior here; subclasses override it to show the segment list delivered by the
     * presenter.
     */
    protected void showAllSegmentList(List<SegmentPojo> segmentList) {

    }

    protected void changeCurrentCompany(String currentCompanyId){
        // The switch result comes back through saveWebAppSuccess or saveWebAppFailed in
        // OperateWebAppPresenter's view, which set the company id and post the save event.
        mOperateWebAppPresenter.changeCurrentTeam(getActivity(), currentCompanyId);
    }

    protected void changeSegment(SegmentPojo segmentPojo) {
        mSelectSegment = segmentPojo;
        // Re-renders from the block already held, without a new request; outside edit mode the
        // chosen segment filters the shown apps.
        showAllBlockData(mAppBlock);
    }

    private void setCompanyAppsAdapterList(List<App> dataList, int position, int operationType){
        // The adapter, its edit flag, its subclass setup and its click listener are created once;
        // later calls only swap data and notify.
        if(mShowAppAdapter == null){
            mShowAppAdapter = new AppListAdapter(getActivity());
            mShowAppAdapter.isEditMode(isEditMode());
            mCompanyAppsRecyclerView.setAdapter(mShowAppAdapter);

            initCompanyAppsAdapterInEditMode();
            mShowAppAdapter.setItemClickListener(new AppListAdapter.ItemClickListener() {
                @Override
                public void clickInternalAppItem(App app) {
                    BaseAppsGroupFragment.clickInternalAppItem(getActivity(), app, false, mCurrentCompanyId);
                }

                @Override
                public void clickWebAppItem(App app) {
                    BaseAppsGroupFragment.clickWebAppItem(getActivity(), app, mCurrentCompanyId);
                }
            });
        }
        // The company id is reapplied on every call because it can change after the adapter was
        // created.
        mShowAppAdapter.setCompanyId(mCurrentCompanyId);
        mShowAppAdapter.addList(dataList);
        // A position of -1 means a full refresh. Otherwise the notify call depends on the
        // operation: deleting at position 2 sends notifyItemRemoved(2), and adding sends
        // notifyItemInserted at the given position.
        if(position == -1){
            mShowAppAdapter.notifyDataSetChanged();
        }else {
            if(operationType == OPERATION_DELETE){
                mShowAppAdapter.notifyItemRemoved(position);
            }else if(operationType == OPERATION_ADD){
                mShowAppAdapter.notifyItemInserted(position);
            }
        }
        // Empty-state visibility follows the list passed in, so after the last app is deleted the
        // empty view replaces the grid.
        if(dataList == null || dataList.isEmpty()){
            mEmptyViewLayout.setVisibility(View.VISIBLE);
            mCompanyAppsRecyclerView.setVisibility(View.GONE);
        }else{
            mEmptyViewLayout.setVisibility(View.GONE);
            mCompanyAppsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void initCompanyAppsAdapterInEditMode() {}

    private void setRecentAppsAdapter(List<App> dataList, int position){
        if(mRecentAppAdapter == null){
            mRecentAppAdapter = new AppListAdapter(getActivity());
            mRecentAppAdapter.isEditMode(isEditMode());
            mRecentAppsRecyclerView.setAdapter(mRecentAppAdapter);
            mRecentAppAdapter.setItemClickListener(new AppListAdapter.ItemClickListener() {
                @Override
                public void clickInternalAppItem(App app) {
                    BaseAppsGroupFragment.clickInternalAppItem(getActivity(), app, true, mCurrentCompanyId);
                }

                @Override
                public void clickWebAppItem(App app) {
                    BaseAppsGroupFragment.clickWebAppItem(getActivity(), app, mCurrentCompanyId);
                }
            });
        }
        // The recent list uses the fixed id "-1" instead of the current company id.
        mRecentAppAdapter.setCompanyId("-1");
        mRecentAppAdapter.addList(dataList);
        if(position == -1) {
            mRecentAppAdapter.notifyDataSetChanged();
        }else {
            // Any position other than -1 is treated as a removal, because this adapter has no add
            // path.
            mRecentAppAdapter.notifyItemRemoved(position);
        }
    }

    private void showAllBlockData(AppBlock appBlock){
        // The recent section and its divider are hidden first, so they show again only when this
        // block has recent apps outside edit mode.
        mRecentAppsLayout.setVisibility(View.GONE);
        mAboveCompanyAppsLine.setVisibility(View.GONE);
        if(appBlock == null) {
            PalLog.d(TAG, "showAllBlockData:appBlock is null>error!");
            return;
        }

        // Edit mode shows every app unfiltered, so ordering covers the whole list; normal mode
        // passes the list through the selected segment's filter.
        List<App> showDataList = isEditMode() ?
                appBlock.getShowData() : SegmentPojo.Companion.filterSegment(mSelectSegment, appBlock.getShowData());

        // Visibility is decided by the unfiltered shown list, while the grid receives the filtered
        // one.
        if(ListUtil.isListAvailable(appBlock.getShowData())){
            mCompanyAppsRecyclerView.setVisibility(View.VISIBLE);
            mEmptyViewLayout.setVisibility(View.GONE);
            showCompanyAppsData(showDataList);
        }else{
            mCompanyAppsRecyclerView.setVisibility(View.GONE);
            mEmptyViewLayout.setVisibility(View.VISIBLE);
        }
        List<App> recentAppList = appBlock.getRecentAppList();
        if(ListUtil.isListAvailable(recentAppList) && ! isEditMode()){
            /* 只有常用里面有数据才展示常用列表 */
            mAboveCompanyAppsLine.setVisibility(View.VISIBLE);
            mRecentAppsLayout.setVisibility(View.VISIBLE);
            mRecentAppsTextView.setText(R.string.web_apps_recent_use);
            setRecentAppsAdapter(recentAppList, -1);
        }
        // The hidden section is filled only in edit mode and only when the block has deleted apps;
        // its layout is not hidden here when that list is empty.
        if(isEditMode()) {
            List<App> delDataList = appBlock.getDel_data();
            if (ListUtil.isListAvailable(delDataList)) {
                mLlHiddenLayout.setVisibility(View.VISIBLE);
                showHiddenAppList(delDataList, -1, -1);
            }
        }

        // Refreshes the top-right text after each render so it matches the current mode and
        // company.
        showRightName();
    }

    protected void showCompanyAppsData(List<App> dataList) {
        mTvAppsEditTitle.setText(R.string.web_apps_all);
        setCompanyAppsAdapterList(dataList, -1, -1);
    }

    /**
     * Hook with no behavior here; edit-mode subclasses override it to render hidden apps. Position
     * and operation follow the setCompanyAppsAdapterList convention, where -1 means a full
     * refresh.
     */
    public void showHiddenAppList(List<App> dataList, int position, int operationType) {

    }

    private void showRightName() {
        // Edit mode always shows a "save" label with no drawable and no company id.
        if(isEditMode()) {
            if(mParentPageListener != null) {
                mParentPageListener.onShowTopRightText(getResources().getString(R.string.save), null, null);
            }
        }else{
            if(mParentPageListener != null) {
                // The arrow drawable appears only when there is more than one team to switch
                // between; with one team the company name is shown alone.
                if(mCompanySize > 1) {
                    Drawable drawable = mIsShowCompanyDialog ?
                            getResources().getDrawable(R.drawable.ic_cast_right_small) :
                            getResources().getDrawable(R.drawable.ic_cast_right_small);
                    mParentPageListener.onShowTopRightText(mCompanyName, drawable, mCurrentCompanyId);
                }else{
                    mParentPageListener.onShowTopRightText(mCompanyName, null, mCurrentCompanyId);
                }
            }
        }
    }

    protected void showSelectGroupDialog() {
        // With one team or an empty team list there is nothing to pick from, so no dialog opens.
        if(mCompanySize <= 1 || ! ListUtil.isListAvailable(mTeamInfoList)) {
            return;
        }

        // The dialog and its listeners are built once and reused; the closures read the fields at
        // click time, so they always see the current company.
        if(mAppsCompanySelectDialog == null) {
            mAppsCompanySelectDialog = new AppsCompanySelectDialog(getActivity());
            mAppsCompanySelectDialog.setSelectCompanyListener(new AppsCompanySelectDialog.SelectCompanyListener() {
                @Override
                public void onSelect(String mSelectCompanyId) {
                    // Picking the company that is already current only logs and leaves the flag
                    // unchanged; any other choice clears the flag and starts the switch.
                    if(!TextUtils.isEmpty(mCurrentCompanyId) &&
                            mCurrentCompanyId.equals(mSelectCompanyId)) {
                        PalLog.d(TAG, "showSelectGroupDialog mCurrentCompanyId equals selectCompanyId");
                    }else{
                        mIsShowCompanyDialog = false;
                        changeCurrentCompany(mSelectCompanyId);
                    }
                }
            });
            mAppsCompanySelectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mIsShowCompanyDialog = false;
                    showRightName();
                }
            });
        }
        // Data is reloaded only when the dialog is not already showing, which keeps a repeated tap
        // from resetting an open dialog.
        if(! mAppsCompanySelectDialog.isShowing()){
            mAppsCompanySelectDialog.setData(mCurrentCompanyId, mTeamInfoList);
            mAppsCompanySelectDialog.showDialog();
        }
        mIsShowCompanyDialog = true;
        showRightName();
    }

    protected abstract boolean isShowChangeCompanyBtn();

    protected abstract void setViewGroupVisible();

    /**
     * Dispatches on app type: web apps open in a browser or on a welcome page, and every other
     * type goes through the internal-app path marked as coming from recent.
     */
    public static void clickAppItem(Context context, App app, String companyId) {
        if(app == null) {
            return;
        }
        if(app.getType() == App.TYPE_WEBAPP) {
            clickWebAppItem(context, app, companyId);
        }else{
            clickInternalAppItem(context, app, true, companyId);
        }
    }

    public static void clickInternalAppItem(Context context, App app, boolean fromRecent, String companyId) {
        if(app == null) {
            PalLog.d(TAG, "clickInternalAppItem app is null>error!");
            return;
        }
        // Recording the app as recently used runs on a background executor. Its Task is not
        // awaited, so navigation below does not wait for the write.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                RecentUseWebAppMemory.getInstance().addOneApp(companyId, app.getId() + "");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
        // Only the cloud-disk system app has a destination; any other internal id is logged as
        // unsupported and nothing opens.
        if(App.SYS_APP_ID_CLOUD_DISK.equals(app.getId())){
            MyCloudDriveActivity.gotoThisPage(context);
        }else{
            PalLog.d(TAG, "clickInternalAppItem id=" + app.getId() + " not support>warn1");
        }
    }

    public static void clickWebAppItem(Context context, App app, String companyId) {
        if(app == null) {
            PalLog.d(TAG, "clickWebAppItem app is null>error!");
            return;
        }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                RecentUseWebAppMemory.getInstance().addOneApp(companyId, app.getId() + "");
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
        String appName = app.getName();
        String uri = app.getLink();
        String applyUrl = app.getAppOrderApplyUrl();
        // Without a welcome URL the app opens directly in the in-app browser, and with an empty
        // link nothing opens at all.
        if(TextUtils.isEmpty(app.getWelcomeUrl())){
            if(!TextUtils.isEmpty(uri)) {
                context.startActivity(
                        BrowserWithVideoActivity.getIntent(
                                context,
                                BrowserPresenter.Companion.wrapperAppInfo(
                                        String.valueOf(app.getId()),
                                        companyId,
                                        app.getAvatar(),
                                        appName),
                                appName,
                                uri,
                                applyUrl
                        )
                );
            }
        } else {
            // With a welcome URL the router opens the welcome page instead. The link and apply URL
            // are added only when non-empty, so the receiver can check whether a key is present.
            Bundle request = new Bundle();
            request.putString("url", app.getWelcomeUrl());
            if(!TextUtils.isEmpty(uri)) {
                request.putString("link", uri);
            }
            if(!TextUtils.isEmpty(applyUrl)) {
                request.putString("apply_use_url", applyUrl);
            }
            request.putString("appId", String.valueOf(app.getId()));
            request.putString("componyId", companyId);
            request.putString("avatar", app.getAvatar());
            request.putString("appName", appName);
            Nav.with(context)
                    .setExtras(request)
                    .to(context.getString(com.pelnenex.tortatix.R.string.router_path_app_welcome));
        }
    }

    protected abstract boolean isEditMode();

    protected void deleteOrAddApp(String companyId, App app, int position, int operateType){
        // Handles both directions: operateType 1 restores an app from hidden to shown, and any
        // other value hides it. These match OPERATION_ADD and OPERATION_DELETE.
        PalLog.d(TAG, "deleteApp companyId=" + companyId + ",position=" + position);
        if(mAppBlock == null) {
            PalLog.d(TAG, "deleteApp appBlock is null>error!");
            return;
        }
        List<App> showDataList = mAppBlock.getShowData();
        if(showDataList == null) {
            PalLog.d(TAG, "deleteApp dataList is null>error!");
            return;
        }

        // Example: hiding the app at position 3 of 5 shown apps leaves 4 shown, and
        // notifyItemRemoved(3) follows. With 2 already hidden, the hidden list grows to 3, and
        // showHiddenAppList receives position 2 with operation 1 (add).
        if(operateType == 1) {
            // A restored app is marked user-deletable so it can be hidden again, and it is
            // appended at the end of the shown list.
            app.setUser_can_delete(1);
            showDataList.add(app);
        }else{
            showDataList.remove(app);
        }

        List<App> delDataList = mAppBlock.getDel_data();
        // The hidden list is created and attached on first use, so the first deletion in a block
        // has somewhere to go.
        if(delDataList == null) {
            delDataList = new ArrayList<>();
            mAppBlock.setDel_data(delDataList);
        }
        if(operateType == 1) {
            delDataList.remove(app);
        }else{
            delDataList.add(app);
        }

        // Deletions notify at the clicked position in the shown grid, and additions at the new
        // last index. For the hidden grid, the given position is the removal point on restore and
        // size-1 is the insert point on hide.
        setCompanyAppsAdapterList(
                showDataList,
                operateType == 0 ? position : showDataList.size() - 1,
                operateType
        );
        showHiddenAppList(
                delDataList,
                operateType == 1 ? position : delDataList.size() - 1,
                operateType == 1 ? 0 : 1
        );
    }

    /**
     * Replaces the block's shown list contents in place, keeping the same list object; a null or
     * empty input leaves it empty rather than null.
     */
    protected void modifyAppBlockMap(List<App> showDataList) {
        if(mAppBlock == null) {
            PalLog.d(TAG, "modifyAppBlockMap appBlock is null>error!");
            return;
        }

        List<App> dataList = mAppBlock.getShowData();
        if(dataList == null) {
            dataList = new ArrayList<>();
            mAppBlock.setShowData(dataList);
        }
        dataList.clear();
        if(ListUtil.isListAvailable(showDataList)) {
            dataList.addAll(showDataList);
        }
    }

    public void saveWebAppList() {
        PalLog.d(TAG, "saveWebAppList");
        // The adapter's current order, including drag reordering, is written into mAppBlock on a
        // background thread. The result is null when the adapter was never created.
        Task.call(new Callable<AppBlock>() {
            @Override
            public AppBlock call() {
                if (mShowAppAdapter != null) {
                    List<App> appList = mShowAppAdapter.getAppList();
                    modifyAppBlockMap(appList);
                    return mAppBlock;
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<AppBlock, Void>() {
            @Override
            public Void then(Task<AppBlock> task) {
                if (task.getError() == null) {
                    mOperateWebAppPresenter.saveWebAppList(getActivity(), task.getResult(), mCurrentCompanyId);
                } else {
                    PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                    EventBus.getDefault().post(new EBSaveWebAppResult(false));
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Creates the fragment through the class's public no-argument constructor and attaches the
     * arguments before returning; the cast to T is unchecked.
     */
    public static <T extends Fragment> T newInstance(Class clazz, Bundle args) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return (T) fragment;
    }

    /**
     * Receives the top-right text updates from showRightName; every call site checks it for null,
     * so a fragment with no listener just skips them.
     */
    protected ParentPageListener mParentPageListener;

    public void setParentPageListener(ParentPageListener parentPageListener) {
        mParentPageListener = parentPageListener;
    }

    /**
     * Exposes the scroll container so the parent page can manage scrolling of the whole list.
     */
    public NestedScrollView getNestedScrollView(){
        return this.mNestedScrollView;
    }

    // 初始化企业app
    public void getWebAppFromNet() {
        // Same guard as getWebAppList: no request before the presenters exist or after the
        // fragment is detached.
        if (mWebAppPresenter != null && isAdded()) {
            mWebAppPresenter.getWebAppFromNet(getActivity());
        }
    }

    public interface ParentPageListener{
        /**
         * Called with the label, an optional trailing drawable, and the company id; in edit mode
         * the drawable and id are null.
         */
        void onShowTopRightText(String showText, Drawable drawable, String companyId);

        void onDataEdit(boolean isEdit);
    }
}
