/*
 * Wraps the inflated page_todo_flow_list layout, rooted in a RelativeLayout. It exposes four
 * children: a PtrClassicFrameLayout, a RecyclerView, and a LinearLayout and TextView read from
 * no-data ids. Both inflate methods end in bind, which can also wrap a tree inflated elsewhere.
 * bind resolves the four ids in a fixed order and throws on the first absent one, so all public
 * fields are non-null on every instance it returns.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class PageVelvaLiaListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout idLlVelvaLiaNoData;

    @NonNull
    public final RecyclerView idRvVelvaLiaList;

    @NonNull
    public final TextView idTvVelvaLiaNoData;

    @NonNull
    public final PtrClassicFrameLayout ptrFrame;

    /**
     * Private so that bind is the only way to construct an instance, after every lookup has
     * passed.
     */
    private PageVelvaLiaListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout idLlVelvaLiaNoData, @NonNull RecyclerView idRvVelvaLiaList,
            @NonNull TextView idTvVelvaLiaNoData, @NonNull PtrClassicFrameLayout ptrFrame) {
        this.rootView = rootView;
        this.idLlVelvaLiaNoData = idLlVelvaLiaNoData;
        this.idRvVelvaLiaList = idRvVelvaLiaList;
        this.idTvVelvaLiaNoData = idTvVelvaLiaNoData;
        this.ptrFrame = ptrFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageVelvaLiaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageVelvaLiaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params for the root. The root is attached below when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.page_todo_flow_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageVelvaLiaListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks past the return, leaving id set to the child that was not found.
        missingId: {
            id = R.id.id_ll_todo_flow_no_data;
            LinearLayout idLlVelvaLiaNoData = ViewBindings.findChildViewById(rootView, id);
            if (idLlVelvaLiaNoData == null) {
                break missingId;
            }

            id = R.id.id_rv_todo_flow_list;
            RecyclerView idRvVelvaLiaList = ViewBindings.findChildViewById(rootView, id);
            if (idRvVelvaLiaList == null) {
                break missingId;
            }

            id = R.id.id_tv_todo_flow_no_data;
            TextView idTvVelvaLiaNoData = ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaNoData == null) {
                break missingId;
            }

            // The result is cast to PtrClassicFrameLayout on assignment; a view of another type at
            // ptr_frame throws ClassCastException instead of the missing-view message.
            id = R.id.ptr_frame;
            PtrClassicFrameLayout ptrFrame = ViewBindings.findChildViewById(rootView, id);
            if (ptrFrame == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new PageVelvaLiaListBinding((RelativeLayout) rootView, idLlVelvaLiaNoData,
                    idRvVelvaLiaList, idTvVelvaLiaNoData, ptrFrame);
        }
        // For example, if id_rv_todo_flow_list and ptr_frame are both missing, lookups stop at the
        // RecyclerView, so only id_rv_todo_flow_list appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
