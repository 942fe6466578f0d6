/*
 * Binds item_complain_img, a RelativeLayout root with two required image views, ivDeleteImg and
 * ivImg. bind looks each one up below the root in that order and constructs the binding only after
 * both are found. The first one missing ends the search and is named in the thrown
 * NullPointerException.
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

public final class ItemComplainImgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDeleteImg;

    @NonNull
    public final ImageView ivImg;

    private ItemComplainImgBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDeleteImg, @NonNull ImageView ivImg) {
        this.rootView = rootView;
        this.ivDeleteImg = ivDeleteImg;
        this.ivImg = ivImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComplainImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComplainImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself rather
        // than the parent. The parent.addView below is what attaches it.
        View root = inflater.inflate(R.layout.item_complain_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComplainImgBinding bind(@NonNull View rootView) {
        int id;
        // If iv_delete_img is missing, the search stops before iv_img is tried, so each failure
        // reports only one missing ID even when both are gone.
        missingId: {
            id = R.id.iv_delete_img;
            ImageView ivDeleteImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteImg == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            return new ItemComplainImgBinding((RelativeLayout) rootView, ivDeleteImg, ivImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
