/*
 * Shows a horizontally rolling ad banner whose height follows the screen width, and reports clicks
 * and page changes to an owner-supplied OnAdvBannerCallback. Building the view inflates the
 * layout, configures the Banner and creates an AdvBannerPresenter, but it loads nothing yet.
 * Calling changeDeptId (throttled) or getAdvList asks the presenter for the local ads and then the
 * network ads of currentDeptId. The presenter's DB-success callback passes the result to
 * setAdvList, which copies it into mAdvList and then shows or hides the banner. The page and click
 * listeners index into that same mAdvList, and the page listener uses isDraggedByFinger with
 * mCurrentPageSelectPosition to tell finger drags from automatic rolling.
 */
package com.pelnenex.tortatix.advbanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.Adv;
import com.pelnenex.tortatix.presenter.AdvBannerPresenter;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 主页广告栏
 */
public class AdvBannerContainer extends RelativeLayout implements View.OnClickListener {
    //轮播时间
    public static final int AUTO_ROLLING_DELAY = 5000;
    //宽高比
    private static final float WIDTH_HEIGHT_RADIO = 0.3380682F;
    private static final String TAG = "AdvBannerContainer";
    //刷新最小间隔 500 毫秒
    private static final long REFRESH_INTERVAL = 500L;

    private Context mContext;
    //原生的轮播banner
    private Banner mBanner;
    //轮播图容器
    private View mAdvBannerContainer;
    //轮播图内数据
    private List<Adv> mAdvList = new ArrayList<>();
    //广告栏的内部回调接口
    private OnAdvBannerCallback mOnAdvBannerCallback;
    //广告banner相关网络interface
    private AdvBannerPresenter mAdvBannerPresenter;

    //当前广告栏显示的页码
    private int mCurrentPageSelectPosition;
    //是否被手指拖动
    private boolean isDraggedByFinger;
    //最后一次刷新数据的时间，间隔太短可以不做处理
    private long lastRefreshTime = 0L;
    //路由部门id
    private String currentDeptId;

    //点击banner触发的接口
    private OnBannerListener mOnBannerListener = new OnBannerListener() {
        // Positions are looked up in mAdvList, which show hands to the Banner, so the bounds check
        // drops a click that no longer has a matching ad, for example after cleanAdvList emptied
        // the list while pages were still displayed.
        @Override
        public void OnBannerClick(int position) {
            if (mOnAdvBannerCallback != null) {
                if (position >= 0 && position < mAdvList.size()) {
                    mOnAdvBannerCallback.onClickAdvDetail(position, mAdvList.get(position));
                } else {
                    PalLog.d(TAG, "jumpToAdvDetail position=" + position +
                            " out of bounds>error!");
                }
            }
        }
    };

    //页面监听,页面左右滑动的时候会触发
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every selection is reported, whether it came from auto-rolling or from a drag.
            if (mOnAdvBannerCallback != null && position >= 0 && position < mAdvList.size())
                mOnAdvBannerCallback.onPageSelected(position, mAdvList.get(position));

            //手指拖动这一页的情况下,就是手指拖动,进行拖动页面统计
            if (isDraggedByFinger) {
                // 一定要被拖动出去的才统计
                if (position != mCurrentPageSelectPosition) {
                    // A drag is counted only if it landed on a new page: on page 2, dragging to
                    // page 3 gives 3 != 2 and fires onDragPage(3, ...), while a drag back to page
                    // 2 reports nothing.
                    if (mOnAdvBannerCallback != null && position >= 0 && position < mAdvList.size())
                        mOnAdvBannerCallback.onDragPage(position, mAdvList.get(position));
                }
            }

