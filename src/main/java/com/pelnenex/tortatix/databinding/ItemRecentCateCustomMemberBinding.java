/*
 * Binds an item_recent_cate_custom_member entry: a LinearLayout root with a delete ImageButton, an
 * avatar and a member name. inflate builds it, and bind checks the three children in order. bind
 * returns a complete binding or throws with the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentCateCustomMemberBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton ivDelLeft;

    /**
     * bind's cast requires the view under iv_head to be an AvatarImageView.
     */
    public final AvatarImageView ivHead;

    public final TextView tvCateMemberName;

    private ItemRecentCateCustomMemberBinding(LinearLayout rootView, ImageButton ivDelLeft,
            AvatarImageView ivHead, TextView tvCateMemberName) {
        this.rootView = rootView;
        this.ivDelLeft = ivDelLeft;
        this.ivHead = ivHead;
        this.tvCateMemberName = tvCateMemberName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For example, with iv_del_left present but iv_head absent, the break leaves id as
     * R.id.iv_head and the message ends with id/iv_head; tv_cate_member_name is never checked.
     */
    public static ItemRecentCateCustomMemberBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_del_left;
            ImageButton ivDelLeft = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ivDelLeft == null) {
                break missingId;
            }

            id = R.id.iv_head;
            AvatarImageView ivHead = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tv_cate_member_name;
            TextView tvCateMemberName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCateMemberName == null) {
                break missingId;
            }

            return new ItemRecentCateCustomMemberBinding((LinearLayout) rootView, ivDelLeft, ivHead, tvCateMemberName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException carrying the resource name, so the
        // caller sees which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRecentCateCustomMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentCateCustomMemberBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the item root; addView then attaches it if requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recent_cate_custom_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
