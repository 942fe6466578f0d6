/*
 * Binds an item_notification_list row: a LinearLayout root holding an emoji-capable message text,
 * a time, a title and an unread marker. inflate creates the layout and passes it to bind. bind
 * fills the fields only if all four children are found and otherwise throws, naming the missing
 * one.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemNotificationListBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind takes it from the root instead of from a child lookup.
     */
    public final LinearLayout layoutContent;

    public final EmojiconTextView tvMsgContent;

    public final TextView tvMsgTime;

    public final TextView tvTitle;

    public final TextView tvUnread;

    private ItemNotificationListBinding(LinearLayout rootView, LinearLayout layoutContent,
            EmojiconTextView tvMsgContent, TextView tvMsgTime, TextView tvTitle,
            TextView tvUnread) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgTime = tvMsgTime;
        this.tvTitle = tvTitle;
        this.tvUnread = tvUnread;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemNotificationListBinding bind(View rootView) {
        int id;
        missingId: {
            // Taken first and without a null check, so id is not yet assigned here; the first
            // break can only come after id is set for tv_msg_content.
            LinearLayout layoutContent = (LinearLayout) rootView;

            // For example, if tv_msg_content is present but tv_msg_time is not, id ends as
            // R.id.tv_msg_time and the thrown message ends with id/tv_msg_time.
            id = R.id.tv_msg_content;
            // The cast assumes the view with this id is an EmojiconTextView; a plain TextView
            // there would throw ClassCastException.
            EmojiconTextView tvMsgContent = (EmojiconTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tv_msg_time;
            TextView tvMsgTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unread;
            TextView tvUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnread == null) {
                break missingId;
            }

            return new ItemNotificationListBinding((LinearLayout) rootView, layoutContent, tvMsgContent, tvMsgTime, tvTitle, tvUnread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemNotificationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNotificationListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps root as the inflated row,
        // which bind needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_notification_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