            //页面选中复位
            isDraggedByFinger = false;
            // The flag is cleared and the position is kept, so the next selection compares against
            // this page and isn't counted as a drag unless a new DRAGGING state sets the flag
            // again.
            mCurrentPageSelectPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // IDLE also clears the flag, so a drag that snaps back without any selection can't
            // make a later automatic page turn count as a drag.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isDraggedByFinger = true;
                //推荐在这里处理暂停自动播放。调用banner.setAutoPlay(false)
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                isDraggedByFinger = false;
                //推荐在这里处理恢复自动播放。调用banner.setAutoPlay(true)
            }
        }
    };

    public AdvBannerContainer(Context context) {
        this(context, null);
    }

    public AdvBannerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvBannerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Views and presenter exist once this returns, but no ads are requested until changeDeptId
        // or getAdvList runs.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //初始化自定义控件
        initView();
        // The views are created before the presenter, so any presenter callback that reaches
        // setAdvList and then show or hide finds mBanner already in place.
        initData();
    }


    /**
     * 获取数据
     */
    private void initAdvBannerPresenter() {
        mAdvBannerPresenter = new AdvBannerPresenter(new AdvBannerPresenter.AdvBannerView() {
            @Override
            public void onGetAdvListFromDBSuccess(List<Adv> result) {
                PalLog.d(TAG, "initAdvBannerPresenter onGetAdvListSuccess");
                //从数据库管理类返回的数据中解析
                setAdvList(result);
            }

            @Override
            public void onGetAdvFromDBFailed(Exception e) {
                // On failure the error is only logged, and the list already on screen stays as it
                // is.
                PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            }
        });
    }

    /**
     * 初始化banner各种状态
     */
    private void initBanner() {
        //设置banner宽度
        int screenWidth = DisplayUtil.getScreenWidth(MyAppApplication.getContext());
        // Height is width times the ratio and is truncated by the int cast, for example 1080 px
        // wide gives 1080 * 0.3380682 = 365.1, so 365 px.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                screenWidth, (int) (screenWidth * WIDTH_HEIGHT_RADIO));
        mBanner.setLayoutParams(bannerParams);
        //设置动画效果
        mBanner
                //轮播延时时间
                .setDelayTime(AUTO_ROLLING_DELAY)
                //轮播图数字垂直放置,和水平放置
                .setIndicatorGravity(7)
                //轮播图片加载器
                .setImageLoader(new BannerContainImageViewLoader())
                //轮播图片点击监听
                .setOnBannerListener(mOnBannerListener)
                //预加载的图片页数
                .setOffscreenPageLimit(3)
                //渐变动画效果
                .setBannerAnimation(Transformer.Alpha);

        //banner 结合ViewPager的相关逻辑
        mBanner.setOnPageChangeListener(mOnPageChangeListener);

    }

    private void initData() {
        initAdvBannerPresenter();

    }

    /**
     * The layout is inflated with attachToRoot false and added by hand, so its root view becomes
     * the mAdvBannerContainer that show and hide toggle.
     */
    private void initView() {
        //初始化布局
        mAdvBannerContainer = LayoutInflater.from(mContext).inflate
                (R.layout.view_adv_banner_container, this, false);

        //初始化banner控件
        mBanner = (Banner) mAdvBannerContainer.findViewById(R.id.banner);

        addView(mAdvBannerContainer);

        // initBanner must run after findViewById, because it sets layout params and listeners on
        // mBanner.
        initBanner();
    }

    /**
     * The result is copied rather than kept, so mAdvList stays the one list the listeners index,
     * and a null or empty result hides the banner.
     */
    private void setAdvList(List<Adv> result) {
        mAdvList.clear();
        if (result != null && result.size() > 0) {
            mAdvList.addAll(result);
        }

        if (ListUtil.isListAvailable(mAdvList)) {
            show();
        } else {
            hide();
        }
    }

    /**
     * 切换科室的时候更新Banner，联网更新数据
     */
    public void changeDeptId(String deptId) {
        // A repeated call with the same deptId within 500 ms is ignored: "A" at t=0 refreshes, "A"
        // at t=300 is skipped, and "A" at t=600 or "B" at any time refreshes again.
        PalLog.d(TAG, "changeDeptId:deptId=" + deptId);
        //连续调用该方法进行刷新过于频繁
        if (TextUtils.equals(deptId, currentDeptId)
                && System.currentTimeMillis() - lastRefreshTime < REFRESH_INTERVAL) {
            PalLog.d(TAG, "changeDeptId:deptId=" + deptId + " refresh too many times!");
            return;
        }
        // The time is stamped only when a refresh actually happens, so skipped calls do not extend
        // the window.
        lastRefreshTime = System.currentTimeMillis();
        currentDeptId = deptId;
        //真正获取广告图的
        getAdvList();
    }


    /**
     * banner的点击监听,Banner里面没有ImageView,所以点击事件不生效
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 数据请求
     */
    public void getAdvList() {
        // currentDeptId stays null until changeDeptId has been called, so calling this earlier
        // requests ads for a null department.
        mAdvBannerPresenter.getAdvListFromDb(mContext, currentDeptId);
        mAdvBannerPresenter.getAdvListFromNet(mContext, currentDeptId);
    }

    public void cleanAdvList() {
        // Only the data is cleared and the Banner isn't updated, so the old pages stay visible
        // while clicks and selections on them fail the bounds checks.
        if (mAdvList != null) mAdvList.clear();
    }

    /**
     * 设置自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        if (mAdvBannerContainer == null) {
            PalLog.d(TAG, "setAutoPlay mAdvBannerContainer not show>error!");
            return;
        }

        if (mBanner != null) {
            if (autoPlay) {
                mBanner.startAutoPlay();
            } else {
                mBanner.stopAutoPlay();
            }
        }
    }

    public void setOnAdvBannerCallback(OnAdvBannerCallback onAdvBannerCallback) {
        mOnAdvBannerCallback = onAdvBannerCallback;
    }

    public void show() {
        if (mAdvBannerContainer != null) {
            mAdvBannerContainer.setVisibility(VISIBLE);
            // The Banner gets the same mAdvList instance, which keeps its page positions in line
            // with the indices the listeners use.
            if (mBanner != null) mBanner.update(mAdvList);
        }
    }

    public void hide() {
        if (mAdvBannerContainer != null) {
            if (mBanner != null) {
                // Auto-play is stopped before the view is set to GONE, so it doesn't keep rolling
                // while hidden.
                mBanner.stopAutoPlay();
            }

            mAdvBannerContainer.setVisibility(GONE);
        }
    }

    /**
     * 暴露该层回调内部接口
     */
    public interface OnAdvBannerCallback {
        void onClickAdvDetail(int position, Adv adv);

        /**
         * Fired only for finger drags that end on a different page, and always after
         * onPageSelected for that same page.
         */
        void onDragPage(int newPosition, Adv newAdv);

        void onPageSelected(int newPosition, Adv newAdv);
    }
}
