/*
 * Binds the popwin_work_status_select_icon layout, whose root must be a LinearLayout, to an
 * ImageView, a RelativeLayout, a plain View and a RecyclerView. The inflate methods create the
 * tree and pass it to bind, which can also take a tree inflated elsewhere. bind checks the four
 * ids in a fixed order and builds the binding only when all are found, so none of its fields is
 * null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopwinWorkStatusSelectIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvCateCustomBack;

  @NonNull
  public final RelativeLayout idRlWorkStatusTopBar;

  /**
   * Typed as plain View, so callers reach only View methods on it unless they cast.
   */
  @NonNull
  public final View idViewWorkStatusTopEmptyView;

  @NonNull
  public final RecyclerView rlvWorkStatusIcon;

  private PopwinWorkStatusSelectIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idIvCateCustomBack, @NonNull RelativeLayout idRlWorkStatusTopBar,
      @NonNull View idViewWorkStatusTopEmptyView, @NonNull RecyclerView rlvWorkStatusIcon) {
    this.rootView = rootView;
    this.idIvCateCustomBack = idIvCateCustomBack;
    this.idRlWorkStatusTopBar = idRlWorkStatusTopBar;
    this.idViewWorkStatusTopEmptyView = idViewWorkStatusTopEmptyView;
    this.rlvWorkStatusIcon = rlvWorkStatusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinWorkStatusSelectIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinWorkStatusSelectIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false since an attaching inflate would return the parent, while bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.popwin_work_status_select_icon, parent, false);
    // A true value with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinWorkStatusSelectIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor, with id left on the
    // view that was not found.
    missingId: {
      // If both id_iv_cate_custom_back and id_rl_work_status_top_bar are absent, only
      // id_iv_cate_custom_back is reported, since it is checked first.
      id = R.id.id_iv_cate_custom_back;
      ImageView idIvCateCustomBack = ViewBindings.findChildViewById(rootView, id);
      if (idIvCateCustomBack == null) {
        break missingId;
      }

      id = R.id.id_rl_work_status_top_bar;
      RelativeLayout idRlWorkStatusTopBar = ViewBindings.findChildViewById(rootView, id);
      if (idRlWorkStatusTopBar == null) {
        break missingId;
      }

      id = R.id.id_view_work_status_top_empty_view;
      View idViewWorkStatusTopEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (idViewWorkStatusTopEmptyView == null) {
        break missingId;
      }

      id = R.id.rlv_work_status_icon;
      RecyclerView rlvWorkStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlvWorkStatusIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even after
      // all four children were found.
      return new PopwinWorkStatusSelectIconBinding((LinearLayout) rootView, idIvCateCustomBack,
          idRlWorkStatusTopBar, idViewWorkStatusTopEmptyView, rlvWorkStatusIcon);
    }
    // getResourceName gives the saved id in package:type/entry form, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
