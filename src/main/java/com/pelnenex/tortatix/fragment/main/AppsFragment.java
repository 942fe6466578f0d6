/*
 * Builds the main "apps" tab: a header with avatar, user name and team name, a pull-to-refresh
 * frame around a child app-group fragment, and an ad banner. Pulling to refresh asks the child
 * fragment to reload its web apps and forces a whitelist URL fetch, and the spinner stops when an
 * EBGetAppListFromNetResult event arrives on the main thread. The child fragment reports back
 * through ParentPageListener, supplying the team name text and icon and passing a department id to
 * the banner. Banner autoplay follows visibility: it runs after resume unless the page is hidden,
 * and stops when hidden or stopped.
 */
package com.pelnenex.tortatix.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.AppsGroupEditActivity;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.advbanner.AdvBannerContainer;
import com.pelnenex.tortatix.database.dao.domain.Adv;
import com.pelnenex.tortatix.eventbus.EBGetAppListFromNetResult;
import com.pelnenex.tortatix.eventbus.apps.EBRefreshWebAppList;
import com.pelnenex.tortatix.fragment.apps.AppsGroupFragment;
import com.pelnenex.tortatix.fragment.apps.BaseAppsGroupFragment;
import com.pelnenex.tortatix.presenter.webapp.WhiteUrlPresenter;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ViewUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import de.greenrobot.event.EventBus;

/**
 * 主页"应用"fragment
 */
public class AppsFragment extends BaseMainFragment implements BaseAppsGroupFragment.ParentPageListener {


    /**
     * Null until initPtrClassicFrameLayout runs, which is why the event handler checks it before
     * ending the refresh.
     */
    private PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Child fragment showing the app list. Header clicks are forwarded to it, and it is asked to
     * reload on refresh or on EBRefreshWebAppList.
     */
    private AppsGroupFragment mAppsGroupFragment;

    /**
     * Created lazily on the first whitelist request, with null passed to its constructor, then
     * reused.
     */
    private WhiteUrlPresenter mWhiteUrlPresenter;

    /**
     * Holds the last value from onHiddenChanged so that onResume does not restart banner autoplay
     * while the tab is hidden.
     */
    private boolean isCurrentFragmentHidden = false;

    private AdvBannerContainer mAdvBannerContainer;

    private TextView mName;

    private AvatarImageView mHeadView;

    private TextView mUserNameView;

    private ImageView mSettingView;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The team name and the user name both trigger the child fragment's top-right action.
        // Settings logs an analytics event, then opens the group edit page.
        switch (v.getId()) {
            case R.id.tv_apps_fragment_team_name:
            case R.id.tv_user_name:
                mAppsGroupFragment.clickRightTopButton();
                break;
            case R.id.tv_apps_setting:
                GetAnalyUtil.eventAction("cPluginssetting");
                AppsGroupEditActivity.gotoThisPage(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(View rootView, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check lets onCreate run
        // again on this instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fitLightTheme = true;

        initView();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The event payload is not inspected, so any finished app-list fetch ends the pull-to-refresh
     * animation.
     */
    public void onEventMainThread(EBGetAppListFromNetResult eb) {
        PalLog.d(TAG, "onEventMainThread EBGetAppListFromNetResult");
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    /**
     * Reloads the app list by the same path as pull-to-refresh, but without the whitelist fetch.
     */
    public void onEventMainThread(EBRefreshWebAppList eb) {
        PalLog.d(TAG, "onEventMainThread EBRefreshWebAppList");
        getWebAppFromNetwork();
    }

    /**
     * 从后台获取应用列表
     */
    private void getWebAppFromNetwork() {
        PalLog.d(TAG, "getWebAppFromNetwork");
        if (mAppsGroupFragment != null) {
            mAppsGroupFragment.getWebAppFromNet();
        }
    }

    /**
     * Called with false on first load from initData and with true from pull-to-refresh.
     */
    private void getWhiteUrlList(boolean forceRefresh) {
        if (mWhiteUrlPresenter == null) {
            mWhiteUrlPresenter = new WhiteUrlPresenter(null);
        }
        if (forceRefresh) {
            mWhiteUrlPresenter.getWhiteUrlList();
        } else {
            mWhiteUrlPresenter.getWhiteUrlListWithTimeLimit();
        }
    }

    private void initAdvBannerContainer() {
        mAdvBannerContainer = findViewById(R.id.rl_adv_banner_container);
        mAdvBannerContainer.setOnAdvBannerCallback(new AdvBannerContainer.OnAdvBannerCallback() {
            @Override
            public void onPageSelected(int position, Adv adv) {
                PalLog.d(TAG, "initAdvBannerManager onPageSelected position=" + position);
            }

            @Override
            public void onDragPage(int position, Adv adv) {
                PalLog.d(TAG, "initAdvBannerManager onDragPage position=" + position);
            }

            @Override
            public void onClickAdvDetail(int position, Adv adv) {
                PalLog.d(TAG, "initAdvBannerManager onClickAdvDetail position=" + position);

                String url = adv.getUrl();
                // Banners with a null or empty url are logged and ignored. Otherwise the browser
                // opens with an empty string as its second argument.
                if (TextUtils.isEmpty(url)) {
                    PalLog.d(TAG, "initAdvBannerManager onClickAdvDetail:url is null>error");
                    return;
                }

                Intent intent = BrowserWithVideoActivity.getIntent(getActivity(), "", url);
                startActivity(intent);
            }
        });
    }

    private void initAppListFrameLayout() {
        // Made through the base class factory with null arguments, then cast back to the concrete
        // type so the listener can be set.
        mAppsGroupFragment = (AppsGroupFragment) BaseAppsGroupFragment.newInstance(AppsGroupFragment.class, null);
        mAppsGroupFragment.setParentPageListener(this);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_app_list_container, mAppsGroupFragment);
        ft.addToBackStack(null);
        // Committing with state loss allowed keeps the transaction from throwing if the host state
        // has already been saved.
        ft.commitAllowingStateLoss();
    }

    private void initData() {
        getWhiteUrlList(false);
    }


    private void initHeadPic() {
        loadAvatar(mHeadView);
        initUserName(mUserNameView);
    }

    private void initPtrClassicFrameLayout() {
        mPtrClassicFrameLayout = findViewById(R.id.ptr_frame);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                // 下拉刷新的触发条件
                if (AppsFragment.this.mAppsGroupFragment != null) {
                    // While the child fragment exists, a pull starts only when the nested scroll
                    // view can no longer scroll up. Otherwise a pull is always allowed.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, findViewById(R.id.nested_scrollview), content);
                }

                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both requests start together, but only the app-list result ends the spinner,
                // through the EBGetAppListFromNetResult event.
                getWebAppFromNetwork();

                getWhiteUrlList(true);
            }
        });
    }

