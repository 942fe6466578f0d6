/*
 * Lays out menu items as swipeable pages of eight, four per row, with each page a GridView inside
 * a ViewPager and a row of dots beneath it marking the current page. setData() is the single
 * rebuild path: it sorts the list and splits it into pages, installs a new pager adapter at the
 * remembered page index, sizes the pager from one measured item, and redraws the dots. Adding or
 * removing an item and switching burn mode each change the stored list or mode and then call
 * setData(). Taps from every page's grid adapter arrive at functionClick and go on to the one
 * FunctionItemClickListener.
 */
package com.pelnenex.tortatix.view.functionmenuview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.FixEventConflictViewPager;
import com.pelnenex.tortatix.view.functionmenuview.adapter.FunctionMenuGridAdapter;
import com.pelnenex.tortatix.view.functionmenuview.adapter.FunctionMenuViewPagerAdapter;
import com.pelnenex.tortatix.view.functionmenuview.bean.FunctionMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FunctionMenuView extends LinearLayout implements FunctionMenuGridAdapter.FunctionClickListener, ViewPager.OnPageChangeListener {

    public static final int ONE_PAGE_COUNT = 8;
    private static final String TAG = "FunctionMenuVIew";
    private static final int PAGE_COLUMNS = 4;
    private Context mCon;
    private FixEventConflictViewPager mFunctionMenuViewPager;
    private LinearLayout pointLayout;
    private FunctionMenuViewPagerAdapter mMenuViewPagerAdapter;
    private List<FunctionMenuItem> mFunctionMenuItemList;
    private List<FunctionMenuItem> mOldFunctionMenuItemLIst;
    private List<GridView> mViewPagerDataList;
    private List<ImageView> mPointList;
    private int mRemainder;
    /**
     * Holds the index of the last page, not the number of pages: 17 items give 2 (pages 0 to 2),
     * and an empty list gives -1.
     */
    private int mPageCount;
    /**
     * Reapplied to the pager on each rebuild; onPageSelected updates it on each page change, and
     * switchBurnMode resets it to 0.
     */
    private int mPageIndex = 0;
    /**
     * Read only when grid adapters are created, so a change takes effect through the next
     * setData().
     */
    private boolean isBurnMode;

    private FunctionItemClickListener mFunctionItemClickListener;


    public FunctionMenuView(Context context) {
        this(context, null);
    }

    public FunctionMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FunctionMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mCon = context;
        // Inflated with attachToRoot false and then added by hand, so the layout's own root
        // becomes this view's child; the pager and the dot row are found inside it.
        View rootView = LayoutInflater.from(mCon).inflate(R.layout.function_menu_view, this, false);
        mFunctionMenuViewPager = rootView.findViewById(R.id.menu_viewpager);
        pointLayout = rootView.findViewById(R.id.points);
        addView(rootView);
    }

    /**
     * 初始化viewpager适配器
     */
    private void initMenuViewPagerAdapter() {
        mMenuViewPagerAdapter = new FunctionMenuViewPagerAdapter(mCon, mViewPagerDataList);
        mFunctionMenuViewPager.setAdapter(mMenuViewPagerAdapter);
        mFunctionMenuViewPager.setCurrentItem(mPageIndex);
        mFunctionMenuViewPager.setOnPageChangeListener(this);
        setViewpagerHeight();
    }

    /**
     * 圆点数量为viewpager数量
     */
    private void initPoints() {
        pointLayout.removeAllViews();
        if (mPageCount < 1) {
            pointLayout.setVisibility(View.INVISIBLE);
        } else {
            pointLayout.setVisibility(View.VISIBLE);
            mPointList = new ArrayList<>(mPageCount + 1);
            for (int i = 0; i <= mPageCount; i++) {
                ImageView point = new ImageView(mCon);
                point.setBackground(getResources().getDrawable(R.drawable.chat_point_background));
                point.setEnabled(false);
                LayoutParams params = new LayoutParams(20, 20);
                params.leftMargin = 20;
                point.setLayoutParams(params);
                pointLayout.addView(point);
                mPointList.add(i, point);
            }
            //当前页为选中状态
            mPointList.get(mPageIndex).setEnabled(true);
        }
    }

    /**
     * 每页显示8个功能菜单，渲染到一个GridView里
     * 将列数设置为4方便布局
     */
    private void initViewPagerDataList(List<FunctionMenuItem> functionMenuItemList) {
        if (functionMenuItemList == null) {
            PalLog.e(TAG, "getViewPagerDataList functionMenuItemList->error");
            return;
        }
        if (mFunctionMenuItemList == null) {
            mFunctionMenuItemList = new ArrayList<>();
        }
        if (functionMenuItemList.size() > 0) {
            Collections.sort(functionMenuItemList);
        }
        mFunctionMenuItemList = functionMenuItemList;
        if (mViewPagerDataList == null) {
            mViewPagerDataList = new ArrayList<>();
        }
        mViewPagerDataList.clear();

        //根据每页单独显示8个item 将其分为多页
        mPageCount = functionMenuItemList.size() / ONE_PAGE_COUNT;
        mRemainder = functionMenuItemList.size() % ONE_PAGE_COUNT;
        // Example: 17 items give 17 / 8 = 2 with remainder 1, so pages 0 to 2; 16 items give 2
        // with remainder 0, lowered to 1, so pages 0 and 1 and no empty trailing page.
        if (mRemainder == 0) {
            mPageCount--;
        }
        for (int i = 0; i <= mPageCount; i++) {
            GridView gv = new GridView(mCon);
            gv.setNumColumns(PAGE_COLUMNS);
            // Each adapter gets the whole list plus its page index i; FunctionMenuGridAdapter
            // decides which items that page shows.
            FunctionMenuGridAdapter functionMenuGridAdapter = new FunctionMenuGridAdapter(mCon, functionMenuItemList, i, isBurnMode);
            functionMenuGridAdapter.setFunctionClickListener(this);
            gv.setAdapter(functionMenuGridAdapter);
            mViewPagerDataList.add(gv);
        }
    }


    /**
     * 根据item的高度动态设置viewpager高度
     */
    private void setViewpagerHeight() {
        if (mViewPagerDataList != null && mViewPagerDataList.size() > 0) {
            GridView oneGridView = mViewPagerDataList.get(0);
            Adapter adapter = oneGridView.getAdapter();
            if (adapter == null) {
                PalLog.e(TAG, "initViewPagerDataList oneAdapter->error");
                return;
            }
            int gridViewListCount = oneGridView.getAdapter().getCount();
            View menuItemView = adapter.getView(0, null, oneGridView);
            menuItemView.measure(0, 0);

            int viewPagerHeight;
            if (gridViewListCount > PAGE_COLUMNS) {
                viewPagerHeight = menuItemView.getMeasuredHeight() * 2;
            } else {
                int menuItemHeight = menuItemView.getMeasuredHeight();
                viewPagerHeight = menuItemHeight;
            }
            ViewGroup.LayoutParams layoutParams = mFunctionMenuViewPager.getLayoutParams();
            layoutParams.height = viewPagerHeight;
            mFunctionMenuViewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加菜单item
     */
    public void addFunctionMenuItem(FunctionMenuItem functionMenuItem) {
        if (mFunctionMenuItemList == null) {
            mFunctionMenuItemList = new ArrayList<>();
        }
        for (FunctionMenuItem item : mFunctionMenuItemList) {
            if (TextUtils.equals(item.getFunctionId(), functionMenuItem.getFunctionId())) {
                return;
            }
        }
        mFunctionMenuItemList.add(functionMenuItem);
        pointLayout.removeAllViews();
        setData(mFunctionMenuItemList);
    }

    @Override
    public void functionClick(View view, int pageIndex, FunctionMenuItem functionMenuItem) {
        PalLog.d(TAG, "functionClick pageIndex = " + pageIndex + " functionMenuItem name = " + functionMenuItem.getFunctionName());
        if (mFunctionItemClickListener != null) {
            mFunctionItemClickListener.FunctionItemClick(view, pageIndex, functionMenuItem);
        }
    }

    /**
     * 隐藏菜单
     */
    public void hideMenu() {
        // Moving back to page 0 on hide means the menu opens on its first page next time; when the
        // page actually changes, the pager reports it through onPageSelected, which moves the
        // dots.
        setVisibility(GONE);
        mFunctionMenuViewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        PalLog.d(TAG, "onPageScrollStateChanged");

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PalLog.d(TAG, "onPageScrolled");

    }

    @Override
    public void onPageSelected(int position) {
        PalLog.d(TAG, "onPageSelected position = " + position);

        if (mPointList != null) {
            if (mPageIndex <= mPointList.size() && position <= mPointList.size()) {
                mPointList.get(mPageIndex).setEnabled(false);
                mPointList.get(position).setEnabled(true);
            } else {
                PalLog.d(TAG, "onPageSelected size ->error");
                return;
            }
        }
        mPageIndex = position;
        PalLog.d(TAG, "当前在第" + mPageIndex + "页");
    }


    /**
     * 删除菜单项
     */
    public void removeFunctionMenuItem(String functionId) {
        PalLog.e(TAG, "removeFunctionMenuItem functionId=" + functionId + " size=" + ListUtil.listSize(mFunctionMenuItemList));
        if (StringUtils.isEmpty(functionId)) {
            PalLog.e(TAG, "removeFunctionMenuItem functionId->error");
            return;
        }

        if (mFunctionMenuItemList == null) {
            PalLog.e(TAG, "removeFunctionMenuItem mFunctionMenuItemList->null");
            return;
        }

        // The loop does not stop at a match, so with duplicate ids the last one is removed.
        int removeIndex = -1;
        for (int i = 0; i < mFunctionMenuItemList.size(); i++) {
            FunctionMenuItem functionMenuItem = mFunctionMenuItemList.get(i);
            if (functionId.equals(functionMenuItem.getFunctionId())) {
                removeIndex = i;
            }
        }
        if (removeIndex != -1 && removeIndex < mFunctionMenuItemList.size()) {
            mFunctionMenuItemList.remove(removeIndex);
        } else {
            PalLog.e(TAG, "removeFunctionMenuItem index ->error ");
        }
        // The menu is rebuilt even when no item matched.
        pointLayout.removeAllViews();
        setData(mFunctionMenuItemList);
    }

    /**
     * Order matters: pages first, then adapter and height, then dots, since each step reads what
     * the one before built.
     */
    public void setData(List<FunctionMenuItem> functionMenuItemList) {
        initViewPagerDataList(functionMenuItemList);
        initMenuViewPagerAdapter();
        initPoints();
    }

    /**
     * Menu点击item事件
     */
    public void setFunctionItemClickListener(FunctionItemClickListener functionItemClickListener) {
        mFunctionItemClickListener = functionItemClickListener;
    }

    public interface FunctionItemClickListener {
        void FunctionItemClick(View view, int pageIndex, FunctionMenuItem functionMenuItem);
    }

    /**
     * 切换burn模式，回到第一页并重新加载菜单
     */
    public void switchBurnMode(boolean burnEnable) {
        if (mOldFunctionMenuItemLIst == null){
            mOldFunctionMenuItemLIst = new ArrayList<>();
        }
        isBurnMode = burnEnable;
        mPageIndex = 0;
        if (mOldFunctionMenuItemLIst.size() == 0){
            mOldFunctionMenuItemLIst = mFunctionMenuItemList;
        }
        setData(mOldFunctionMenuItemLIst);

    }
}
