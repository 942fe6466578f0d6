/*
 * Wraps the inflated page_todo_flow_center_list_view layout, rooted in a RelativeLayout. It
 * exposes eight children: four RadioButtons, a RadioGroup, a HorizontalScrollView, a content
 * FrameLayout and an add FrameLayout. Field names differ from the resource ids they are read from;
 * for example, layoutAddVelvaLia comes from layout_add_todo_flow, so trace a field to the layout
 * by the id used in bind. Both inflate methods end in bind, which resolves all eight children in a
 * fixed order and throws on the first missing one, so every returned instance has all public
 * fields set.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageVelvaLiaCenterListViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout layoutAddVelvaLia;

    @NonNull
    public final RadioButton radioBtnTodoCenterCreate;

    @NonNull
    public final RadioButton radioBtnTodoCenterFinished;

    @NonNull
    public final RadioButton radioBtnTodoCenterIng;

    @NonNull
    public final RadioButton radioBtnTodoCenterJoin;

    /**
     * Read from radiogroup_todo_flow. The four buttons are looked up on their own ids, and nothing
     * here ties them to this group.
     */
    @NonNull
    public final RadioGroup radiogroupVelvaLia;

    @NonNull
    public final HorizontalScrollView scrollVelvaLia;

    @NonNull
    public final FrameLayout velvaLiaCenterContent;

    /**
     * Private so that instances come only from bind, after every lookup has passed.
     */
    private PageVelvaLiaCenterListViewBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout layoutAddVelvaLia, @NonNull RadioButton radioBtnTodoCenterCreate,
            @NonNull RadioButton radioBtnTodoCenterFinished, @NonNull RadioButton radioBtnTodoCenterIng,
            @NonNull RadioButton radioBtnTodoCenterJoin, @NonNull RadioGroup radiogroupVelvaLia,
            @NonNull HorizontalScrollView scrollVelvaLia, @NonNull FrameLayout velvaLiaCenterContent) {
        this.rootView = rootView;
        this.layoutAddVelvaLia = layoutAddVelvaLia;
        this.radioBtnTodoCenterCreate = radioBtnTodoCenterCreate;
        this.radioBtnTodoCenterFinished = radioBtnTodoCenterFinished;
        this.radioBtnTodoCenterIng = radioBtnTodoCenterIng;
        this.radioBtnTodoCenterJoin = radioBtnTodoCenterJoin;
        this.radiogroupVelvaLia = radiogroupVelvaLia;
        this.scrollVelvaLia = scrollVelvaLia;
        this.velvaLiaCenterContent = velvaLiaCenterContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageVelvaLiaCenterListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageVelvaLiaCenterListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource inflated is page_todo_flow_center_list_view, not one named after this
        // class. parent only provides layout params, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.page_todo_flow_center_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageVelvaLiaCenterListViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block past the return, leaving id set to the child that
        // was not found.
        missingId: {
            id = R.id.layout_add_todo_flow;
            FrameLayout layoutAddVelvaLia = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddVelvaLia == null) {
                break missingId;
            }

            id = R.id.radio_btn_todo_center_create;
            RadioButton radioBtnTodoCenterCreate = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnTodoCenterCreate == null) {
                break missingId;
            }

            id = R.id.radio_btn_todo_center_finished;
            RadioButton radioBtnTodoCenterFinished = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnTodoCenterFinished == null) {
                break missingId;
            }

            id = R.id.radio_btn_todo_center_ing;
            RadioButton radioBtnTodoCenterIng = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnTodoCenterIng == null) {
                break missingId;
            }

            id = R.id.radio_btn_todo_center_join;
            RadioButton radioBtnTodoCenterJoin = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnTodoCenterJoin == null) {
                break missingId;
            }

            id = R.id.radiogroup_todo_flow;
            RadioGroup radiogroupVelvaLia = ViewBindings.findChildViewById(rootView, id);
            if (radiogroupVelvaLia == null) {
                break missingId;
            }

            id = R.id.scroll_todo_flow;
            // The generic lookup result is cast to HorizontalScrollView on assignment. A view of
            // another type under scroll_todo_flow throws ClassCastException, not the missing-view
            // message.
            HorizontalScrollView scrollVelvaLia = ViewBindings.findChildViewById(rootView, id);
            if (scrollVelvaLia == null) {
                break missingId;
            }

            id = R.id.todo_flow_center_content;
            FrameLayout velvaLiaCenterContent = ViewBindings.findChildViewById(rootView, id);
            if (velvaLiaCenterContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new PageVelvaLiaCenterListViewBinding((RelativeLayout) rootView, layoutAddVelvaLia,
                    radioBtnTodoCenterCreate, radioBtnTodoCenterFinished, radioBtnTodoCenterIng,
                    radioBtnTodoCenterJoin, radiogroupVelvaLia, scrollVelvaLia, velvaLiaCenterContent);
        }
        // The message is built from the failing id's resource name. For example, a missing
        // radio_btn_todo_center_join gives a name ending in id/radio_btn_todo_center_join.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
