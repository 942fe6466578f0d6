/*
 * Binds R.layout.view_float_window, a LinearLayout root with one required TextView,
 * tvCallDuration. inflate builds the layout and hands it to bind, which throws a
 * NullPointerException naming tv_call_duration if that view is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewFloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCallDuration;

  private ViewFloatWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCallDuration) {
    this.rootView = rootView;
    this.tvCallDuration = tvCallDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root, not parent, reaches bind. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_call_duration;
      TextView tvCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDuration == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ViewFloatWindowBinding((LinearLayout) rootView, tvCallDuration);
    }
    // id still holds R.id.tv_call_duration here, the only id this method tries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
