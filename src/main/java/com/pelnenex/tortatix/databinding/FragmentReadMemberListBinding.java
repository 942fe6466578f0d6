/*
 * Binds the fragment_read_member_list layout to a LinearLayout root, a RecyclerView and a
 * TextView. Either inflate overload inflates the resource and passes the tree to bind. bind
 * fetches both children by id among the root's descendants, throws NullPointerException naming the
 * first id it cannot find, and only then builds the binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class FragmentReadMemberListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView idRecyclerReadMemberList;

    @NonNull
    public final TextView idTvReadMemberNoData;

    /**
     * Private: every instance comes from bind, which has already confirmed both child views exist,
     * so neither field is null.
     */
    private FragmentReadMemberListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView idRecyclerReadMemberList,
            @NonNull TextView idTvReadMemberNoData) {
        this.rootView = rootView;
        this.idRecyclerReadMemberList = idRecyclerReadMemberList;
        this.idTvReadMemberNoData = idTvReadMemberNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not applied as layout params until a
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_read_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReadMemberListBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // id is set before each lookup so the failure path reports the view that is actually
            // missing.
            id = R.id.id_recycler_read_member_list;
            RecyclerView idRecyclerReadMemberList = ViewBindings.findChildViewById(rootView, id);
            if (idRecyclerReadMemberList == null) {
                break missingId;
            }

            id = R.id.id_tv_read_member_no_data;
            TextView idTvReadMemberNoData = ViewBindings.findChildViewById(rootView, id);
            if (idTvReadMemberNoData == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // have passed.
            return new FragmentReadMemberListBinding((LinearLayout) rootView, idRecyclerReadMemberList, idTvReadMemberNoData);
        }
        // Reached only by a break; converts the int id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
