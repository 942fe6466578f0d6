/*
 * Wraps the inflated page_todo_flow_finished_list layout, rooted in a RelativeLayout. It exposes a
 * PtrClassicFrameLayout from the in.srain.cube ptr library, a RecyclerView, a LinearLayout and a
 * TextView read from no-data ids, and a TextView read from id_tv_todo_expire. The ids match those
 * bound by PageVelvaLiaListBinding, plus id_tv_todo_expire, so a layout bound here must contain
 * all five. bind resolves them in order and throws on the first absent one, so the public fields
 * are set on any instance returned.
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

public final class PageVelvaLiaFinishedListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout idLlVelvaLiaNoData;

    @NonNull
    public final RecyclerView idRvVelvaLiaList;

    /**
     * This is the one field that PageVelvaLiaListBinding does not have, read from
     * id_tv_todo_expire.
     */
    @NonNull
    public final TextView idTvTodoExpire;

    @NonNull
    public final TextView idTvVelvaLiaNoData;

    @NonNull
    public final PtrClassicFrameLayout ptrFrame;

    /**
     * Private so that instances come only from bind, after all five lookups have passed.
     */
    private PageVelvaLiaFinishedListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout idLlVelvaLiaNoData, @NonNull RecyclerView idRvVelvaLiaList,
            @NonNull TextView idTvTodoExpire, @NonNull TextView idTvVelvaLiaNoData,
            @NonNull PtrClassicFrameLayout ptrFrame) {
        this.rootView = rootView;
        this.idLlVelvaLiaNoData = idLlVelvaLiaNoData;
        this.idRvVelvaLiaList = idRvVelvaLiaList;
        this.idTvTodoExpire = idTvTodoExpire;
        this.idTvVelvaLiaNoData = idTvVelvaLiaNoData;
        this.ptrFrame = ptrFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageVelvaLiaFinishedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageVelvaLiaFinishedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params for the root. Attaching happens below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.page_todo_flow_finished_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageVelvaLiaFinishedListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block past the return, so the throw below sees the id
        // of the first missing view.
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

            // Checked third. A missing id_tv_todo_expire is named only when the no-data
            // LinearLayout and the RecyclerView were both found first.
            id = R.id.id_tv_todo_expire;
            TextView idTvTodoExpire = ViewBindings.findChildViewById(rootView, id);
            if (idTvTodoExpire == null) {
                break missingId;
            }

            id = R.id.id_tv_todo_flow_no_data;
            TextView idTvVelvaLiaNoData = ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaNoData == null) {
                break missingId;
            }

            id = R.id.ptr_frame;
            // The result is cast to PtrClassicFrameLayout on assignment; another view type at
            // ptr_frame throws ClassCastException.
            PtrClassicFrameLayout ptrFrame = ViewBindings.findChildViewById(rootView, id);
            if (ptrFrame == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new PageVelvaLiaFinishedListBinding((RelativeLayout) rootView, idLlVelvaLiaNoData,
                    idRvVelvaLiaList, idTvTodoExpire, idTvVelvaLiaNoData, ptrFrame);
        }
        // For example, with ptr_frame absent and everything else present, the message names
        // ptr_frame, since that is the last id assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
