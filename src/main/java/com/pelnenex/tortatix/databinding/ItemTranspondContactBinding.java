/*
 * Wraps the item_transpond_contact layout: a LinearLayout root holding an AvatarImageView and a
 * TextView. inflate builds the tree and sends the root to bind. bind looks up transpond_iamge,
 * then transpond_title, and returns a binding only when both are present. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ItemTranspondContactBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Must be an AvatarImageView in the layout, because bind casts the found view to that class.
     */
    public final AvatarImageView transpondIamge;

    public final TextView transpondTitle;

    public static ItemTranspondContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTranspondContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is used only to build the root's layout params. It is not attached here, so
        // the attach branch below does not add the root twice.
        View root = inflater.inflate(R.layout.item_transpond_contact, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    private ItemTranspondContactBinding(LinearLayout rootView, AvatarImageView transpondIamge,
            TextView transpondTitle) {
        this.rootView = rootView;
        this.transpondIamge = transpondIamge;
        this.transpondTitle = transpondTitle;
    }


    public static ItemTranspondContactBinding bind(View rootView) {
        int id;
        // With two lookups there are two ways to fail. A missing transpond_iamge reports that id
        // and skips the second search; otherwise a missing transpond_title reports
        // transpond_title.
        missingId:
        {
            id = R.id.transpond_iamge;
            // findChildViewById looks only below the root, so transpond_iamge cannot be the root
            // view itself.
            AvatarImageView transpondIamge = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
            if (transpondIamge != null) {
                id = R.id.transpond_title;
                TextView transpondTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (transpondTitle != null) {
                    return new ItemTranspondContactBinding((LinearLayout) rootView, transpondIamge,
                            transpondTitle);
                }
            }
            break missingId;
        }
        // id holds the failed lookup's id here, converted to its resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
