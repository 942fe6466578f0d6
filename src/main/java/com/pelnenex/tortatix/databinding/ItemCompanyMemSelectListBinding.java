/*
 * Binds the item_company_mem_select_list layout, a LinearLayout root with two text views, catalog
 * and title. bind requires both children and builds the binding only when each lookup succeeds;
 * otherwise it throws with the missing view's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCompanyMemSelectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView catalog;

    @NonNull
    public final TextView title;

    private ItemCompanyMemSelectListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView catalog, @NonNull TextView title) {
        this.rootView = rootView;
        this.catalog = catalog;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompanyMemSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompanyMemSelectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached even when attachToParent is true and is then added by
        // hand. In both cases parent supplies the layout params, and it must be non-null when
        // attaching.
        View root = inflater.inflate(R.layout.item_company_mem_select_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompanyMemSelectListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.catalog;
            // findChildViewById searches the root's children, not the root itself. catalog is
            // checked first, so if both views are absent the error names catalog.
            TextView catalog = ViewBindings.findChildViewById(rootView, id);
            if (catalog == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemCompanyMemSelectListBinding((LinearLayout) rootView, catalog, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
