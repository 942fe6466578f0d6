/*
 * Binds one item_popwin_chat_click_menu_new entry: a LinearLayout holding an icon and a name, with
 * the root also exposed as idLlPopwinItem. inflate builds the layout, and bind fills the fields or
 * throws when the icon or name view is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPopwinChatClickMenuNewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView idIvPopwinItemIcon;

    public final LinearLayout idLlPopwinItem;

    public final TextView idTvPopwinItemName;

    private ItemPopwinChatClickMenuNewBinding(LinearLayout rootView,
            ImageView idIvPopwinItemIcon, LinearLayout idLlPopwinItem, TextView idTvPopwinItemName) {
        this.rootView = rootView;
        this.idIvPopwinItemIcon = idIvPopwinItemIcon;
        this.idLlPopwinItem = idLlPopwinItem;
        this.idTvPopwinItemName = idTvPopwinItemName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only two children are looked up, so the exception can name only id_iv_popwin_item_icon or
     * id_tv_popwin_item_name.
     */
    public static ItemPopwinChatClickMenuNewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.id_iv_popwin_item_icon;
            ImageView idIvPopwinItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (idIvPopwinItemIcon == null) {
                break missingId;
            }

            // The root doubles as this field without a lookup, so rootView and idLlPopwinItem are
            // the same object.
            LinearLayout idLlPopwinItem = (LinearLayout) rootView;

            id = R.id.id_tv_popwin_item_name;
            TextView idTvPopwinItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idTvPopwinItemName == null) {
                break missingId;
            }

            return new ItemPopwinChatClickMenuNewBinding((LinearLayout) rootView, idIvPopwinItemIcon, idLlPopwinItem, idTvPopwinItemName);
        }
        // For example, a layout with the icon but no name view leaves id at
        // R.id.id_tv_popwin_item_name, and the message ends with id/id_tv_popwin_item_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPopwinChatClickMenuNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopwinChatClickMenuNewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the entry root rather than parent; attaching,
        // if asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.item_popwin_chat_click_menu_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
