/*
 * Holds one inflated item_my_profile_team view tree and exposes its nine child views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which checks every required child in a fixed order. It either returns a fully filled binding or
 * throws, naming the first missing view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyProfileTeamBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView idIvArrow;

    public final TextView idTvIsActive;

    public final TextView idTvItemTeam;

    public final TextView idTvItemTeamName;

    public final TextView idTvTeamIdentity;

    public final TextView idTvWait;

    public final View idVTopDivider;

    public final View idViewDivider;

    public final LinearLayout rlCreateMemberTeam;

    /**
     * Private, so every instance comes from bind and every field is non-null.
     */
    private ItemMyProfileTeamBinding(RelativeLayout rootView, ImageView idIvArrow,
            TextView idTvIsActive, TextView idTvItemTeam, TextView idTvItemTeamName,
            TextView idTvTeamIdentity, TextView idTvWait, View idVTopDivider, View idViewDivider,
            LinearLayout rlCreateMemberTeam) {
        this.rootView = rootView;
        this.idIvArrow = idIvArrow;
        this.idTvIsActive = idTvIsActive;
        this.idTvItemTeam = idTvItemTeam;
        this.idTvItemTeamName = idTvItemTeamName;
        this.idTvTeamIdentity = idTvTeamIdentity;
        this.idTvWait = idTvWait;
        this.idVTopDivider = idVTopDivider;
        this.idViewDivider = idViewDivider;
        this.rlCreateMemberTeam = rlCreateMemberTeam;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemMyProfileTeamBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it holds the id that failed;
            // if id_iv_arrow and id_tv_is_active are found but id_tv_item_team is not, id holds
            // R.id.id_tv_item_team and the remaining six lookups never run.
            id = R.id.id_iv_arrow;
            ImageView idIvArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idIvArrow == null) {
                break missingId;
            }

            id = R.id.id_tv_is_active;
            TextView idTvIsActive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvIsActive == null) {
                break missingId;
            }

            id = R.id.id_tv_item_team;
            TextView idTvItemTeam = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvItemTeam == null) {
                break missingId;
            }

            id = R.id.id_tv_item_team_name;
            TextView idTvItemTeamName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvItemTeamName == null) {
                break missingId;
            }

            id = R.id.id_tv_team_identity;
            TextView idTvTeamIdentity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvTeamIdentity == null) {
                break missingId;
            }

            id = R.id.id_tv_wait;
            TextView idTvWait = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvWait == null) {
                break missingId;
            }

            id = R.id.id_v_top_divider;
            View idVTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (idVTopDivider == null) {
                break missingId;
            }

            id = R.id.id_view_divider;
            View idViewDivider = ViewBindings.findChildViewById(rootView, id);
            if (idViewDivider == null) {
                break missingId;
            }

            id = R.id.rl_create_member_team;
            LinearLayout rlCreateMemberTeam = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCreateMemberTeam == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after all nine lookups, so a root that is
            // not a RelativeLayout fails with ClassCastException instead of the missing-view
            // message.
            return new ItemMyProfileTeamBinding((RelativeLayout) rootView, idIvArrow, idTvIsActive,
                    idTvItemTeam, idTvItemTeamName, idTvTeamIdentity, idTvWait, idVTopDivider,
                    idViewDivider, rlCreateMemberTeam);
        }
        // getResourceName turns the integer into the full package:type/entry name, so for the
        // example above the message ends in id/id_tv_item_team.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemMyProfileTeamBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root view is not attached and its layout_ attributes get no
        // container LayoutParams.
        return inflate(inflater, null, false);
    }

    public static ItemMyProfileTeamBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would then return parent instead of the
        // item root, and bind would search the wrong tree; passing parent still builds the root's
        // LayoutParams for that parent type.
        View root = inflater.inflate(R.layout.item_my_profile_team, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
