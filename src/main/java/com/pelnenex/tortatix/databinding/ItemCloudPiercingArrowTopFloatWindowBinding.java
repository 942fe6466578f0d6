/*
 * Wraps the item_cloud_piercing_arrow_top_float_window layout. Its FrameLayout root is the only
 * view the binding keeps. Both inflate overloads end in bind, which runs the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCloudPiercingArrowTopFloatWindowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemCloudPiercingArrowTopFloatWindowBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemCloudPiercingArrowTopFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudPiercingArrowTopFloatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the root's layout params
        // without adding the root to it. Because addView runs only when asked, a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cloud_piercing_arrow_top_float_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudPiercingArrowTopFloatWindowBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with ClassCastException.
        return new ItemCloudPiercingArrowTopFloatWindowBinding((FrameLayout) rootView);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
