/*
 * Binds the item_chat_group_operation layout, a LinearLayout root with one required TextView,
 * tvOperation. inflate builds it and calls bind, which makes a single lookup and so needs no
 * labeled block.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemChatGroupOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public static ItemChatGroupOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_group_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemChatGroupOperationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.tvOperation = tvOperation;
  }

  @NonNull
  public static ItemChatGroupOperationBinding bind(@NonNull View rootView) {
      // With one lookup the ID is used directly rather than through a variable; if the view is
      // absent, its resource name goes into the NullPointerException message.
      TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_operation);
      if (tvOperation == null) {
        String missingId = rootView.getResources().getResourceName(R.id.tv_operation);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // A root that is not a LinearLayout throws ClassCastException here, after the child check has
    // passed.
    return new ItemChatGroupOperationBinding((LinearLayout) rootView, tvOperation);

  }
}
