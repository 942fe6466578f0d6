/*
 * Binds the emotion panel layout, a LinearLayout holding a ViewPager, a RecyclerView and two
 * FrameLayouts, to typed fields. inflate builds the views and calls bind. bind finds the four
 * children by ID in order and throws a NullPointerException naming the first one that is absent.
 * The fields are final and set once in the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;

public final class ViewChatroomBottomEmotionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSend;

  /**
   * The layout's iv_delete view must be a FrameLayout or a subclass, since bind assigns it to this
   * type and a mismatch throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ivDelete;

  @NonNull
  public final RecyclerView rvEmotionPackage;

  @NonNull
  public final ViewPager vpEmotionPanel;

  @NonNull
  public static ViewChatroomBottomEmotionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatroomBottomEmotionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only contributes layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_chatroom_bottom_emotion_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatroomBottomEmotionPanelBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried so the error after a break names the missing view. For example, the
    // message ends in id/vp_emotion_panel if only the pager is absent.
    int id;
    missingId: {
      id = R.id.fl_send;
      FrameLayout flSend = ViewBindings.findChildViewById(rootView, id);
      if (flSend == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      FrameLayout ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_emotion_package;
      RecyclerView rvEmotionPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvEmotionPackage == null) {
        break missingId;
      }

      id = R.id.vp_emotion_panel;
      ViewPager vpEmotionPanel = ViewBindings.findChildViewById(rootView, id);
      if (vpEmotionPanel == null) {
        break missingId;
      }

      return new ViewChatroomBottomEmotionPanelBinding((LinearLayout) rootView, flSend, ivDelete,
          rvEmotionPackage, vpEmotionPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewChatroomBottomEmotionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSend, @NonNull FrameLayout ivDelete,
      @NonNull RecyclerView rvEmotionPackage, @NonNull ViewPager vpEmotionPanel) {
    this.rootView = rootView;
    this.flSend = flSend;
    this.ivDelete = ivDelete;
    this.rvEmotionPackage = rvEmotionPackage;
    this.vpEmotionPanel = vpEmotionPanel;
  }
}
