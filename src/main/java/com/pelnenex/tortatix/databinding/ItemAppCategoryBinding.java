/*
 * Binds the item_app_category layout, whose root RelativeLayout is itself the category item and
 * holds a selection-line View and a name TextView. bind fills idAppCateItem straight from the
 * root, then checks the two children, and constructs the holder only when both are present.
 * rootView and idAppCateItem are therefore one object, so changes made through either field affect
 * the same view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAppCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idAppCateItem;

  /**
   * Typed as plain View, so any view class at this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View idViewCateSelectLine;

  @NonNull
  public final TextView tvCateName;

  private ItemAppCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idAppCateItem, @NonNull View idViewCateSelectLine,
      @NonNull TextView tvCateName) {
    this.rootView = rootView;
    this.idAppCateItem = idAppCateItem;
    this.idViewCateSelectLine = idViewCateSelectLine;
    this.tvCateName = tvCateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The item id sits on the root, which findChildViewById does not search, so the root is cast
      // instead of looked up. This cast runs before any lookup, so a root that is not a
      // RelativeLayout fails first, with ClassCastException.
      RelativeLayout idAppCateItem = (RelativeLayout) rootView;

      id = R.id.id_view_cate_select_line;
      View idViewCateSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (idViewCateSelectLine == null) {
        break missingId;
      }

      id = R.id.tv_cate_name;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      return new ItemAppCategoryBinding((RelativeLayout) rootView, idAppCateItem,
          idViewCateSelectLine, tvCateName);
    }
    // id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
