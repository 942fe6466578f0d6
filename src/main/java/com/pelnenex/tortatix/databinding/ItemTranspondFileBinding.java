/*
 * Wraps the item_transpond_file layout: a LinearLayout root with an ImageView and a TextView.
 * inflate builds the view tree and passes its root to bind. bind finds transpond_file_iamge and
 * then transpond_file_name, and builds the binding only when both exist. Otherwise it throws
 * naming whichever id was missing first.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ItemTranspondFileBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Found under R.id.transpond_file_iamge among the root's descendants.
     */
    public final ImageView transpondFileIamge;

    public final TextView transpondFileName;

    public static ItemTranspondFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }


    public static ItemTranspondFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent lends its layout params only. The root is added to it below, and only on
        // request.
        View root = inflater.inflate(R.layout.item_transpond_file, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    private ItemTranspondFileBinding(LinearLayout rootView, ImageView transpondFileIamge,
            TextView transpondFileName) {
        this.rootView = rootView;
        this.transpondFileIamge = transpondFileIamge;
        this.transpondFileName = transpondFileName;
    }


    public static ItemTranspondFileBinding bind(View rootView) {
        int id;
        // id names the lookup in progress. If transpond_file_iamge is missing, the break comes at
        // once and the message names it; transpond_file_name is searched only after the first view
        // is found.
        missingId:
        {
            id = R.id.transpond_file_iamge;
            ImageView transpondFileIamge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (transpondFileIamge != null) {
                id = R.id.transpond_file_name;
                TextView transpondFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (transpondFileName != null) {
                    // The LinearLayout cast runs after both lookups, so a root of another class
                    // throws ClassCastException, not the missing-view exception.
                    return new ItemTranspondFileBinding((LinearLayout) rootView, transpondFileIamge,
                            transpondFileName);
                }
            }
            break missingId;
        }
        // getResourceName yields the package:id/name form of id for the error text.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

}
