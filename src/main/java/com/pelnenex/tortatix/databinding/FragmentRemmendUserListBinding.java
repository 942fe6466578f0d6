/*
 * Binds the fragment_remmend_user_list layout: a FrameLayout root with a TextView, a FrameLayout
 * container, a CommonLoadPlaceholder and an InterceptRecyclerView. Either inflate overload
 * inflates the resource and passes the tree to bind. bind resolves the four children by id in
 * order, throws NullPointerException naming the first one it cannot find, and otherwise builds the
 * binding from root and children.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrofen.widget.InterceptRecyclerView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class FragmentRemmendUserListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final FrameLayout flBtnBackContainer;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    /**
     * bind casts the view found under rv_user_list to this library class, so a plain RecyclerView
     * there would make bind throw ClassCastException.
     */
    @NonNull
    public final InterceptRecyclerView rvUserList;

    /**
     * Private, so every instance comes from bind with all four children already found.
     */
    private FragmentRemmendUserListBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnBack, @NonNull FrameLayout flBtnBackContainer,
            @NonNull CommonLoadPlaceholder loadPlaceholder,
            @NonNull InterceptRecyclerView rvUserList) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.flBtnBackContainer = flBtnBackContainer;
        this.loadPlaceholder = loadPlaceholder;
        this.rvUserList = rvUserList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRemmendUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemmendUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forced to false; the flag below alone decides whether the root is added, and needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.fragment_remmend_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRemmendUserListBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // btn_back is checked first, so it is the id named when several children are missing.
            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.fl_btn_back_container;
            FrameLayout flBtnBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (flBtnBackContainer == null) {
                break missingId;
            }

            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.rv_user_list;
            // Any view under rv_user_list that is not an InterceptRecyclerView fails here with
            // ClassCastException instead of the missing-view error.
            InterceptRecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
            if (rvUserList == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all lookups succeed; a root of another
            // class throws ClassCastException here.
            return new FragmentRemmendUserListBinding((FrameLayout) rootView, btnBack,
                    flBtnBackContainer, loadPlaceholder, rvUserList);
        }
        // Reached only via a break, with id holding the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
