/*
 * Binds item_emotion_package, a RelativeLayout root around one required image view. bind looks up
 * ivEmotionPackage and takes the root itself as rlBg. If the image is absent, it throws a
 * NullPointerException with the resource name.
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

public final class ItemEmotionPackageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEmotionPackage;

    /**
     * Refers to the root view, so changes made through rlBg and through getRoot touch the same
     * layout.
     */
    @NonNull
    public final RelativeLayout rlBg;

    private ItemEmotionPackageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivEmotionPackage, @NonNull RelativeLayout rlBg) {
        this.rootView = rootView;
        this.ivEmotionPackage = ivEmotionPackage;
        this.rlBg = rlBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmotionPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmotionPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_emotion_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmotionPackageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_emotion_package;
            // Only this lookup can fail, so the error path always reports iv_emotion_package.
            ImageView ivEmotionPackage = ViewBindings.findChildViewById(rootView, id);
            if (ivEmotionPackage == null) {
                break missingId;
            }

            // rlBg comes from the root by cast because findChildViewById searches children only;
            // no ID is checked for it.
            RelativeLayout rlBg = (RelativeLayout) rootView;

            // The root is cast to RelativeLayout twice, once for rootView and once above for rlBg;
            // both refer to the same object.
            return new ItemEmotionPackageBinding((RelativeLayout) rootView, ivEmotionPackage, rlBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
