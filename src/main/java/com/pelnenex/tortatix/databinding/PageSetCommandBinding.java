/*
 * Exposes typed handles to layout page_set_command: two EditTexts and two TextViews under a
 * LinearLayout root. Either inflate overload creates the views and delegates to bind, which is the
 * only place instances are built. bind looks up the four children by id, stops at the first that
 * is absent and throws with its resource name. A returned object therefore never holds a null
 * field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageSetCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never reassigned, so this always refers to the view found by
   * bind.
   */
  @NonNull
  public final EditText etEnterCommand;

  @NonNull
  public final EditText etRepeatCommand;

  @NonNull
  public final TextView tvEnterCommand;

  @NonNull
  public final TextView tvRepeatCommand;

  @NonNull
  public static PageSetCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSetCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the parent must be non-null,
    // or the addView call throws.
    View root = inflater.inflate(R.layout.page_set_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSetCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of these checks decides which id the error names when several views are missing:
    // the first in this sequence wins.
    missingId: {
      id = R.id.et_enter_command;
      // The lookup result is cast to EditText on assignment, so a different widget under this id
      // throws ClassCastException rather than taking the missing-view path.
      EditText etEnterCommand = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCommand == null) {
        break missingId;
      }

      id = R.id.et_repeat_command;
      EditText etRepeatCommand = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatCommand == null) {
        break missingId;
      }

      id = R.id.tv_enter_command;
      TextView tvEnterCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCommand == null) {
        break missingId;
      }

      id = R.id.tv_repeat_command;
      TextView tvRepeatCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCommand == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, and only the cast of the root to
      // LinearLayout can still fail.
      return new PageSetCommandBinding((LinearLayout) rootView, etEnterCommand, etRepeatCommand,
          tvEnterCommand, tvRepeatCommand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageSetCommandBinding(@NonNull LinearLayout rootView, @NonNull EditText etEnterCommand,
      @NonNull EditText etRepeatCommand, @NonNull TextView tvEnterCommand,
      @NonNull TextView tvRepeatCommand) {
    this.rootView = rootView;
    this.etEnterCommand = etEnterCommand;
    this.etRepeatCommand = etRepeatCommand;
    this.tvEnterCommand = tvEnterCommand;
    this.tvRepeatCommand = tvRepeatCommand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
