/*
 * Binds an item_cloud_drive_file_swipe row, a SwipeMenuLayout root holding one Button. The root is
 * exposed through both getRoot and idSwipeCloudDriveItem, and inflate delegates to bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

public final class ItemCloudDriveFileSwipeBinding implements ViewBinding {
    public final Button btnMenuDelete;
    /**
     * Holds the same object as rootView, because bind passes the cast root twice.
     */
    public final SwipeMenuLayout idSwipeCloudDriveItem;
    private final SwipeMenuLayout rootView;

    @Override
    public SwipeMenuLayout getRoot() {
        return this.rootView;
    }

    public static ItemCloudDriveFileSwipeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ItemCloudDriveFileSwipeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_cloud_drive_file_swipe, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemCloudDriveFileSwipeBinding(SwipeMenuLayout swipeMenuLayout, Button button, SwipeMenuLayout swipeMenuLayout2) {
        this.rootView = swipeMenuLayout;
        this.btnMenuDelete = button;
        this.idSwipeCloudDriveItem = swipeMenuLayout2;
    }

    public static ItemCloudDriveFileSwipeBinding bind(View view) {
        // The cast requires a Button or a subclass at btn_menu_delete. ItemChatroomListBinding
        // reads the same id as a TextView, which any Button also satisfies.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_menu_delete);
        if (button != null) {
            // The root is cast only once the button is found; a root that is not a SwipeMenuLayout
            // throws ClassCastException here.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;
            return new ItemCloudDriveFileSwipeBinding(swipeMenuLayout, button, swipeMenuLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_menu_delete)));
    }
}
