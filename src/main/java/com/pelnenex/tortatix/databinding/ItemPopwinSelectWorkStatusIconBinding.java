/*
 * Binds an item_popwin_select_work_status_icon entry: a RelativeLayout root containing one icon,
 * exposed as ivWorkStatusIcon, with the root also exposed as reWorkStatusIconItem. bind requires
 * only the icon child, and inflate builds the layout and delegates to it.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPopwinSelectWorkStatusIconBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivWorkStatusIcon;

    public final RelativeLayout reWorkStatusIconItem;

    private ItemPopwinSelectWorkStatusIconBinding(RelativeLayout rootView,
            ImageView ivWorkStatusIcon, RelativeLayout reWorkStatusIconItem) {
        this.rootView = rootView;
        this.ivWorkStatusIcon = ivWorkStatusIcon;
        this.reWorkStatusIconItem = reWorkStatusIconItem;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a single lookup, the thrown message can only name iv_work_status_icon.
     */
    public static ItemPopwinSelectWorkStatusIconBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_work_status_icon;
            ImageView ivWorkStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWorkStatusIcon == null) {
                break missingId;
            }

            // Same object as rootView, taken without a lookup; the cast fails with
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout reWorkStatusIconItem = (RelativeLayout) rootView;

            return new ItemPopwinSelectWorkStatusIconBinding((RelativeLayout) rootView, ivWorkStatusIcon, reWorkStatusIconItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPopwinSelectWorkStatusIconBinding inflate(LayoutInflater inflater) {
        // Null parent and false skip the attach branch, so the returned entry is not in any view
        // hierarchy yet.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; parent is also passed to inflate so
     * the root's layout params suit it.
     */
    public static ItemPopwinSelectWorkStatusIconBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popwin_select_work_status_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
