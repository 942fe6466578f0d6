package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageTodoListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutAddTodo;

    @NonNull
    public final ViewTodoListEmptyBinding layoutEmpty;

    @NonNull
    public final ViewTodoListBinding layoutList;

    /**
     * Private so that bind is the only way to build an instance, which keeps the non-null
     * guarantee on the fields.
     */
    private PageTodoListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutAddTodo,
            @NonNull ViewTodoListEmptyBinding layoutEmpty, @NonNull ViewTodoListBinding layoutList) {
        this.rootView = rootView;
        this.layoutAddTodo = layoutAddTodo;
        this.layoutEmpty = layoutEmpty;
        this.layoutList = layoutList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTodoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTodoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it. Attaching is done explicitly below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.page_todo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTodoListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.layout_add_todo;
            FrameLayout layoutAddTodo = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddTodo == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // The empty sub-layout is not stored as a plain view. It is handed to its own binding
            // class before the next lookup runs.
            ViewTodoListEmptyBinding binding_layoutEmpty = ViewTodoListEmptyBinding.bind(layoutEmpty);

            id = R.id.layout_list;
            View layoutList = ViewBindings.findChildViewById(rootView, id);
            if (layoutList == null) {
                break missingId;
            }
            ViewTodoListBinding binding_layoutList = ViewTodoListBinding.bind(layoutList);

            // The cast needs the root to be a FrameLayout. Any other root type throws
            // ClassCastException here, even after every lookup has succeeded.
            return new PageTodoListBinding((FrameLayout) rootView, layoutAddTodo, binding_layoutEmpty,
                    binding_layoutList);
        }
        // This line is reached only through a break, so id holds the lookup that failed.
        // getResourceName turns it into a package:type/entry name; for example, a missing
        // layout_empty gives a message ending in id/layout_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
