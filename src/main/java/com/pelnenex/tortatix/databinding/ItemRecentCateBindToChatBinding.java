/*
 * Binds an item_recent_cate_bind_to_chat entry with a LinearLayout root, a selection image, an
 * inner item layout and a name text. bind looks up the three children in order and returns a full
 * binding or throws naming the first missing one. The inflate overloads build the layout and call
 * bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentCateBindToChatBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivCateSelect;

    /**
     * Found by a lookup under the root rather than taken from it, so it must be a separate
     * LinearLayout with id ll_bind_cate_item inside the item.
     */
    public final LinearLayout llBindCateItem;

    public final TextView tvCateName;

    private ItemRecentCateBindToChatBinding(LinearLayout rootView, ImageView ivCateSelect,
            LinearLayout llBindCateItem, TextView tvCateName) {
        this.rootView = rootView;
        this.ivCateSelect = ivCateSelect;
        this.llBindCateItem = llBindCateItem;
        this.tvCateName = tvCateName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRecentCateBindToChatBinding bind(View rootView) {
        int id;
        missingId: {
            // If iv_cate_select is missing, id is already R.id.iv_cate_select and the block exits
            // before the other two lookups.
            id = R.id.iv_cate_select;
            ImageView ivCateSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCateSelect == null) {
                break missingId;
            }

            id = R.id.ll_bind_cate_item;
            LinearLayout llBindCateItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBindCateItem == null) {
                break missingId;
            }

            id = R.id.tv_cate_name;
            TextView tvCateName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCateName == null) {
                break missingId;
            }

            // The root cast happens after all lookups, so a wrong root type gives
            // ClassCastException, not the missing-view message.
            return new ItemRecentCateBindToChatBinding((LinearLayout) rootView, ivCateSelect, llBindCateItem, tvCateName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRecentCateBindToChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentCateBindToChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recent_cate_bind_to_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
