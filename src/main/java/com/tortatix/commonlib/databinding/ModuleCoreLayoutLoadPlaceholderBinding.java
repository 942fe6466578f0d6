/*
 * Looks up the views of the load placeholder layout, which covers loading, empty and error
 * displays, and holds them as non-null fields. inflate attaches the layout's views to the given
 * parent, and bind searches that parent for all eleven ids in a fixed order, so the root held is
 * the parent. The first view that cannot be found makes bind throw, naming its resource, and no
 * binding is returned.
 */
package com.tortatix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortatix.commonlib.R;

/**
 * Views of module_core_layout_load_placeholder, a <merge> layout inflated into
 * CommonLoadPlaceholder, so getRoot returns that parent.
 */
public final class ModuleCoreLayoutLoadPlaceholderBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whichever view bind was called on; the placeholder's
   * own views sit inside it.
   */
  @NonNull
  private final View rootView;

  /**
   * This field is typed ConstraintLayout, so the view with this id must be one; findChildViewById
   * returns a generic type, so a different view class fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final ConstraintLayout moduleCoreCpClError;

  @NonNull
  public final ImageView moduleCoreCpIvArrow;

  @NonNull
  public final ImageView moduleCoreCpIvBack;

  @NonNull
  public final ImageView moduleCoreCpIvEmpty;

  @NonNull
  public final ImageView moduleCoreCpIvError;

  @NonNull
  public final ImageView moduleCoreCpIvLoading;

  @NonNull
  public final TextView moduleCoreCpTvEmpty;

  @NonNull
  public final TextView moduleCoreCpTvEmptyButton;

  @NonNull
  public final TextView moduleCoreCpTvErrorMsg;

  @NonNull
  public final TextView moduleCoreCpTvErrorRetry;

  @NonNull
  public final TextView moduleCoreCpTvErrorTitle;

  /**
   * Private, so instances come only from bind, which has already found every view before calling
   * it.
   */
  private ModuleCoreLayoutLoadPlaceholderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout moduleCoreCpClError,
      @NonNull ImageView moduleCoreCpIvArrow,
      @NonNull ImageView moduleCoreCpIvBack,
      @NonNull ImageView moduleCoreCpIvEmpty,
      @NonNull ImageView moduleCoreCpIvError,
      @NonNull ImageView moduleCoreCpIvLoading,
      @NonNull TextView moduleCoreCpTvEmpty,
      @NonNull TextView moduleCoreCpTvEmptyButton,
      @NonNull TextView moduleCoreCpTvErrorMsg,
      @NonNull TextView moduleCoreCpTvErrorRetry,
      @NonNull TextView moduleCoreCpTvErrorTitle) {
    this.rootView = rootView;
    this.moduleCoreCpClError = moduleCoreCpClError;
    this.moduleCoreCpIvArrow = moduleCoreCpIvArrow;
    this.moduleCoreCpIvBack = moduleCoreCpIvBack;
    this.moduleCoreCpIvEmpty = moduleCoreCpIvEmpty;
    this.moduleCoreCpIvError = moduleCoreCpIvError;
    this.moduleCoreCpIvLoading = moduleCoreCpIvLoading;
    this.moduleCoreCpTvEmpty = moduleCoreCpTvEmpty;
    this.moduleCoreCpTvEmptyButton = moduleCoreCpTvEmptyButton;
    this.moduleCoreCpTvErrorMsg = moduleCoreCpTvErrorMsg;
    this.moduleCoreCpTvErrorRetry = moduleCoreCpTvErrorRetry;
    this.moduleCoreCpTvErrorTitle = moduleCoreCpTvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLayoutLoadPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is checked explicitly because the annotation does not stop Java callers from passing
    // null, and the views need a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, which is why bind is handed parent and not the
    // return value of inflate.
    inflater.inflate(R.layout.module_core_layout_load_placeholder, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleCoreLayoutLoadPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example, if
    // the loading image is absent, the first five lookups succeed, id is left as
    // module_core_cp_iv_loading and the later five views are never searched.
    missingId: {
      id = R.id.module_core_cp_cl_error;
      ConstraintLayout moduleCoreCpClError = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpClError == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_arrow;
      ImageView moduleCoreCpIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvArrow == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_back;
      ImageView moduleCoreCpIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvBack == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_empty;
      ImageView moduleCoreCpIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvEmpty == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_error;
      ImageView moduleCoreCpIvError = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvError == null) {
        break missingId;
      }

      id = R.id.module_core_cp_iv_loading;
      ImageView moduleCoreCpIvLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpIvLoading == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_empty;
      TextView moduleCoreCpTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvEmpty == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_empty_button;
      TextView moduleCoreCpTvEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvEmptyButton == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_error_msg;
      TextView moduleCoreCpTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvErrorMsg == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_error_retry;
      TextView moduleCoreCpTvErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvErrorRetry == null) {
        break missingId;
      }

      id = R.id.module_core_cp_tv_error_title;
      TextView moduleCoreCpTvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCpTvErrorTitle == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups found a view, so every field of the new
      // binding is non-null.
      return new ModuleCoreLayoutLoadPlaceholderBinding(rootView,
          moduleCoreCpClError,
          moduleCoreCpIvArrow,
          moduleCoreCpIvBack,
          moduleCoreCpIvEmpty,
          moduleCoreCpIvError,
          moduleCoreCpIvLoading,
          moduleCoreCpTvEmpty,
          moduleCoreCpTvEmptyButton,
          moduleCoreCpTvErrorMsg,
          moduleCoreCpTvErrorRetry,
          moduleCoreCpTvErrorTitle);
    }
    // The failing id is turned into its resource name so the exception names the layout entry; the
    // exception type is NullPointerException even though this is a lookup failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
