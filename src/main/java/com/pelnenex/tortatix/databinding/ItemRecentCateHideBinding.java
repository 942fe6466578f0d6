/*
 * Binds an item_recent_cate_hide entry: a LinearLayout root with an add ImageButton and a member
 * name text. bind requires both children and either returns a binding or throws with the missing
 * one's name. The inflate overloads create the layout before calling it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentCateHideBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton ivAddLeft;

    public final TextView tvCateMemberName;

    private ItemRecentCateHideBinding(LinearLayout rootView, ImageButton ivAddLeft,
            TextView tvCateMemberName) {
        this.rootView = rootView;
        this.ivAddLeft = ivAddLeft;
        this.tvCateMemberName = tvCateMemberName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The add button is looked up first, so a layout missing both children reports iv_add_left.
     */
    public static ItemRecentCateHideBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_add_left;
            ImageButton ivAddLeft = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ivAddLeft == null) {
                break missingId;
            }

            id = R.id.tv_cate_member_name;
            TextView tvCateMemberName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCateMemberName == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views; the cast of rootView
            // requires a LinearLayout root.
            return new ItemRecentCateHideBinding((LinearLayout) rootView, ivAddLeft, tvCateMemberName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRecentCateHideBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the result is detached and the attach branch in the
        // other overload is skipped.
        return inflate(inflater, null, false);
    }

    public static ItemRecentCateHideBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recent_cate_hide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
