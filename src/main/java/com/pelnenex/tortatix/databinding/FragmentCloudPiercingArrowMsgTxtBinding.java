/*
 * Binds the message-text layout, a FrameLayout root with a single EmojiconTextView. inflate
 * creates the layout and hands it to bind, which resolves tv_msg below the root and either returns
 * the binding or throws a NullPointerException naming the absent id.
 */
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

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class FragmentCloudPiercingArrowMsgTxtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmojiconTextView tvMsg;

  @NonNull
  public static FragmentCloudPiercingArrowMsgTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPiercingArrowMsgTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false returns the inflated root rather than parent; addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_piercing_arrow_msg_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentCloudPiercingArrowMsgTxtBinding(@NonNull FrameLayout rootView,
      @NonNull EmojiconTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static FragmentCloudPiercingArrowMsgTxtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_msg;
      EmojiconTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; calling bind on any other root type fails with
      // ClassCastException even after tv_msg was found.
      return new FragmentCloudPiercingArrowMsgTxtBinding((FrameLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
