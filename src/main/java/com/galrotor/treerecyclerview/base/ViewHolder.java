/*
 * Row holder that looks up child views by id once and keeps them in a SparseArray, so repeated
 * binds skip findViewById. Each setter fetches the view through getView, applies one property and
 * returns the holder so calls can be chained.
 */
package com.galrotor.treerecyclerview.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行的 ViewHolder，按 id 缓存子 View，并提供按 id 设置文字、图片、背景、可见性和点击的方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder of(View itemView) {
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // Searched only under this row's itemView; a null result is stored too, so an id
            // absent from the layout is searched again on every call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /**
     * true 显示，false 隐藏（GONE）
     */
    public ViewHolder setVisible(int id, boolean visible) {
        // GONE also frees the view's space in the layout; use setVisibility for INVISIBLE.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public ViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
