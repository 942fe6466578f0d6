/*
 * Binds a layout with a LinearLayout root and a single required TextView. inflate produces the
 * view tree from the layout resource and hands its root to bind. bind finds the TextView among the
 * root's descendants and returns a binding holding both views, or throws if the TextView is
 * absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentXiaomiAutoStartGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvXiaomiAutoStart;

  private FragmentXiaomiAutoStartGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvXiaomiAutoStart) {
    this.rootView = rootView;
    this.tvXiaomiAutoStart = tvXiaomiAutoStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXiaomiAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXiaomiAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params for the root here. Attachment is left
    // to the addView below, so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_xiaomi_auto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXiaomiAutoStartGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, id can only hold the TextView's id when the block breaks, so the error
    // message names that view.
    missingId: {
      id = R.id.tv_xiaomi_auto_start;
      TextView tvXiaomiAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaomiAutoStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new FragmentXiaomiAutoStartGuideBinding((LinearLayout) rootView, tvXiaomiAutoStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
