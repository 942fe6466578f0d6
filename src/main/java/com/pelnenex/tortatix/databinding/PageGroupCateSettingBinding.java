/*
 * Wraps the views of the page_group_cate_setting layout: inflate builds the view tree and hands it
 * to bind, which looks up two TextViews and a RecyclerView by id and keeps them in final fields
 * beside the LinearLayout root. Callers either inflate through this class or pass an already
 * inflated root to bind. Both paths end in bind, so a layout lacking any of the three ids fails
 * when the binding is created instead of later.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageGroupCateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvPrivateGroupDescription;

  @NonNull
  public final TextView idTvPublicGroupDescription;

  @NonNull
  public final RecyclerView recyclerView;

  private PageGroupCateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvPrivateGroupDescription, @NonNull TextView idTvPublicGroupDescription,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idTvPrivateGroupDescription = idTvPrivateGroupDescription;
    this.idTvPublicGroupDescription = idTvPublicGroupDescription;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupCateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupCateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root. Attaching is left
    // false so inflate returns the layout root rather than the parent, and the optional addView
    // below does the attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_group_cate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupCateSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_tv_private_group_description;
      TextView idTvPrivateGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (idTvPrivateGroupDescription == null) {
        break missingId;
      }

      id = R.id.id_tv_public_group_description;
      TextView idTvPublicGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (idTvPublicGroupDescription == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type fails
      // here with ClassCastException.
      return new PageGroupCateSettingBinding((LinearLayout) rootView,
          idTvPrivateGroupDescription, idTvPublicGroupDescription, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
