/*
 * Gives typed access to the four child views of the item_recent_cate_show layout, which are three
 * image buttons and a text view under a LinearLayout root. Both inflate methods end in bind, and
 * bind can also be called on a view that is already inflated. bind looks up each child by id in
 * field order. It stops with an exception at the first one missing, and a root that is not a
 * LinearLayout fails the cast.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentCateShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivCateEdit;

  @NonNull
  public final ImageButton ivCateMove;

  @NonNull
  public final ImageButton ivDeleteLeft;

  @NonNull
  public final TextView tvCateMemberName;

  private ItemRecentCateShowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivCateEdit,
      @NonNull ImageButton ivCateMove, @NonNull ImageButton ivDeleteLeft,
      @NonNull TextView tvCateMemberName) {
    this.rootView = rootView;
    this.ivCateEdit = ivCateEdit;
    this.ivCateMove = ivCateMove;
    this.ivDeleteLeft = ivDeleteLeft;
    this.tvCateMemberName = tvCateMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentCateShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentCateShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params, and attaching is done by
    // hand below. A caller passing true must therefore also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_cate_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentCateShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the child that was not found.
    missingId: {
      id = R.id.iv_cate_edit;
      ImageButton ivCateEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCateEdit == null) {
        break missingId;
      }

      id = R.id.iv_cate_move;
      ImageButton ivCateMove = ViewBindings.findChildViewById(rootView, id);
      if (ivCateMove == null) {
        break missingId;
      }

      id = R.id.iv_delete_left;
      ImageButton ivDeleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLeft == null) {
        break missingId;
      }

      id = R.id.tv_cate_member_name;
      TextView tvCateMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateMemberName == null) {
        break missingId;
      }

      return new ItemRecentCateShowBinding((LinearLayout) rootView, ivCateEdit, ivCateMove,
          ivDeleteLeft, tvCateMemberName);
    }
    // For example, if iv_cate_move is absent, id still holds R.id.iv_cate_move at this point, and
    // the message carries its full resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
