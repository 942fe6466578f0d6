/*
 * Base RecyclerView holder: each subclass binds one model of type T1, and also gets the whole
 * model list and that model's position.
 */
package com.pelnenex.tortatix.activity.chatroom.viewholder.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class TypeAbstractViewHolder<T1> extends RecyclerView.ViewHolder {

    public TypeAbstractViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindHolder(T1 model, List<T1> allModels, int position);
}
