package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.implments.SwipeItemMangerImpl;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces.SwipeAdapterInterface;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces.SwipeItemMangerInterface;

import java.util.List;

/**
 * Cursor-backed counterpart of ArraySwipeAdapter. All swipe calls are forwarded to one item
 * manager.
 */
public abstract  class SimpleCursorSwipeAdapter extends SimpleCursorAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * One manager per adapter, created before the base constructor's work is visible to
     * subclasses. It tracks which positions or layouts are open.
     */
    private SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);
    /**
     * Recommended constructor.
     *
     * @param context context
     * @param layout resource identifier of a layout file that defines the views for this list item. The layout file should include at least those named views defined in "to"
     * @param c The database cursor. Can be null if the cursor is not available yet.
     * @param from A list of column names representing the data to bind to the UI. Can be null if the cursor is not available yet.
     * @param to The views that should display column in the "from" parameter. These should all be TextViews. The first N views in this list are given the values of the first N columns in the from parameter. Can be null if the cursor is not available yet.
     * @param flags Flags used to determine the behavior of the adapter, as per
     * {@link androidx.cursoradapter.widget.CursorAdapter#CursorAdapter(Context, Cursor, int)}.
     * @see SimpleCursorAdapter#SimpleCursorAdapter(Context, int, Cursor,
     * String[], int[])
     */
    protected SimpleCursorSwipeAdapter(Context context, int layout, Cursor c, String[] from,
                                    int[] to, int flags) {
        // The flags go straight to CursorAdapter and control how the cursor is observed and
        // requeried.
        super(context, layout, c, from, to, flags);
    }
    /**
     * Standard constructor.
     *
     * @param context The context where the ListView associated with this adapter is running
     * @param layout resource identifier of a layout file that defines the views for this list item. The layout file should include at least those named views defined in "to"
     * @param c The database cursor. Can be null if the cursor is not available yet.
     * @param from A list of column names representing the data to bind to the UI. Can be null if the cursor is not available yet.
     * @param to The views that should display column in the "from" parameter. These should all be TextViews. The first N views in this list are given the values of the first N columns in the from parameter. Can be null if the cursor is not available yet.
     * @see SimpleCursorAdapter#SimpleCursorAdapter(Context, int, Cursor,
     * String[], int[])
     */
    protected SimpleCursorSwipeAdapter(Context context, int layout, Cursor c, String[] from,
                                    int[] to) {
        // Without a flags argument, the base class turns on automatic requery of the cursor when
        // its content changes.
        super(context, layout, c, from, to);
    }
    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before super.getView, which always returns a view and would hide whether one was
        // recycled.
        final boolean isNew = (convertView == null);
        convertView = super.getView(position, convertView, parent);
        if(isNew){
            // New row views get their swipe listeners installed once.
            mItemManger.initialize(convertView, position);
        }else{
            // Recycled views are rebound to the new position so open state is not carried over
            // from the row they showed before.
            mItemManger.updateConvertView(convertView, position);
        }
        return convertView;
    }
    @Override
    public void setMode(SwipeItemMangerImpl.Mode mode) {
        // Mode decides how many items may be open at once. It is kept in the manager, not here.
        mItemManger.setMode(mode);
    }
    @Override
    public SwipeItemMangerImpl.Mode getMode() {
        return  mItemManger.getMode();
    }
    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }
    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }
    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }
    @Override
    public  List<Integer> getOpenItems() {
        return    mItemManger.getOpenItems();
    }
    @Override
    public  List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }
    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }
    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }
}
