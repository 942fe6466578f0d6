/*
 * Binds item_complain_add, a RelativeLayout root holding one required image view, ivAddImg.
 * inflate produces the view and passes it to bind. bind looks up that one child and either builds
 * the binding or throws a NullPointerException naming the missing ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemComplainAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAddImg;

    private ItemComplainAddBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAddImg) {
        this.rootView = rootView;
        this.ivAddImg = ivAddImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComplainAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied, so use the
        // three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComplainAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_complain_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComplainAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_add_img;
            // With a single required view, id can only hold iv_add_img when the block breaks, so
            // that is the only name the error can report.
            ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
            if (ivAddImg == null) {
                break missingId;
            }

            return new ItemComplainAddBinding((RelativeLayout) rootView, ivAddImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
