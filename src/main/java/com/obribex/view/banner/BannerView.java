package com.obribex.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图：内部是一个 ViewPager。banner_isAuto 时每 banner_autoMs 毫秒翻到下一页（最后一页后回到第一页），
 * 手指按住时暂停；banner_w2h 大于0时按宽高比定高度；banner_pagerPaddingLeft/Right 让两边露出相邻页。
 */
public class BannerView extends FrameLayout implements AutoPlayCallback {

    private final ViewPager viewPager;
    private BannerAdapter adapter;
    private BannerIndicatorLayout indicator;
    private boolean auto;
    private int autoMs;
    private float w2h;
    private boolean playing;

    private final Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            onAutoPlay();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView, defStyleAttr, 0);
        auto = ta.getBoolean(R.styleable.BannerView_banner_isAuto, false);
        autoMs = ta.getInt(R.styleable.BannerView_banner_autoMs, 3000);
        w2h = ta.getFloat(R.styleable.BannerView_banner_w2h, 0);
        int paddingLeft = ta.getDimensionPixelSize(R.styleable.BannerView_banner_pagerPaddingLeft, 0);
        int paddingRight = ta.getDimensionPixelSize(R.styleable.BannerView_banner_pagerPaddingRight, 0);
        ta.recycle();
        viewPager = new ViewPager(context);
        viewPager.setPadding(paddingLeft, 0, paddingRight, 0);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter != null && adapter.isLoop()) {
            // 从中间那一圈的第0页开始，左右都能滑
            int count = adapter.getTruthCount();
            viewPager.setCurrentItem(adapter.getCount() / 2 / count * count, false);
        }
        if (indicator != null) {
            indicator.onBannerAdapterChanged();
        }
        if (auto) {
            startAuto();
        }
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
        if (!auto) {
            stopAuto();
        }
    }

    public void setAutoMs(int autoMs) {
        this.autoMs = autoMs;
    }

    public void startAuto() {
        stopAuto();
        if (auto && adapter != null && adapter.getTruthCount() > 1) {
            playing = true;
            postDelayed(autoRunnable, autoMs);
        }
    }

    public void stopAuto() {
        playing = false;
        removeCallbacks(autoRunnable);
    }

    @Override
    public void onAutoPlay() {
        if (!playing || adapter == null || adapter.getCount() == 0) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
        postDelayed(autoRunnable, autoMs);
    }

    BannerAdapter getAdapter() {
        return adapter;
    }

    ViewPager getViewPager() {
        return viewPager;
    }

    void setIndicator(BannerIndicatorLayout indicator) {
        this.indicator = indicator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (playing) {
                removeCallbacks(autoRunnable);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (playing) {
                removeCallbacks(autoRunnable);
                postDelayed(autoRunnable, autoMs);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (w2h > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / w2h), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(autoRunnable);
            postDelayed(autoRunnable, autoMs);
        }
    }
}
