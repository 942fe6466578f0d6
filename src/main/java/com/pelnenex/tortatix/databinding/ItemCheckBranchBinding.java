/*
 * Binds an item_check_branch row, a LinearLayout root with a single CheckBox, through inflate,
 * which delegates to bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemCheckBranchBinding implements ViewBinding {
    public final CheckBox checkboxBranch;
    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCheckBranchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true, since addView is called on it after
     * inflating with attachToRoot false.
     */
    public static ItemCheckBranchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_check_branch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemCheckBranchBinding(LinearLayout linearLayout, CheckBox checkBox) {
        this.rootView = linearLayout;
        this.checkboxBranch = checkBox;
    }

    public static ItemCheckBranchBinding bind(View view) {
        // Only one child is looked up, so its id is named directly in the exception below and no
        // tracking variable is needed.
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox_branch);
        if (checkBox != null) {
            // The root is cast to LinearLayout; any other root type throws ClassCastException
            // here.
            return new ItemCheckBranchBinding((LinearLayout) view, checkBox);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.checkbox_branch)));
    }
}
