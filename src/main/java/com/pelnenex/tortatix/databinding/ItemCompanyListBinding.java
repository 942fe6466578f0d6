/*
 * Holds typed references to the four views of the item_company_list row: an avatar, an image and
 * two text views, all under a RelativeLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up each child by ID in a fixed order and constructs the binding only once all
 * four are found. A missing view stops the lookup at that point and raises a NullPointerException
 * naming its resource, so a layout edit that drops or renames an ID shows up on the first bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCompanyListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarImageView idRvTeamHead;

    @NonNull
    public final ImageView ivCastRight;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvTeamSubString;

    private ItemCompanyListBinding(@NonNull RelativeLayout rootView, @NonNull AvatarImageView idRvTeamHead,
            @NonNull ImageView ivCastRight, @NonNull TextView tvCompanyName,
            @NonNull TextView tvTeamSubString) {
        this.rootView = rootView;
        this.idRvTeamHead = idRvTeamHead;
        this.ivCastRight = ivCastRight;
        this.tvCompanyName = tvCompanyName;
        this.tvTeamSubString = tvTeamSubString;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so the root gets default layout params
        // rather than those of a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompanyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_company_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompanyListBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each lookup writes its ID to id before searching, so on a break
        // id still names the first view that was not found.
        missingId: {
            id = R.id.id_rv_team_head;
            AvatarImageView idRvTeamHead = ViewBindings.findChildViewById(rootView, id);
            if (idRvTeamHead == null) {
                break missingId;
            }

            id = R.id.iv_cast_right;
            ImageView ivCastRight = ViewBindings.findChildViewById(rootView, id);
            if (ivCastRight == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_team_sub_string;
            TextView tvTeamSubString = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamSubString == null) {
                break missingId;
            }

            return new ItemCompanyListBinding((RelativeLayout) rootView, idRvTeamHead, ivCastRight,
                    tvCompanyName, tvTeamSubString);
        }
        // getResourceName turns the failed numeric ID into its full resource name, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
