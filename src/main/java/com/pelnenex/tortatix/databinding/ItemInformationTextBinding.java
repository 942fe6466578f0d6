/*
 * Binds the item_information_text layout: a bottom view, a divider, a title text and the root
 * ConstraintLayout, which is also exposed as moduleListTextContainer. Inflation routes through
 * bind, which searches for the children in order and casts the root partway through. The first
 * missing child raises a NullPointerException naming its id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrofen.widget.InformationBottomView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInformationTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InformationBottomView bottomView;

  @NonNull
  public final View divider;

  /**
   * Same instance as rootView, the layout root under a second public name.
   */
  @NonNull
  public final ConstraintLayout moduleListTextContainer;

  @NonNull
  public final TextView tvTitle;

  private ItemInformationTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull InformationBottomView bottomView, @NonNull View divider,
      @NonNull ConstraintLayout moduleListTextContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.divider = divider;
    this.moduleListTextContainer = moduleListTextContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the layout itself. addView then attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_information_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      InformationBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, since the child search does not match the
      // root. Because this cast sits after the bottom_view and divider lookups, a missing one of
      // those is reported before a wrong root type.
      ConstraintLayout moduleListTextContainer = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemInformationTextBinding((ConstraintLayout) rootView, bottomView, divider,
          moduleListTextContainer, tvTitle);
    }
    // id holds bottom_view, divider or tv_title, whichever was searched last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
