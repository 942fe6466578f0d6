/*
 * Binds an item_clean_file_chat_room row. The row is a RelativeLayout root holding a CheckBox, an
 * ImageView, a LinearLayout, two TextViews and an AvatarImageView from the avatarimageview
 * library. inflate creates the row and calls bind, which finds the six children by id in order.
 * bind either returns a populated binding or throws naming the first missing child.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ItemCleanFileChatRoomBinding implements ViewBinding {
    public final CheckBox idIvChatRoomCheck;
    public final ImageView idIvManageChatRoomMore;
    public final LinearLayout idLlCheckboxWrapper;
    public final TextView idTvCacheSize;
    public final TextView idTvChatRoomName;
    public final AvatarImageView ivHead;
    private final RelativeLayout rootView;
    /**
     * Holds the same object as rootView, because bind supplies the cast root for both.
     */
    public final RelativeLayout rlCleanFileChatRoomRoot;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCleanFileChatRoomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true. Inflating with attachToRoot false
     * keeps the returned view the row itself, which bind needs.
     */
    public static ItemCleanFileChatRoomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_clean_file_chat_room, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemCleanFileChatRoomBinding(RelativeLayout relativeLayout, CheckBox checkBox, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, AvatarImageView avatarImageView, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.idIvChatRoomCheck = checkBox;
        this.idIvManageChatRoomMore = imageView;
        this.idLlCheckboxWrapper = linearLayout;
        this.idTvCacheSize = textView;
        this.idTvChatRoomName = textView2;
        this.ivHead = avatarImageView;
        this.rlCleanFileChatRoomRoot = relativeLayout2;
    }

    public static ItemCleanFileChatRoomBinding bind(View view) {
        // Lookup order is check box, more image, wrapper, cache size, name, then head. missingId
        // always holds the id of the lookup in progress, so the first null decides the message.
        int missingId = R.id.id_iv_chat_room_check;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.id_iv_chat_room_check);
        if (checkBox != null) {
            missingId = R.id.id_iv_manage_chat_room_more;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.id_iv_manage_chat_room_more);
            if (imageView != null) {
                missingId = R.id.id_ll_checkbox_wrapper;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.id_ll_checkbox_wrapper);
                if (linearLayout != null) {
                    missingId = R.id.id_tv_cache_size;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_cache_size);
                    if (textView != null) {
                        missingId = R.id.id_tv_chat_room_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.id_tv_chat_room_name);
                        if (textView2 != null) {
                            missingId = R.id.iv_head;
                            // The view at iv_head is cast to the library's AvatarImageView, so the
                            // layout must declare that class there or the cast throws
                            // ClassCastException.
                            AvatarImageView avatarImageView = (AvatarImageView) ViewBindings.findChildViewById(view, R.id.iv_head);
                            if (avatarImageView != null) {
                                // The root is cast only after all six children are found, so a
                                // root of another type fails here with ClassCastException rather
                                // than with the NullPointerException.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                return new ItemCleanFileChatRoomBinding(relativeLayout, checkBox, imageView, linearLayout, textView, textView2, avatarImageView, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout holding the first three children but lacking id_tv_cache_size ends
        // with missingId set to id_tv_cache_size, and the message carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
