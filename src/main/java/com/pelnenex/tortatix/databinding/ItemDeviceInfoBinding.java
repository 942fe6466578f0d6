/*
 * Binds item_device_info, a RelativeLayout row that shows device details in four EmojiconTextView
 * fields, along with a divider view and an image. bind finds six children by ID in a fixed order
 * and reuses the root itself as contentLayout, so getRoot and contentLayout return one view.
 * inflate only creates and optionally attaches the tree; every check lives in bind. bind throws a
 * NullPointerException naming the first ID it could not find and otherwise returns a fully filled
 * binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so any view class under bottom_divider satisfies the lookup.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Same object as rootView, set in bind without a lookup.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final EmojiconTextView deviceLastLoginLocation;

    @NonNull
    public final EmojiconTextView deviceLastLoginTime;

    @NonNull
    public final EmojiconTextView deviceName;

    @NonNull
    public final EmojiconTextView deviceSystem;

    @NonNull
    public final ImageView jumpImg;

    private ItemDeviceInfoBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
            @NonNull RelativeLayout contentLayout,
            @NonNull EmojiconTextView deviceLastLoginLocation,
            @NonNull EmojiconTextView deviceLastLoginTime, @NonNull EmojiconTextView deviceName,
            @NonNull EmojiconTextView deviceSystem, @NonNull ImageView jumpImg) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.contentLayout = contentLayout;
        this.deviceLastLoginLocation = deviceLastLoginLocation;
        this.deviceLastLoginTime = deviceLastLoginTime;
        this.deviceName = deviceName;
        this.deviceSystem = deviceSystem;
        this.jumpImg = jumpImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching applies its layout params. parent may be null
        // unless attachToParent is true.
        View root = inflater.inflate(R.layout.item_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // findChildViewById never matches the root, so the root is reused directly for
            // contentLayout. This step leaves id unchanged because it cannot fail.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.device_lastLogin_location;
            // The generic lookup is cast to EmojiconTextView by the assignment. A view of another
            // class at this ID throws ClassCastException instead of breaking out of the block.
            EmojiconTextView deviceLastLoginLocation = ViewBindings.findChildViewById(rootView, id);
            if (deviceLastLoginLocation == null) {
                break missingId;
            }

            id = R.id.device_lastLogin_time;
            EmojiconTextView deviceLastLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (deviceLastLoginTime == null) {
                break missingId;
            }

            id = R.id.device_name;
            EmojiconTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.device_system;
            EmojiconTextView deviceSystem = ViewBindings.findChildViewById(rootView, id);
            if (deviceSystem == null) {
                break missingId;
            }

            // This is the last lookup. If jump_img alone is missing, the five views before it were
            // found and are dropped when the exception is thrown.
            id = R.id.jump_img;
            ImageView jumpImg = ViewBindings.findChildViewById(rootView, id);
            if (jumpImg == null) {
                break missingId;
            }

            return new ItemDeviceInfoBinding((RelativeLayout) rootView, bottomDivider,
                    contentLayout, deviceLastLoginLocation, deviceLastLoginTime, deviceName,
                    deviceSystem, jumpImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
