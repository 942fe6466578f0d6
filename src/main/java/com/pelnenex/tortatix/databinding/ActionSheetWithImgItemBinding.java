/*
 * Gives typed access to the views of the action sheet row layout, which has a RelativeLayout root
 * with a left and a right image, a spacer view and a middle text. Both inflate overloads funnel
 * into bind, which looks up every child by ID, stores the results in final fields and throws
 * naming the first child it cannot find. An instance only holds references to views that already
 * exist and keeps no other state.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionSheetWithImgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idActionSheetItemImgLeft;

  @NonNull
  public final ImageView idActionSheetItemImgRight;

  @NonNull
  public final View idActionSheetItemRightMargin;

  @NonNull
  public final TextView idActionSheetItemTxtMid;

  @NonNull
  public static ActionSheetWithImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have no container to turn them into layout
    // parameters, so the caller must size the root when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetWithImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters,
    // and it returns the inflated root rather than the parent, which bind requires. Attaching
    // happens by hand next, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.action_sheet_with_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActionSheetWithImgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idActionSheetItemImgLeft, @NonNull ImageView idActionSheetItemImgRight,
      @NonNull View idActionSheetItemRightMargin, @NonNull TextView idActionSheetItemTxtMid) {
    this.rootView = rootView;
    this.idActionSheetItemImgLeft = idActionSheetItemImgLeft;
    this.idActionSheetItemImgRight = idActionSheetItemImgRight;
    this.idActionSheetItemRightMargin = idActionSheetItemRightMargin;
    this.idActionSheetItemTxtMid = idActionSheetItemTxtMid;
  }

  @NonNull
  public static ActionSheetWithImgItemBinding bind(@NonNull View rootView) {
    // The ID is stored before each lookup so a missing view can be reported by name.
    int id;
    missingId:
    {
      id = R.id.id_action_sheet_item_img_left;
      ImageView idActionSheetItemImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (idActionSheetItemImgLeft == null) {
        break missingId;
      }

      id = R.id.id_action_sheet_item_img_right;
      ImageView idActionSheetItemImgRight = ViewBindings.findChildViewById(rootView, id);
      if (idActionSheetItemImgRight == null) {
        break missingId;
      }

      id = R.id.id_action_sheet_item_right_margin;
      View idActionSheetItemRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (idActionSheetItemRightMargin == null) {
        break missingId;
      }

      id = R.id.id_action_sheet_item_txt_mid;
      TextView idActionSheetItemTxtMid = ViewBindings.findChildViewById(rootView, id);
      if (idActionSheetItemTxtMid == null) {
        break missingId;
      }

      return new ActionSheetWithImgItemBinding((RelativeLayout) rootView, idActionSheetItemImgLeft,
          idActionSheetItemImgRight, idActionSheetItemRightMargin, idActionSheetItemTxtMid);
    }
    // Reached only after a null lookup, so id holds the ID that failed, and getResourceName turns
    // it into the package:id/name form; for example, a missing middle text gives a message ending
    // in id/id_action_sheet_item_txt_mid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
