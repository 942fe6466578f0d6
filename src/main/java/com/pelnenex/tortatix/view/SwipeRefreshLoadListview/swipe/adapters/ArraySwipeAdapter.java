/*
 * Array-backed list adapter that adds swipe-open behaviour to its rows by forwarding each of its
 * swipe methods to one SwipeItemMangerImpl that it owns. Row views come from ArrayAdapter's own
 * inflation and binding in getView, after which each row is handed to the manager. A freshly
 * inflated row goes through initialize; a recycled row goes through updateConvertView, so the
 * manager sees every row at its current position. Subclasses stay abstract and must supply
 * whatever else SwipeAdapterInterface requires.
 */
package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.implments.SwipeItemMangerImpl;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces.SwipeAdapterInterface;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces.SwipeItemMangerInterface;

import java.util.List;

/**
 * ArrayAdapter which implements SwipeItemMangerInterface by delegating
 * to SwipeItemMangerImpl's methods.
 */
public abstract class ArraySwipeAdapter<T>  extends ArrayAdapter  implements SwipeItemMangerInterface,
        SwipeAdapterInterface{

    /**
     * Created in the field initializer, so it exists before any constructor body runs and all six
     * constructors share it; it receives this adapter when it is built.
     */
    private SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);
    public ArraySwipeAdapter(Context context, int resource) {
        super(context, resource);
    }

    public ArraySwipeAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public ArraySwipeAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    public ArraySwipeAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public ArraySwipeAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    public ArraySwipeAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public void setMode(SwipeItemMangerImpl.Mode mode) {

        mItemManger.setMode(mode);

    }

    @Override
    public SwipeItemMangerImpl.Mode getMode() {
        return (SwipeItemMangerImpl.Mode) mItemManger.getMode();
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
    public List<Integer> getOpenItems() {
        return (List<Integer>) mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return  (List<SwipeLayout>) mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {

        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recorded before calling super, because super.getView returns a non-null view either way,
        // so afterwards a fresh inflation could no longer be told apart from a recycled row.
        final boolean isNew = (convertView == null);
        convertView = super.getView(position, convertView, parent);
        // A new row is registered with the manager for this position, while a recycled row, which
        // earlier served another position, is passed to updateConvertView together with its new
        // position.
        if(isNew){
            mItemManger.initialize(convertView, position);
        }else{
            mItemManger.updateConvertView(convertView, position);
        }
        return convertView;
    }
}
