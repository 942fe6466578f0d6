/*
 * Looks up the views of the common toolbar layout and holds them as non-null fields. inflate adds
 * the layout's views straight into the given parent, and bind then searches that parent for each
 * required id in turn, so the root it holds is the parent itself. A view that cannot be found ends
 * the search and throws with its resource name.
 */
package com.tortatix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortatix.commonlib.R;

/**
 * Views of module_core_layout_common_tool_bar, a <merge> layout inflated into CommonToolbar, so
 * getRoot returns that parent.
 */
public final class ModuleCoreLayoutCommonToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView moduleCoreCtTvRight;

  @NonNull
  public final View moduleCoreCtViewDivider;

  @NonNull
  public final TextView tvTitle;

  private ModuleCoreLayoutCommonToolBarBinding(@NonNull View rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivRight,
      @NonNull TextView moduleCoreCtTvRight,
      @NonNull View moduleCoreCtViewDivider,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.moduleCoreCtTvRight = moduleCoreCtTvRight;
    this.moduleCoreCtViewDivider = moduleCoreCtViewDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLayoutCommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is checked explicitly because the annotation does not stop Java callers from passing
    // null, and the layout's views must be attached to this parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the views to parent, so bind
    // searches parent and not the view that inflate returns.
    inflater.inflate(R.layout.module_core_layout_common_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleCoreLayoutCommonToolBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id names the first view not found,
    // and the labelled block needs no separate flag. Lookups run in field order and the first
    // failure wins.
    missingId: {
      id = R.id.module_core_ct_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.module_core_ct_iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.module_core_ct_tv_right;
      TextView moduleCoreCtTvRight = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCtTvRight == null) {
        break missingId;
      }

      id = R.id.module_core_ct_view_divider;
      View moduleCoreCtViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCtViewDivider == null) {
        break missingId;
      }

      id = R.id.module_core_ct_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleCoreLayoutCommonToolBarBinding(rootView,
          ivBack,
          ivRight,
          moduleCoreCtTvRight,
          moduleCoreCtViewDivider,
          tvTitle);
    }
    // The id is turned into its resource name so the message names the entry, for example
    // module_core_ct_iv_right when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
