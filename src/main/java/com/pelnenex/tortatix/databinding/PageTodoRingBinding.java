/*
 * Wraps the inflated page_todo_ring layout, whose root is a LinearLayout, and exposes its single
 * RecyclerView child. Both inflate methods end in bind, which looks up that list once and throws
 * if it is absent. As a result, rlvTodoRing is set on every instance returned.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageTodoRingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rlvTodoRing;

    /**
     * Private so that instances come only from bind, after the lookup has succeeded.
     */
    private PageTodoRingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvTodoRing) {
        this.rootView = rootView;
        this.rlvTodoRing = rlvTodoRing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTodoRingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTodoRingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params for the root. The root is attached below when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.page_todo_ring, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTodoRingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rlv_todo_ring;
            RecyclerView rlvTodoRing = ViewBindings.findChildViewById(rootView, id);
            if (rlvTodoRing == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new PageTodoRingBinding((LinearLayout) rootView, rlvTodoRing);
        }
        // With only one lookup, the only way to reach this line is a missing rlv_todo_ring, so the
        // message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
