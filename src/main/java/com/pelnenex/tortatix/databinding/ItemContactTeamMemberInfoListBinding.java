/*
 * Binds item_contact_team_member_info_list, a LinearLayout row with an arrow image, an avatar and
 * two text views. bind resolves four children by ID and also exposes the root a second time as
 * idRlTeamItem, so that field and getRoot return the same view. The first missing child aborts
 * bind with a NullPointerException naming its ID; otherwise all five references go to the private
 * constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemContactTeamMemberInfoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView idIvTeamMemberRightArrow;

    /**
     * This is the same object as rootView; bind assigns it from the root rather than by lookup.
     */
    @NonNull
    public final LinearLayout idRlTeamItem;

    @NonNull
    public final AvatarImageView idRvTeamHead;

    @NonNull
    public final TextView idTvTeamMemberNum;

    @NonNull
    public final TextView idTvTeamName;

    private ItemContactTeamMemberInfoListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView idIvTeamMemberRightArrow, @NonNull LinearLayout idRlTeamItem,
            @NonNull AvatarImageView idRvTeamHead, @NonNull TextView idTvTeamMemberNum,
            @NonNull TextView idTvTeamName) {
        this.rootView = rootView;
        this.idIvTeamMemberRightArrow = idIvTeamMemberRightArrow;
        this.idRlTeamItem = idRlTeamItem;
        this.idRvTeamHead = idRvTeamHead;
        this.idTvTeamMemberNum = idTvTeamMemberNum;
        this.idTvTeamName = idTvTeamName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactTeamMemberInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactTeamMemberInfoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. Adding the root to parent happens
        // separately below, and only on request.
        View root = inflater.inflate(R.layout.item_contact_team_member_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactTeamMemberInfoListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.id_iv_team_member_right_arrow;
            ImageView idIvTeamMemberRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (idIvTeamMemberRightArrow == null) {
                break missingId;
            }

            // findChildViewById checks only descendants, so this field is taken by casting the
            // root instead of by lookup. id is not updated here, as nothing can be missing at this
            // step.
            LinearLayout idRlTeamItem = (LinearLayout) rootView;

            // Lookup order decides which ID is reported when several are missing: the arrow first,
            // then the avatar, the member count and the name.
            id = R.id.id_rv_team_head;
            AvatarImageView idRvTeamHead = ViewBindings.findChildViewById(rootView, id);
            if (idRvTeamHead == null) {
                break missingId;
            }

            id = R.id.id_tv_team_member_num;
            TextView idTvTeamMemberNum = ViewBindings.findChildViewById(rootView, id);
            if (idTvTeamMemberNum == null) {
                break missingId;
            }

            id = R.id.id_tv_team_name;
            TextView idTvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (idTvTeamName == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as idRlTeamItem.
            return new ItemContactTeamMemberInfoListBinding((LinearLayout) rootView,
                    idIvTeamMemberRightArrow, idRlTeamItem, idRvTeamHead, idTvTeamMemberNum,
                    idTvTeamName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
