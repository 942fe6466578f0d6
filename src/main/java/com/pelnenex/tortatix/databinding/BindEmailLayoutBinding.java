/*
 * Binds the bind_email_layout layout, a LinearLayout root containing one ClearEditText with ID
 * edit_bind_email. The inflate overloads inflate detached, add the root to the parent if asked,
 * and delegate to bind, which finds the edit field or throws naming its ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

public final class BindEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editBindEmail;

  private BindEmailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editBindEmail) {
    this.rootView = rootView;
    this.editBindEmail = editBindEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that root stays the layout's own LinearLayout, which
    // bind then casts.
    View root = inflater.inflate(R.layout.bind_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindEmailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no ClearEditText with this ID is found, the break skips the constructor and the
      // exception names edit_bind_email.
      id = R.id.edit_bind_email;
      ClearEditText editBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (editBindEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BindEmailLayoutBinding((LinearLayout) rootView, editBindEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
