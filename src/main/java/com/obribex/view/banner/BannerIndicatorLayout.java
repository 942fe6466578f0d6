package com.obribex.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图的指示器：每个真实页一个子View（由 Adapter 创建），相邻间隔 banner_itemMargin；
 * 只有一页时隐藏，除非 banner_onlyOneVisible。翻页过程中把当前页和下一页的子View交给 Adapter 处理。
 */
public class BannerIndicatorLayout extends LinearLayout implements BannerIndicatorHost {

    public interface Adapter {

        View getView(int position, View convertView, ViewGroup parent);

        /**
         * @param position             当前真实位置
         * @param positionView         当前位置的指示View
         * @param positionOffset       从当前页滑向下一页的比例，0~1
         * @param positionOffsetPixels 滑动的像素
         * @param nextPositionView     下一页的指示View
         * @param nextPositionOffset   下一页的比例，即 1 - positionOffset
         */
        void onPagerScrolled(int position, View positionView, float positionOffset, int positionOffsetPixels,
                             View nextPositionView, float nextPositionOffset);
    }

    private final int itemMargin;
    private final boolean onlyOneVisible;
    private Adapter adapter;
    private BannerView bannerView;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            BannerAdapter bannerAdapter = bannerView.getAdapter();
            int count = getChildCount();
            if (adapter == null || bannerAdapter == null || count == 0) {
                return;
            }
            int truthPosition = bannerAdapter.toTruthPosition(position) % count;
            int nextPosition = (truthPosition + 1) % count;
            adapter.onPagerScrolled(truthPosition, getChildAt(truthPosition), positionOffset, positionOffsetPixels,
                    getChildAt(nextPosition), 1 - positionOffset);
        }
    };

    public BannerIndicatorLayout(Context context) {
        this(context, null);
    }

    public BannerIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorLayout, defStyleAttr, 0);
        itemMargin = ta.getDimensionPixelSize(R.styleable.BannerIndicatorLayout_banner_itemMargin, 0);
        onlyOneVisible = ta.getBoolean(R.styleable.BannerIndicatorLayout_banner_onlyOneVisible, false);
        ta.recycle();
        setOrientation(HORIZONTAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        onBannerAdapterChanged();
    }

    public void setupWithBanner(BannerView bannerView) {
        if (this.bannerView != null) {
            this.bannerView.getViewPager().removeOnPageChangeListener(pageChangeListener);
        }
        this.bannerView = bannerView;
        bannerView.setIndicator(this);
        bannerView.getViewPager().addOnPageChangeListener(pageChangeListener);
        onBannerAdapterChanged();
    }

    /**
     * 按轮播图的真实页数重建指示View
     */
    void onBannerAdapterChanged() {
        removeAllViews();
        BannerAdapter bannerAdapter = bannerView == null ? null : bannerView.getAdapter();
        int count = bannerAdapter == null ? 0 : bannerAdapter.getTruthCount();
        if (adapter != null) {
            for (int i = 0; i < count; i++) {
                View view = adapter.getView(i, null, this);
                if (i > 0) {
                    LayoutParams lp = view.getLayoutParams() == null ? generateDefaultLayoutParams()
                            : (LayoutParams) generateLayoutParams(view.getLayoutParams());
                    lp.leftMargin += itemMargin;
                    view.setLayoutParams(lp);
                }
                addView(view);
            }
        }
        setVisibility(count > 1 || (count == 1 && onlyOneVisible) ? VISIBLE : GONE);
        if (count > 0 && adapter != null) {
            int current = bannerAdapter.toTruthPosition(bannerView.getViewPager().getCurrentItem()) % count;
            adapter.onPagerScrolled(current, getChildAt(current), 0, 0, getChildAt((current + 1) % count), 1);
        }
    }
}
