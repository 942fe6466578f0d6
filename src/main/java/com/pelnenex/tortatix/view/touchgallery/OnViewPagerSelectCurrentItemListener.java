/*
 * Callbacks that each gallery page view implements, so the pager adapter can tell it when it is
 * selected or left and can close or stop it; pages also expose a scale and a drag target view.
 */
package com.pelnenex.tortatix.view.touchgallery;

import android.view.View;

public interface OnViewPagerSelectCurrentItemListener {

    /** 当前所在ViewPager位置时选择当前项 */
    void onViewPagerSelectCurrentItem(int currentIndex, int position);

    /** Vp滑出当前项 */
    void onViewPagerOutOfPageItem();

    /** viewpager 被触摸滑动时 */
    void onViewPageSelected();

    /** 关闭显示View */
    boolean finishPage();

    /** 停止当前正在显示的View */
    boolean stopCurrentPage();

    /** 响应外部长按事件 */
    void notifyLongClickAvailable(boolean isAvailable);

    /** 设置顶部操作栏是否可见 */
    void setTopOperationBarVisible(boolean visible);

    float getScale();

    View getDragDestView();
}
