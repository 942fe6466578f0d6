package com.pelnenex.common.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带数据的列表行：newView 创建布局，bindView 把数据绑到布局上。id 用来在列表中找到这一行（如用户编号）。
 */
public abstract class AdapterItem<T> {

    private final T data;
    private String id;

    public AdapterItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    protected abstract View newView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindView(View view, T data);

    /**
     * convertView 由适配器保证是同类行创建的，为空时新建
     */
    public View getView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = newView(LayoutInflater.from(parent.getContext()), parent);
        }
        bindView(view, data);
        return view;
    }
}
