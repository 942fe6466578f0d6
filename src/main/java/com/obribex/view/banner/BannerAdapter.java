package com.obribex.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Banner 的页面适配器。loop 为 true 时页数放大成很多圈，BannerView 从中间开始，左右都能一直滑；
 * 子类只管真实位置的页面（getItem）和真实页数（getTruthCount）。
 */
public abstract class BannerAdapter extends PagerAdapter {

    private static final int LOOP_ROUNDS = 1000;

    private final boolean loop;
    private OnItemClickListener onItemClickListener;

    public BannerAdapter(boolean loop) {
        this.loop = loop;
    }

    /**
     * 创建真实位置 position 的页面
     */
    public abstract View getItem(ViewGroup container, int position);

    /**
     * 真实页数
     */
    public abstract int getTruthCount();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    boolean isLoop() {
        return loop && getTruthCount() > 1;
    }

    /**
     * 把 ViewPager 的位置换成真实位置
     */
    int toTruthPosition(int position) {
        int count = getTruthCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        return isLoop() ? getTruthCount() * LOOP_ROUNDS : getTruthCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int truthPosition = toTruthPosition(position);
        View view = getItem(container, truthPosition);
        view.setTag(R.id.tag_position, truthPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, truthPosition);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
