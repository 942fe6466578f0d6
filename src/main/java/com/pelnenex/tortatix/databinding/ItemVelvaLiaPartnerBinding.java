/*
 * Wraps the item_todo_flow_partner layout: a RelativeLayout root holding an ImageView and a
 * TextView. inflate builds the tree and passes it to bind. bind looks up
 * id_iv_todo_flow_remove_partner, then id_tv_todo_flow_person_name, and builds the binding only
 * when both are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemVelvaLiaPartnerBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView idIvVelvaLiaRemovePartner;

    public final TextView idTvVelvaLiaPersonName;

    public static ItemVelvaLiaPartnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemVelvaLiaPartnerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // The resource inflated here is item_todo_flow_partner. The parent is used only to create
        // layout params, and attaching is handled below.
        View root = inflater.inflate(R.layout.item_todo_flow_partner, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    private ItemVelvaLiaPartnerBinding(RelativeLayout rootView, ImageView idIvVelvaLiaRemovePartner,
            TextView idTvVelvaLiaPersonName) {
        this.rootView = rootView;
        this.idIvVelvaLiaRemovePartner = idIvVelvaLiaRemovePartner;
        this.idTvVelvaLiaPersonName = idTvVelvaLiaPersonName;
    }


    public static ItemVelvaLiaPartnerBinding bind(View rootView) {
        int id;
        // id is set before each lookup. If the ImageView id is found but the TextView id is not,
        // the break leaves id as id_tv_todo_flow_person_name and the message names it.
        missingId:
        {
            id = R.id.id_iv_todo_flow_remove_partner;
            // findChildViewById searches the root's descendants, never the root itself.
            ImageView idIvVelvaLiaRemovePartner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idIvVelvaLiaRemovePartner != null) {
                id = R.id.id_tv_todo_flow_person_name;
                TextView idTvVelvaLiaPersonName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (idTvVelvaLiaPersonName != null) {
                    // The root is cast only after both children are found, so a root that is not a
                    // RelativeLayout surfaces as ClassCastException at this point.
                    return new ItemVelvaLiaPartnerBinding((RelativeLayout) rootView, idIvVelvaLiaRemovePartner,
                            idTvVelvaLiaPersonName);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:id/name string for the exception
        // message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
