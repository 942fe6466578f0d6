/*
 * Binds an item_not_disturb_whitelist row whose root is a SwipeMenuLayout, exposing the delete
 * button, avatar, contact layout and name text as final fields. inflate builds the layout and
 * hands it to bind. bind either returns a complete binding or throws with the name of the first
 * missing child.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNotDisturbWhitelistBinding implements ViewBinding {
    public final Button btnMenuDelete;

    /**
     * idSwipeDeviceItem refers to this same object, since bind passes the root twice.
     */
    private final SwipeMenuLayout rootView;

    public final SwipeMenuLayout idSwipeDeviceItem;

    public final AvatarImageView ivHead;

    public final LinearLayout llContact;

    public final TextView tvName;

    private ItemNotDisturbWhitelistBinding(SwipeMenuLayout rootView, Button btnMenuDelete,
            SwipeMenuLayout idSwipeDeviceItem, AvatarImageView ivHead, LinearLayout llContact,
            TextView tvName) {
        this.rootView = rootView;
        this.btnMenuDelete = btnMenuDelete;
        this.idSwipeDeviceItem = idSwipeDeviceItem;
        this.ivHead = ivHead;
        this.llContact = llContact;
        this.tvName = tvName;
    }

    @Override
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    public static ItemNotDisturbWhitelistBinding bind(View rootView) {
        int id;
        // Lookups run in the order btn_menu_delete, iv_head, ll_contact, tv_name; the first null
        // breaks to the throw with id still holding that lookup's id.
        missingId: {
            id = R.id.btn_menu_delete;
            Button btnMenuDelete = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnMenuDelete == null) {
                break missingId;
            }

            // The root itself is used here rather than looked up, so this entry can never be
            // reported missing; the cast throws ClassCastException if the root is not a
            // SwipeMenuLayout.
            SwipeMenuLayout idSwipeDeviceItem = (SwipeMenuLayout) rootView;

            id = R.id.iv_head;
            AvatarImageView ivHead = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_contact;
            LinearLayout llContact = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContact == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemNotDisturbWhitelistBinding((SwipeMenuLayout) rootView, btnMenuDelete, idSwipeDeviceItem, ivHead, llContact, tvName);
        }
        // For example, if only tv_name is absent, id was last set to R.id.tv_name and the message
        // ends with id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemNotDisturbWhitelistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNotDisturbWhitelistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached, with parent used only for its layout params, so bind
        // receives the row itself, not parent.
        View root = inflater.inflate(R.layout.item_not_disturb_whitelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