    private void initView() {
        setMidText(R.string.official_account);
        setTitleBarVisible(View.GONE);
        mMidTv.setTypeface(null, Typeface.BOLD);
        setLeftLayoutVisible(View.GONE);
        setRightLayoutVisible(View.VISIBLE);
        // Must precede the findViewById calls below, which look up views in fragment_apps.
        setContentView(R.layout.fragment_apps);

        mHeadView = findViewById(R.id.iv_apps_fragment_head);
        mUserNameView = findViewById(R.id.tv_user_name);
        mName = findViewById(R.id.tv_apps_fragment_team_name);
        mSettingView = findViewById(R.id.tv_apps_setting);
        mName.setOnClickListener(this);
        mUserNameView.setOnClickListener(this);
        mSettingView.setOnClickListener(this);

        // Built before the child fragment exists, which is why checkCanDoRefresh handles a null
        // mAppsGroupFragment.
        initPtrClassicFrameLayout();

        initAppListFrameLayout();

        initAdvBannerContainer();

        setContentRootViewMargin(findViewById(R.id.ll_app_fragment_head_root));
        setContentLayoutBgColor(R.color.bg_chat_page);
    }


    private void setDrawableRight(TextView textView, Drawable drawable) {
        ViewUtil.setDrawableRight(textView, drawable, 10);
    }

    @Override
    public void onShowTopRightText(String s, Drawable drawable, String deptId) {
        // Called by the child fragment. A null drawable clears every compound drawable on the team
        // name, and an empty deptId leaves the banner's department unchanged.
        mName.setText(s);
        if (drawable != null) {
            setDrawableRight(mName, drawable);
        } else {
            mName.setCompoundDrawables(null, null, null, null);
        }

        if (!TextUtils.isEmpty(deptId) && mAdvBannerContainer != null) {
            mAdvBannerContainer.changeDeptId(deptId);
        }
    }

    @Override
    public void onDataEdit(boolean isEdit) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        PalLog.d(TAG, "onHiddenChanged hidden=" + hidden);

        isCurrentFragmentHidden = hidden;

        if (mAdvBannerContainer != null) {
            // Hiding the tab stops banner rotation and showing it restarts it. The flag above also
            // gates onResume.
            mAdvBannerContainer.setAutoPlay(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Avatar and user name are reloaded on every resume, so changes made on other screens show
        // when returning.
        initHeadPic();
        if (!isCurrentFragmentHidden) {
            if (mAdvBannerContainer != null) {
                mAdvBannerContainer.setAutoPlay(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mAdvBannerContainer != null) {
            // Stops autoplay whenever the fragment stops. onResume turns it back on only if the
            // tab is not hidden.
            mAdvBannerContainer.setAutoPlay(false);
        }
    }
}
