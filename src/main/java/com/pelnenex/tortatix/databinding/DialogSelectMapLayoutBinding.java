/*
 * Binds a choice dialog whose LinearLayout root holds four TextViews: a cancel entry and three
 * map-selection entries. Construction always runs through bind. bind checks the four ids in the
 * order cancel, then the three selection entries, and stops at the first one missing. It reports
 * that id through a NullPointerException carrying the id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class DialogSelectMapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectBaiduMap;

  @NonNull
  public final TextView tvSelectGaodeMap;

  @NonNull
  public final TextView tvSelectTencentMap;

  /**
   * Stores the four views as given with no null checks of its own; it is private so only bind,
   * which has checked them, can call it.
   */
  private DialogSelectMapLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSelectBaiduMap, @NonNull TextView tvSelectGaodeMap,
      @NonNull TextView tvSelectTencentMap) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSelectBaiduMap = tvSelectBaiduMap;
    this.tvSelectGaodeMap = tvSelectGaodeMap;
    this.tvSelectTencentMap = tvSelectTencentMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail at addView below, so a parent is required
    // whenever attaching.
    View root = inflater.inflate(R.layout.dialog_select_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if only tv_select_gaode_map is missing, tv_cancel and tv_select_baidu_map succeed,
    // then the break leaves id at the gaode id for the message.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_baidu_map;
      TextView tvSelectBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBaiduMap == null) {
        break missingId;
      }

      id = R.id.tv_select_gaode_map;
      TextView tvSelectGaodeMap = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGaodeMap == null) {
        break missingId;
      }

      id = R.id.tv_select_tencent_map;
      TextView tvSelectTencentMap = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTencentMap == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the root is cast to LinearLayout without a
      // check.
      return new DialogSelectMapLayoutBinding((LinearLayout) rootView, tvCancel, tvSelectBaiduMap,
          tvSelectGaodeMap, tvSelectTencentMap);
    }
    // The message is the fixed prefix followed by the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
