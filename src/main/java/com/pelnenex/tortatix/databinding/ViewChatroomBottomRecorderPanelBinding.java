/*
 * Binds the recorder panel layout, a LinearLayout whose only required child is a FrameLayout
 * container, to typed fields. inflate builds the view and calls bind. bind looks the container up
 * by ID and throws a NullPointerException naming it when it is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewChatroomBottomRecorderPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutRecorderPanelContainer;

  @NonNull
  public static ViewChatroomBottomRecorderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatroomBottomRecorderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chatroom_bottom_recorder_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatroomBottomRecorderPanelBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block, so the check and the error message use the ID
    // constant directly.
    FrameLayout layoutRecorderPanelContainer = ViewBindings.findChildViewById(rootView,
        R.id.layout_recorder_panel_container);
    if (layoutRecorderPanelContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_recorder_panel_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ViewChatroomBottomRecorderPanelBinding((LinearLayout) rootView,
        layoutRecorderPanelContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewChatroomBottomRecorderPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutRecorderPanelContainer) {
    this.rootView = rootView;
    this.layoutRecorderPanelContainer = layoutRecorderPanelContainer;
  }
}
