package com.pelnenex.tortatix.view.cloudpiercingarrow.cardpanel;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import java.util.List;

/**
 * Data of a CardSlidePanel: one card per item, all cards made from the same layout.
 */
public abstract class CardAdapter<T> {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * @return the layout of one card
     */
    public abstract int getLayoutId();

    public abstract int getCount();

    /**
     * Shows the item at this index on the card view.
     */
    public abstract void bindView(View view, int index);

    public abstract T getItem(int index);

    public abstract List<T> getData();

    /**
     * Removes the item at this position and notifies the panel.
     */
    public abstract void removeItem(int position);

    /**
     * Replaces all items and notifies the panel.
     */
    public abstract void replaceData(List<T> newData);

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
