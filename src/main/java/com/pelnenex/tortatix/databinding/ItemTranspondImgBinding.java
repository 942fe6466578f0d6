/*
 * Wraps the item_transpond_img layout, whose root is a single GifImageView with no children to
 * look up. inflate builds it and passes it to bind. bind checks for null and casts the root, and
 * the binding stores that same view both as rootView and as itemTranspondImg.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemTranspondImgBinding implements ViewBinding {

    private final GifImageView rootView;

    /**
     * Same object as rootView. bind passes the one cast root for both fields.
     */
    public final GifImageView itemTranspondImg;

    public static ItemTranspondImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTranspondImgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent supplies layout params only. The separate attach step keeps bind working on
        // this root.
        View root = inflater.inflate(R.layout.item_transpond_img, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public GifImageView getRoot() {
        return rootView;
    }


    private ItemTranspondImgBinding(GifImageView rootView, GifImageView itemTranspondImg) {
        this.rootView = rootView;
        this.itemTranspondImg = itemTranspondImg;
    }


    public static ItemTranspondImgBinding bind(View rootView) {
        // There are no child lookups here, so the only checks are this explicit null check and the
        // cast below. A root of another class throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        GifImageView itemTranspondImg = (GifImageView) rootView;

        return new ItemTranspondImgBinding((GifImageView) rootView, itemTranspondImg);
    }

}
