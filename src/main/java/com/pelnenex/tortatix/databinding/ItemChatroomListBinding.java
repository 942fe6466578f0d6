/*
 * Wraps an inflated item_chatroom_list row whose root is a SwipeMenuLayout holding three TextView
 * entries: btn_menu_delete, btn_menu_late and btn_menu_pin_to_top. inflate builds the row and
 * delegates to bind, which finds the three entries by id and returns a binding, or throws naming
 * the first entry that is missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;

public final class ItemChatroomListBinding implements ViewBinding {
    public final TextView btnMenuDelete;
    public final TextView btnMenuLate;
    public final TextView btnMenuPinToTop;
    private final SwipeMenuLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    public final SwipeMenuLayout swipemenulayout;

    @Override
    public SwipeMenuLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatroomListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null viewGroup. Inflating with attachToRoot false keeps
     * the returned view the row, which is what bind must receive.
     */
    public static ItemChatroomListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_chatroom_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemChatroomListBinding(SwipeMenuLayout swipeMenuLayout, TextView textView, TextView textView2, TextView textView3, SwipeMenuLayout swipeMenuLayout2) {
        this.rootView = swipeMenuLayout;
        this.btnMenuDelete = textView;
        this.btnMenuLate = textView2;
        this.btnMenuPinToTop = textView3;
        this.swipemenulayout = swipeMenuLayout2;
    }

    public static ItemChatroomListBinding bind(View view) {
        // missingId is advanced before each lookup. So if delete and late are found but pin-to-top
        // is not, the exception names btn_menu_pin_to_top.
        int missingId = R.id.btn_menu_delete;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_menu_delete);
        if (textView != null) {
            missingId = R.id.btn_menu_late;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_menu_late);
            if (textView2 != null) {
                missingId = R.id.btn_menu_pin_to_top;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_menu_pin_to_top);
                if (textView3 != null) {
                    // The root is cast only after all three entries are found; a root that is not
                    // a SwipeMenuLayout fails here with ClassCastException.
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;
                    return new ItemChatroomListBinding(swipeMenuLayout, textView, textView2, textView3, swipeMenuLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
