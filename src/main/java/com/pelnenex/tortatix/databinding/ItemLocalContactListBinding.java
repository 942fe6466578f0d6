/*
 * Binds the item_local_contact_list layout, whose root is a LinearLayout, to four required
 * children: a catalog text, a remove-contact menu layout, a SwipeLayout and a title text. inflate
 * creates the tree and calls bind. bind finds the children in that order before building the
 * binding. A missing child raises a NullPointerException that names it, and a root that is not a
 * LinearLayout fails the cast.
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
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLocalContactListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final LinearLayout llMenuRemoveContact;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView title;

  private ItemLocalContactListBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull LinearLayout llMenuRemoveContact, @NonNull SwipeLayout swipe,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.llMenuRemoveContact = llMenuRemoveContact;
    this.swipe = swipe;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned detached so bind receives this layout's root. Attaching is a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalContactListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run catalog, ll_menu_remove_contact, swipe, title. If only swipe is absent, catalog
    // and the menu are found first, id is R.id.swipe at the break, and title is never checked.
    missingId: {
      id = R.id.catalog;
      TextView catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.ll_menu_remove_contact;
      LinearLayout llMenuRemoveContact = ViewBindings.findChildViewById(rootView, id);
      if (llMenuRemoveContact == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting only here means a missing child is reported before a root of the wrong type.
      return new ItemLocalContactListBinding((LinearLayout) rootView, catalog, llMenuRemoveContact,
          swipe, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
