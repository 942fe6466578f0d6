/*
 * Binds a layout made of a LinearLayout root and one required TextView. Callers either call
 * inflate, which builds the views from the layout resource and calls bind, or call bind directly
 * on a root they inflated themselves. In both cases the TextView is found once and kept in a final
 * field.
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

public final class FragmentXiaomiBgProcessGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvXiaomiBgProcess;

  private FragmentXiaomiBgProcessGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvXiaomiBgProcess) {
    this.rootView = rootView;
    this.tvXiaomiBgProcess = tvXiaomiBgProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXiaomiBgProcessGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXiaomiBgProcessGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xiaomi_bg_process_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXiaomiBgProcessGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the TextView is missing, control leaves the block with id set to its resource id. The
    // code below turns that id into a name for the exception message.
    missingId: {
      id = R.id.tv_xiaomi_bg_process;
      TextView tvXiaomiBgProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaomiBgProcess == null) {
        break missingId;
      }

      return new FragmentXiaomiBgProcessGuideBinding((LinearLayout) rootView, tvXiaomiBgProcess);
    }
    // Resources.getResourceName gives the full package:type/name string rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
