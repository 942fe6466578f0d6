/*
 * Wraps the item_top_search_contact layout: a RelativeLayout root containing an AvatarImageView, a
 * second RelativeLayout and a TextView. inflate builds the tree and passes it to bind. bind looks
 * up iv_head, ll_contact and tv_name in that order and returns a binding only when all three
 * exist. Otherwise it throws naming the first id not found. getRoot returns the outer root, which
 * is a different object from llContact.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ItemTopSearchContactBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final AvatarImageView ivHead;

    /**
     * A descendant found under R.id.ll_contact. findChildViewById never returns the root, so this
     * is never the same view as rootView.
     */
    public final RelativeLayout llContact;

    public final TextView tvName;

    public static ItemTopSearchContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTopSearchContactBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // Inflated with the parent for layout params but not attached. The attach, when requested,
        // happens in the branch below.
        View root = inflater.inflate(R.layout.item_top_search_contact, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    private ItemTopSearchContactBinding(RelativeLayout rootView, AvatarImageView ivHead,
            RelativeLayout llContact, TextView tvName) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.llContact = llContact;
        this.tvName = tvName;
    }


    public static ItemTopSearchContactBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup. Example: iv_head is present but ll_contact is not.
        // The chain breaks with id set to ll_contact, tv_name is never searched, and the exception
        // names ll_contact.
        missingId:
        {
            id = R.id.iv_head;
            // The cast assumes the view under iv_head is an AvatarImageView. A different widget
            // class there throws ClassCastException instead of the missing-view error.
            AvatarImageView ivHead = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHead != null) {
                id = R.id.ll_contact;
                RelativeLayout llContact = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (llContact != null) {
                    id = R.id.tv_name;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        return new ItemTopSearchContactBinding((RelativeLayout) rootView, ivHead, llContact,
                                tvName);
                    }
                }
            }
            break missingId;
        }
        // Only the break reaches here, so the message names the first absent view.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
