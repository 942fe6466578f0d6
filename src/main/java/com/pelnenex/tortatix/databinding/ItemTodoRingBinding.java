/*
 * Wraps the item_todo_ring layout, whose RelativeLayout root contains an ImageView and a TextView.
 * inflate builds the tree and passes it to bind. bind finds iv_ring_selected and then
 * tv_ring_name, and throws naming the first one that is absent. rlTodoRingItem is the root itself,
 * because findChildViewById never matches the root view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemTodoRingBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView ivRingSelected;

    /**
     * Same object as rootView. bind takes it from the root cast instead of an id lookup.
     */
    public final RelativeLayout rlTodoRingItem;

    public final TextView tvRingName;

    public static ItemTodoRingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTodoRingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent only informs the layout params here. Adding to the parent is left to the
        // branch below, so bind receives the inflated root.
        View root = inflater.inflate(R.layout.item_todo_ring, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    private ItemTodoRingBinding(RelativeLayout rootView, ImageView ivRingSelected,
            RelativeLayout rlTodoRingItem, TextView tvRingName) {
        this.rootView = rootView;
        this.ivRingSelected = ivRingSelected;
        this.rlTodoRingItem = rlTodoRingItem;
        this.tvRingName = tvRingName;
    }


    public static ItemTodoRingBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run in order. A missing iv_ring_selected stops the chain before tv_ring_name
            // is searched, so only the first absent id is ever reported.
            id = R.id.iv_ring_selected;
            ImageView ivRingSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRingSelected != null) {
                // A non-RelativeLayout root throws ClassCastException here, after the first lookup
                // has already succeeded.
                RelativeLayout rlTodoRingItem = (RelativeLayout) rootView;
                id = R.id.tv_ring_name;
                TextView tvRingName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvRingName != null) {
                    return new ItemTodoRingBinding((RelativeLayout) rootView, ivRingSelected, rlTodoRingItem,
                            tvRingName);
                }
            }
            break missingId;
        }
        // id still holds the id of the failed lookup, so the message names that view by its
        // resource name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
