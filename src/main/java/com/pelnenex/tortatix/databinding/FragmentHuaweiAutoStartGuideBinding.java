/*
 * Binds a guide layout whose LinearLayout root contains two step TextViews. inflate creates the
 * tree and passes it to bind, which looks up the step 1 view before the step 2 view. bind builds
 * the binding only when both exist and otherwise throws a NullPointerException with the missing
 * id's resource name.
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

public final class FragmentHuaweiAutoStartGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHuaweiAutoStartStep1;

  @NonNull
  public final TextView tvHuaweiAutoStartStep2;

  @NonNull
  public static FragmentHuaweiAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHuaweiAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params yet returns
    // the root itself for bind; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_huawei_auto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentHuaweiAutoStartGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHuaweiAutoStartStep1, @NonNull TextView tvHuaweiAutoStartStep2) {
    this.rootView = rootView;
    this.tvHuaweiAutoStartStep1 = tvHuaweiAutoStartStep1;
    this.tvHuaweiAutoStartStep2 = tvHuaweiAutoStartStep2;
  }

  @NonNull
  public static FragmentHuaweiAutoStartGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Step 1 is checked first, so if both views are missing, the error names step 1 and step 2 is
    // never searched.
    missingId: {
      id = R.id.tv_huawei_auto_start_step_1;
      TextView tvHuaweiAutoStartStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHuaweiAutoStartStep1 == null) {
        break missingId;
      }

      id = R.id.tv_huawei_auto_start_step_2;
      TextView tvHuaweiAutoStartStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHuaweiAutoStartStep2 == null) {
        break missingId;
      }

      // Reached only when both TextViews were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new FragmentHuaweiAutoStartGuideBinding((LinearLayout) rootView, tvHuaweiAutoStartStep1,
          tvHuaweiAutoStartStep2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
