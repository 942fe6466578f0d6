/*
 * Binds an inflated item_work_status_member layout whose root is a CardView, exposing its icon,
 * name text and two LinearLayouts, one of which has a go-setting ID. The inflate overloads pass
 * the root to bind, which resolves each child once in a fixed order and throws if one is missing.
 * The card itself is not searched for: bind reuses the root for it, so idWorkStatusItem and
 * getRoot return the same view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWorkStatusMemberBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView idWorkStatusIcon;

  /**
   * Holds the same object as rootView; bind assigns it from the root instead of finding it among
   * the children.
   */
  public final CardView idWorkStatusItem;

  public final TextView idWorkStatusName;

  public final LinearLayout llWorkStatusGoSetting;

  public final LinearLayout llWorkStatusItem;

  private ItemWorkStatusMemberBinding(CardView rootView,
      ImageView idWorkStatusIcon, CardView idWorkStatusItem,
      TextView idWorkStatusName, LinearLayout llWorkStatusGoSetting,
      LinearLayout llWorkStatusItem) {
    this.rootView = rootView;
    this.idWorkStatusIcon = idWorkStatusIcon;
    this.idWorkStatusItem = idWorkStatusItem;
    this.idWorkStatusName = idWorkStatusName;
    this.llWorkStatusGoSetting = llWorkStatusGoSetting;
    this.llWorkStatusItem = llWorkStatusItem;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemWorkStatusMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWorkStatusMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params apply, then adds to parent only
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_work_status_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWorkStatusMemberBinding bind(View rootView) {
    int id;
    // id is set before each lookup so the error path can report which ID failed; the first missing
    // view stops the search.
    missingId: {
      id = R.id.id_work_status_icon;
      ImageView idWorkStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idWorkStatusIcon == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself serves as this view, so a root that is not a
      // CardView fails with ClassCastException at this point.
      CardView idWorkStatusItem = (CardView) rootView;

      id = R.id.id_work_status_name;
      TextView idWorkStatusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idWorkStatusName == null) {
        break missingId;
      }

      id = R.id.ll_work_status_go_setting;
      LinearLayout llWorkStatusGoSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatusGoSetting == null) {
        break missingId;
      }

      id = R.id.ll_work_status_item;
      LinearLayout llWorkStatusItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatusItem == null) {
        break missingId;
      }

      return new ItemWorkStatusMemberBinding((CardView) rootView, idWorkStatusIcon, idWorkStatusItem,
          idWorkStatusName, llWorkStatusGoSetting, llWorkStatusItem);
    }
    // Resolves the failing ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
