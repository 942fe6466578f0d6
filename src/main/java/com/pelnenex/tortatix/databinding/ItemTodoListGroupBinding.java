/*
 * Wraps the item_todo_list_group layout, whose LinearLayout root holds a RelativeLayout under
 * R.id.container, an ImageView and a TextView. bind looks these three up in order and builds the
 * binding only if all exist. layoutGroup is not looked up; it is the root itself, so layoutGroup
 * and getRoot return the same view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemTodoListGroupBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * A descendant of the root found under R.id.container, not the root.
     */
    public final RelativeLayout container;

    public final ImageView ivClear;

    /**
     * Same object as rootView, taken from the root cast in bind rather than found by id.
     */
    public final LinearLayout layoutGroup;

    public final TextView tvGroupName;

    public static ItemTodoListGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTodoListGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        View root = inflater.inflate(R.layout.item_todo_list_group, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    private ItemTodoListGroupBinding(LinearLayout rootView, RelativeLayout container, ImageView ivClear,
            LinearLayout layoutGroup, TextView tvGroupName) {
        this.rootView = rootView;
        this.container = container;
        this.ivClear = ivClear;
        this.layoutGroup = layoutGroup;
        this.tvGroupName = tvGroupName;
    }


    public static ItemTodoListGroupBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress. If container is found but iv_clear is not, the
        // exception names iv_clear and tv_group_name is never searched.
        missingId:
        {
            id = R.id.container;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivClear != null) {
                    // This cast sits mid-chain. A root that is not a LinearLayout throws
                    // ClassCastException only after the first two lookups succeed, instead of the
                    // missing-view exception.
                    LinearLayout layoutGroup = (LinearLayout) rootView;
                    id = R.id.tv_group_name;
                    TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvGroupName != null) {
                        return new ItemTodoListGroupBinding((LinearLayout) rootView, container, ivClear,
                                layoutGroup, tvGroupName);
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, so id is the first id whose lookup returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
