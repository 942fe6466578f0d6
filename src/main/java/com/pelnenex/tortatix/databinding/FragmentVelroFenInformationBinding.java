/*
 * Binds R.layout.fragment_media_circle_information, whose root is a ConstraintLayout, to a
 * CommonLoadPlaceholder and the RecyclerView rvInfo. The inflate overloads build the tree and pass
 * it to bind. bind looks up load_placeholder and then rv_info and returns a holder only when both
 * are found. Otherwise it throws a NullPointerException with the resource name of the first
 * missing one.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class FragmentVelroFenInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Plain RecyclerView; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvInfo;

  private FragmentVelroFenInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvInfo) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvInfo = rvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelroFenInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelroFenInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning the layout root rather than parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.fragment_media_circle_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelroFenInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The order of lookups fixes which id the error reports: if both views are absent, only
    // load_placeholder is named.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new FragmentVelroFenInformationBinding((ConstraintLayout) rootView, loadPlaceholder,
          rvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
