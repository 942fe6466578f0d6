/*
 * Binds an item_cloud_drive_folder row that exposes only its LinearLayout root and has no child
 * views to look up.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class ItemCloudDriveFolderBinding implements ViewBinding {
    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCloudDriveFolderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true, as addView is called on it.
     */
    public static ItemCloudDriveFolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_cloud_drive_folder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemCloudDriveFolderBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * With no children to check, bind only guards against a null view, throwing
     * NullPointerException with the message rootView. A non-null view that is not a LinearLayout
     * fails the cast with ClassCastException.
     */
    public static ItemCloudDriveFolderBinding bind(View view) {
        if (view != null) {
            return new ItemCloudDriveFolderBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
