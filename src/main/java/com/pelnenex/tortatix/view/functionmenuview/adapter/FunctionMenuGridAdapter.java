/*
 * Shows one page of a paged function menu as grid cells. The constructor copies at most eight
 * items out of the full list. getView inflates or recycles a cell, sizes it to half the parent's
 * height, and binds its icon, label and click handler. Clicks go to the listener set through
 * setFunctionClickListener, together with the page index given at construction, so each adapter
 * instance serves one page.
 */
package com.pelnenex.tortatix.view.functionmenuview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.functionmenuview.bean.FunctionMenuItem;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenuGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<FunctionMenuItem> mFunctionMenuItemList;
    private FunctionClickListener mFunctionClickListener;
    /**
     * Page this adapter was built for; it picks the slice in the constructor and is reported back
     * on every click.
     */
    private int mPageIndex;
    private boolean isBurnMode;

    @Override
    public FunctionMenuItem getItem(int position) {
        return mFunctionMenuItemList.get(position);
    }

    public interface FunctionClickListener {
        void functionClick(View view, int pageIndex, FunctionMenuItem item);
    }

    /**
     * The items are copied into a list the adapter owns, so later adds or removes on the caller's
     * list do not change this page.
     */
    public FunctionMenuGridAdapter(Context con, List<FunctionMenuItem> functionMenuItemList, int pageIndex, boolean isBurnMode) {
        this.mContext = con;
        this.mPageIndex = pageIndex;
        this.isBurnMode = isBurnMode;
        if (mFunctionMenuItemList == null) {
            mFunctionMenuItemList = new ArrayList<>();
        }
        // each page shows 8 items
        int startIndex = pageIndex * 8;
        // The end bound is clamped to the list size. With 13 items, page 0 takes indices 0 to 8
        // and page 1 takes 8 to 13, which is five items.
        int endIndex = (pageIndex + 1) * 8;
        if (endIndex > functionMenuItemList.size())
            endIndex = functionMenuItemList.size();
        mFunctionMenuItemList.clear();
        // An empty source list skips subList entirely, leaving the page with no items.
        if (functionMenuItemList.size() > 0)
            mFunctionMenuItemList.addAll(functionMenuItemList.subList(startIndex, endIndex));
    }

    @Override
    public int getCount() {
        if (mFunctionMenuItemList == null) return 0;
        return mFunctionMenuItemList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter the data
     * getView reads.
     */
    public List<FunctionMenuItem> getData() {
        return mFunctionMenuItemList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        AbsListView.LayoutParams layoutParams;
        // A new cell is inflated against the parent without being attached. Its holder is stored
        // in the tag so that recycled cells can skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.function_menu_item, parent, false);
            layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            // Each cell gets half of the parent's current height, so two rows fill the grid; a 400
            // px tall grid gives 200 px cells.
            if (layoutParams == null)
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getHeight() / 2));
            else {
                layoutParams.height = parent.getHeight() / 2;
                layoutParams.width = AbsListView.LayoutParams.MATCH_PARENT;
            }
            viewHolder.menuLinearLayout = view.findViewById(R.id.ll_menu);
            viewHolder.textView = view.findViewById(R.id.function_item_text_view);
            viewHolder.menuImageView = view.findViewById(R.id.iv_menu);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
            // Recycled cells are sized again because the parent's height may differ from when the
            // cell was first built.
            layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            if (layoutParams == null)
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getHeight() / 2));
            else {
                layoutParams.height = parent.getHeight() / 2;
                layoutParams.width = AbsListView.LayoutParams.MATCH_PARENT;
            }
        }
        FunctionMenuItem functionMenuItem = mFunctionMenuItemList.get(position);
        // Colour and drawable are looked up from resources on every bind, using the drawable
        // resource id stored in the item.
        viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.color_gray_chat_bar_text));
        Drawable drawable = mContext.getResources().getDrawable(functionMenuItem.getFunctionImage());
        viewHolder.menuImageView.setImageDrawable(drawable);
        viewHolder.textView.setText(functionMenuItem.getFunctionName());
        // The listener is replaced on every bind, so a recycled cell reports the item now at its
        // position rather than the one it showed before.
        viewHolder.menuLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setFunctionClickListener has been called are dropped.
                if (mFunctionClickListener != null) {
                    mFunctionClickListener.functionClick(v, mPageIndex, functionMenuItem);
                }
            }
        });
        return view;
    }

    public void setFunctionClickListener(FunctionClickListener functionClickListener) {
        this.mFunctionClickListener = functionClickListener;
    }

    /**
     * Caches the three child views of one cell; it is kept in the cell's tag.
     */
    class ViewHolder {
        LinearLayout menuLinearLayout;
        TextView textView;
        ImageView menuImageView;
    }

}
