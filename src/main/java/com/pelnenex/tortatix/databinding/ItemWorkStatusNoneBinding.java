/*
 * Binds an inflated item_work_status_none layout, rooted at a CardView, exposing the card, its
 * name text and an inner LinearLayout. The inflate overloads hand the root to bind, which takes
 * the card from the root itself and looks up the other two children once, throwing with the
 * missing ID's name if either is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWorkStatusNoneBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * The same object as rootView, since bind fills it from the root rather than by a child search.
   */
  public final CardView idWorkStatusItem;

  public final TextView idWorkStatusName;

  public final LinearLayout llWorkStatusItem;

  private ItemWorkStatusNoneBinding(CardView rootView,
      CardView idWorkStatusItem, TextView idWorkStatusName,
      LinearLayout llWorkStatusItem) {
    this.rootView = rootView;
    this.idWorkStatusItem = idWorkStatusItem;
    this.idWorkStatusName = idWorkStatusName;
    this.llWorkStatusItem = llWorkStatusItem;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemWorkStatusNoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWorkStatusNoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; it is attached only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_work_status_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWorkStatusNoneBinding bind(View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup; this cast fails with
      // ClassCastException if the root is not a CardView.
      CardView idWorkStatusItem = (CardView) rootView;

      // From here id tracks the current lookup, so whichever child is absent is the one named in
      // the exception.
      id = R.id.id_work_status_name;
      TextView idWorkStatusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idWorkStatusName == null) {
        break missingId;
      }

      id = R.id.ll_work_status_item;
      LinearLayout llWorkStatusItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatusItem == null) {
        break missingId;
      }

      return new ItemWorkStatusNoneBinding((CardView) rootView, idWorkStatusItem, idWorkStatusName,
          llWorkStatusItem);
    }
    // Reached only through a break, so id is always the last ID that was searched and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
