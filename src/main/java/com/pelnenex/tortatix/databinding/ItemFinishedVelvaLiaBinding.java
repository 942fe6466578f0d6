package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_finished_todo_flow. Six child views are required, and idRlVelvaLiaItem is the
 * root itself.
 */
public final class ItemFinishedVelvaLiaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView idIvVelvaLiaFinish;

    @NonNull
    public final LinearLayout idLlVelvaLiaPartnerAndOperation;

    @NonNull
    public final LinearLayout idLlVelvaLiaTimeAndPartner;

    /**
     * Identical to rootView; bind sets it from the root, not from a lookup.
     */
    @NonNull
    public final RelativeLayout idRlVelvaLiaItem;

    @NonNull
    public final TextView idTvVelvaLiaSubject;

    @NonNull
    public final TextView idTvVelvaLiaTime;

    /**
     * Typed as plain View, so any view class carrying the ID id_view_todo_flow_divider_2 is
     * accepted.
     */
    @NonNull
    public final View idViewVelvaLiaDivider2;

    private ItemFinishedVelvaLiaBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView idIvVelvaLiaFinish,
            @NonNull LinearLayout idLlVelvaLiaPartnerAndOperation,
            @NonNull LinearLayout idLlVelvaLiaTimeAndPartner,
            @NonNull RelativeLayout idRlVelvaLiaItem, @NonNull TextView idTvVelvaLiaSubject,
            @NonNull TextView idTvVelvaLiaTime, @NonNull View idViewVelvaLiaDivider2) {
        this.rootView = rootView;
        this.idIvVelvaLiaFinish = idIvVelvaLiaFinish;
        this.idLlVelvaLiaPartnerAndOperation = idLlVelvaLiaPartnerAndOperation;
        this.idLlVelvaLiaTimeAndPartner = idLlVelvaLiaTimeAndPartner;
        this.idRlVelvaLiaItem = idRlVelvaLiaItem;
        this.idTvVelvaLiaSubject = idTvVelvaLiaSubject;
        this.idTvVelvaLiaTime = idTvVelvaLiaTime;
        this.idViewVelvaLiaDivider2 = idViewVelvaLiaDivider2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFinishedVelvaLiaBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater ignores the root's layout_ attributes, so sizes come from
        // whatever container later adopts the row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFinishedVelvaLiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that this call returns the row root. The optional addView
        // below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_finished_todo_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFinishedVelvaLiaBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup. When a break leaves the block, id holds the ID
        // that failed, and the code after the block turns it into a resource name.
        missingId: {
            id = R.id.id_iv_todo_flow_finish;
            ImageView idIvVelvaLiaFinish = ViewBindings.findChildViewById(rootView, id);
            if (idIvVelvaLiaFinish == null) {
                break missingId;
            }

            id = R.id.id_ll_todo_flow_partner_and_operation;
            LinearLayout idLlVelvaLiaPartnerAndOperation = ViewBindings.findChildViewById(rootView, id);
            if (idLlVelvaLiaPartnerAndOperation == null) {
                break missingId;
            }

            id = R.id.id_ll_todo_flow_time_and_partner;
            LinearLayout idLlVelvaLiaTimeAndPartner = ViewBindings.findChildViewById(rootView, id);
            if (idLlVelvaLiaTimeAndPartner == null) {
                break missingId;
            }

            // Taken from the root by cast, since findChildViewById looks only at descendants.
            // There is nothing to check here, so no break follows.
            RelativeLayout idRlVelvaLiaItem = (RelativeLayout) rootView;

            id = R.id.id_tv_todo_flow_subject;
            TextView idTvVelvaLiaSubject = ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaSubject == null) {
                break missingId;
            }

            id = R.id.id_tv_todo_flow_time;
            TextView idTvVelvaLiaTime = ViewBindings.findChildViewById(rootView, id);
            if (idTvVelvaLiaTime == null) {
                break missingId;
            }

            id = R.id.id_view_todo_flow_divider_2;
            View idViewVelvaLiaDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (idViewVelvaLiaDivider2 == null) {
                break missingId;
            }

            // The root fills both rootView and idRlVelvaLiaItem; the six found views follow in
            // declaration order.
            return new ItemFinishedVelvaLiaBinding((RelativeLayout) rootView, idIvVelvaLiaFinish,
                    idLlVelvaLiaPartnerAndOperation, idLlVelvaLiaTimeAndPartner, idRlVelvaLiaItem,
                    idTvVelvaLiaSubject, idTvVelvaLiaTime, idViewVelvaLiaDivider2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
