/*
 * Generic base for list adapters: it owns an ArrayList of items and a LayoutInflater, and splits
 * row building into newView and bindView. getView calls newView only when no recycled row is
 * passed in, then always calls bindView, so subclasses must set all per-row state in bindView. The
 * add, remove, set and clear methods change the list without notifying the view. Callers must call
 * notifyDataSetChanged themselves afterwards, or use the overload that rebinds a single visible
 * row.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    public Context mContext;
    public LayoutInflater mInflater;

    public MyBaseAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<T>();
        mInflater = LayoutInflater.from(mContext);
    }

    public void notifyDataSetChanged(ListView lv, int pos) {
        int first = lv.getFirstVisiblePosition();
        int last = lv.getLastVisiblePosition();
        // The visible positions count header views (XListView always has one), so the row's list
        // position is pos plus the header count.
        int listPos = pos + lv.getHeaderViewsCount();
        // Rows outside the visible range are skipped; they are bound normally when scrolled into
        // view.
        if (listPos >= first && listPos <= last) {
            // Rebinds one visible row in place. The child index is listPos - first; for example,
            // one header, first=3 and pos=5 gives child 3.
            int offset = listPos - first;
            getView(pos, lv.getChildAt(offset), lv);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, which is why subclass bindView
        // methods check for null data.
        if (mList == null || position >= mList.size() || position < 0) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.newView(this.mContext, position, parent, this.getItem(position));
        }
        this.bindView(convertView, position, this.getItem(position));
        return convertView;
    }

    public void add(T data) {
        mList.add(data);
    }

    public void add(T data, int pos) {
        mList.add(pos, data);
    }

    public void addCollection(Collection<? extends T> collection) {
        if (collection == null) {
            return;
        }
        mList.addAll(collection);
    }

    public void clear() {
        mList.clear();
    }

    public void remove(int position) {
        mList.remove(position);
    }

    public void removeAll() {
        mList.clear();
    }

    public void set(int position, T item) {
        mList.set(position, item);
    }

    public void replace(int position, T item) {
        mList.set(position, item);
    }

    /**
     * Searches from the end, so with duplicates the last equal item's index is returned, and -1
     * when none is equal; item must not be null because equals is called on it.
     */
    public int findPosition(T item) {
        for (int c = this.getCount() - 1; c > -1; c--) {
            if (item.equals(this.getItem(c))) {
                return c;
            }
        }
        return -1;
    }

    /**
     * Compares against the subclass's getItemId values, searching from the end, so which row
     * matches depends on how the subclass derives its ids.
     */
    public int findPosition(long index) {
        for (int i = this.getCount() - 1; i > -1; i--) {
            if (getItemId(i) == index) return i;
        }
        return -1;
    }

    public List<T> getmList() {
        return mList;
    }



    protected abstract void bindView(View v, int position, T item);

    protected abstract View newView(Context context, int position,
                                    ViewGroup vg, T data);

    /**
     * The caller's target type decides the cast, so a wrong type fails with ClassCastException
     * where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View v, int id) {
        return (T) v.findViewById(id);
    }
}
