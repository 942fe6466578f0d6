/*
 * Binds the item_group_list layout, whose LinearLayout root holds a CheckBox, a ShapedImageView
 * and a name TextView. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. Lookups run in a fixed order, and the first one that finds nothing aborts
 * with that id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortatix.commonlib.views.ShapedImageView;
import com.pelnenex.tortatix.R;

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAddMember;

  @NonNull
  public final LinearLayout idRlGroupItem;

  @NonNull
  public final ShapedImageView idRvGroupHead;

  @NonNull
  public final TextView idTvGroupName;

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets the parent's layout parameters; with a null parent,
    // as from the one-argument overload, no parent layout parameters are generated for the root.
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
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

  private ItemGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAddMember, @NonNull LinearLayout idRlGroupItem,
      @NonNull ShapedImageView idRvGroupHead, @NonNull TextView idTvGroupName) {
    this.rootView = rootView;
    this.checkboxAddMember = checkboxAddMember;
    this.idRlGroupItem = idRlGroupItem;
    this.idRvGroupHead = idRvGroupHead;
    this.idTvGroupName = idTvGroupName;
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw, with id still
    // holding the id whose lookup returned null.
    missingId: {
      id = R.id.checkbox_add_member;
      CheckBox checkboxAddMember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddMember == null) {
        break missingId;
      }

      // No lookup for idRlGroupItem: the root itself fills it, so it and getRoot() are one object,
      // and the root must be a LinearLayout.
      LinearLayout idRlGroupItem = (LinearLayout) rootView;

      id = R.id.id_rv_group_head;
      ShapedImageView idRvGroupHead = ViewBindings.findChildViewById(rootView, id);
      if (idRvGroupHead == null) {
        break missingId;
      }

      id = R.id.id_tv_group_name;
      TextView idTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (idTvGroupName == null) {
        break missingId;
      }

      return new ItemGroupListBinding((LinearLayout) rootView, checkboxAddMember, idRlGroupItem,
          idRvGroupHead, idTvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
