/*
 * Common parent for search list holders. It gives the adapter one bind call that takes any item
 * together with the checkbox state.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索项holder基类
 */
public abstract class BaseSearchHolder extends RecyclerView.ViewHolder {
    public BaseSearchHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindItemViewHolder(Object data, boolean showCheck);


}
