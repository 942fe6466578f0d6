/*
 * Binds an item_official_account_list row with a ConstraintLayout root, exposing an app icon, a
 * delete image and an app name as final fields. inflate produces the view tree, and bind checks
 * the three children in order. bind returns a full binding or throws with the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOfficialAccountListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * bind's cast requires the layout to declare an ImageFilterView, or a subclass of it, under
     * iv_app_icon.
     */
    public final ImageFilterView ivAppIcon;

    public final ImageView ivDelete;

    public final TextView tvAppName;

    private ItemOfficialAccountListBinding(ConstraintLayout rootView, ImageFilterView ivAppIcon,
            ImageView ivDelete, TextView tvAppName) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.ivDelete = ivDelete;
        this.tvAppName = tvAppName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If iv_app_icon is found but iv_delete is not, id holds R.id.iv_delete at the break and
     * tv_app_name is never looked up.
     */
    public static ItemOfficialAccountListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_app_icon;
            ImageFilterView ivAppIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // Casting rootView here means a non-ConstraintLayout root fails with
            // ClassCastException only after all three children were found.
            return new ItemOfficialAccountListBinding((ConstraintLayout) rootView, ivAppIcon, ivDelete, tvAppName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemOfficialAccountListBinding inflate(LayoutInflater inflater) {
        // Produces a detached row whose root layout_ attributes are not applied to any container.
        return inflate(inflater, null, false);
    }

    public static ItemOfficialAccountListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_official_account_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
