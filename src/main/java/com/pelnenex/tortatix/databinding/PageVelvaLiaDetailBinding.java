/*
 * Wraps the inflated page_todo_flow_detail layout, rooted in a RelativeLayout. It exposes six
 * children: a LinearLayout, a RecyclerView, a NestedScrollView, two TextViews and a view of the
 * project's DrawableCenterTextView type. Callers get an instance from inflate, which inflates and
 * then calls bind, or from bind directly on an existing tree. bind looks up the six ids in a fixed
 * order and throws on the first absent one, naming it, so no instance exists with a missing child.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.DrawableCenterTextView;

public final class PageVelvaLiaDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout idLlVelvaLiaDetailOperate;

    @NonNull
    public final RecyclerView idRvVelvaLiaLog;

    @NonNull
    public final NestedScrollView idScrollerTodoDetail;

    @NonNull
    public final TextView idTvVelvaLiaDetailEdit;

    @NonNull
    public final DrawableCenterTextView idTvVelvaLiaDetailReceive;

    @NonNull
    public final TextView idTvVelvaLiaDetailRestart;

    /**
     * Private so that bind alone creates instances, after all six lookups have passed.
     */
    private PageVelvaLiaDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout idLlVelvaLiaDetailOperate, @NonNull RecyclerView idRvVelvaLiaLog,
            @NonNull NestedScrollView idScrollerTodoDetail, @NonNull TextView idTvVelvaLiaDetailEdit,
            @NonNull DrawableCenterTextView idTvVelvaLiaDetailReceive,
            @NonNull TextView idTvVelvaLiaDetailRestart) {
        this.rootView = rootView;
        this.idLlVelvaLiaDetailOperate = idLlVelvaLiaDetailOperate;
        this.idRvVelvaLiaLog = idRvVelvaLiaLog;
        this.idScrollerTodoDetail = idScrollerTodoDetail;
        this.idTvVelvaLiaDetailEdit = idTvVelvaLiaDetailEdit;
        this.idTvVelvaLiaDetailReceive = idTvVelvaLiaDetailReceive;
        this.idTvVelvaLiaDetailRestart = idTvVelvaLiaDetailRestart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageVelvaLiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageVelvaLiaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching. The explicit addView below then
        // attaches the root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.page_todo_flow_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageVelvaLiaDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks past the return to the throw below, and id still names the view
        // that failed.
        missingId: {
            id = R.id.id_ll_todo_flow_detail_operate;
            LinearLayout idLlVelvaLiaDetailOperate = ViewBindings.findChildViewById(rootView, id);
            if (idLlVelvaLiaDetailOperate == null) {
                break missingId;
            }

            id = R.id.id_rv_todo_flow_log;
            RecyclerView idRvVelvaLiaLog = ViewBindings.findChildViewById(rootView, id);
            if (idRvVelvaLiaLog == null) {
                break missingId;
            }

            id = R.id.id_scroller_todo_detail;
            NestedScrollView idScrollerTodoDetail = ViewBindings.findChildViewById(rootView, id);
            if (idScrollerTodoDetail == null) {
                break missingId;
            }

            id = R.id.id_tv_todo_flow_detail_edit;
            TextView idTvVelvaLiaDetailEdit = ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaDetailEdit == null) {
                break missingId;
            }

            id = R.id.id_tv_todo_flow_detail_receive;
            // The result is cast to DrawableCenterTextView on assignment. A plain TextView at
            // id_tv_todo_flow_detail_receive would throw ClassCastException here rather than the
            // missing-view message.
            DrawableCenterTextView idTvVelvaLiaDetailReceive = ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaDetailReceive == null) {
                break missingId;
            }

            id = R.id.id_tv_todo_flow_detail_restart;
            TextView idTvVelvaLiaDetailRestart = ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaDetailRestart == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; another root type throws
            // ClassCastException after every lookup has succeeded.
            return new PageVelvaLiaDetailBinding((RelativeLayout) rootView, idLlVelvaLiaDetailOperate,
                    idRvVelvaLiaLog, idScrollerTodoDetail, idTvVelvaLiaDetailEdit, idTvVelvaLiaDetailReceive,
                    idTvVelvaLiaDetailRestart);
        }
        // For example, if id_scroller_todo_detail is missing, the two lookups before it succeed
        // and the message names id_scroller_todo_detail. The later edit, receive and restart views
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
