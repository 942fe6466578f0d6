/*
 * Binds the fragment_my_post_list layout, a FrameLayout root holding a CommonLoadPlaceholder and a
 * RecyclerView. Both inflate overloads build the tree from the resource and hand it to bind. bind
 * finds both children by id, throws naming the first one absent, and otherwise passes root and
 * children to the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class FragmentMyPostListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView rvPost;

    private FragmentMyPostListBinding(@NonNull FrameLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvPost) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.rvPost = rvPost;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPostListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so that the flag below alone decides on adding, while parent
        // still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_my_post_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever the flag is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyPostListBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // load_placeholder is looked up first, so when both ids are absent the error names it.
            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.rv_post;
            RecyclerView rvPost = ViewBindings.findChildViewById(rootView, id);
            if (rvPost == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new FragmentMyPostListBinding((FrameLayout) rootView, loadPlaceholder, rvPost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
