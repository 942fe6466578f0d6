/*
 * Base RecyclerView holder that keeps one item of type T and redraws its view each time setData
 * assigns an item, by calling the subclass's bindView, which reads mData.
 */
package com.obribex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据持有者 ViewHolder.
 */
public abstract class DataViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bindView();

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 默认不做处理，子类按需重写
    }


    public T mData;

    public T getData() {
        return mData;
    }

    public void setData(T t) {
        mData = t;
        // Called after the store, so bindView always sees the new item rather than the previous
        // one.
        bindView();
    }

    public DataViewHolder(View itemView) {
        super(itemView);
    }

    public DataViewHolder(ViewGroup parent, int resId) {
        // Inflates with attachToRoot false, since RecyclerView attaches item views to the parent
        // itself.
        this(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    protected Context requireContext() {
        Context context = itemView.getContext();
        if (context == null) {
            throw new IllegalStateException("ViewHolder " + this + " not attached to a context.");
        }
        return context;
    }
}
