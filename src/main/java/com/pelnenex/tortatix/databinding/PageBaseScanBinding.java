/*
 * Gives typed access to the scan page's bottom tab bar, its radio group, the scan radio button and
 * a fragment container. inflate builds the tree and delegates to bind, which looks up the four
 * children in order. bind then either returns a holder for all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageBaseScanBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and cast to RelativeLayout once all four children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomTab;

  @NonNull
  public final FrameLayout layoutFragmentContainer;

  @NonNull
  public final RadioButton radioBtnScanQrCode;

  @NonNull
  public final RadioGroup radioGroup;

  private PageBaseScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBottomTab, @NonNull FrameLayout layoutFragmentContainer,
      @NonNull RadioButton radioBtnScanQrCode, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.layoutBottomTab = layoutBottomTab;
    this.layoutFragmentContainer = layoutFragmentContainer;
    this.radioBtnScanQrCode = radioBtnScanQrCode;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for layout params but returns the
    // inflated root; attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.page_base_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseScanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // Each lookup records its id before searching, and any null breaks to the throw. If
    // layout_bottom_tab were absent, the three later ids would never be searched.
    missingId: {
      id = R.id.layout_bottom_tab;
      LinearLayout layoutBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomTab == null) {
        break missingId;
      }

      id = R.id.layout_fragment_container;
      FrameLayout layoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.radio_btn_scan_qr_code;
      RadioButton radioBtnScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnScanQrCode == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type shows up as ClassCastException
      // rather than a missing-view error.
      return new PageBaseScanBinding((RelativeLayout) rootView, layoutBottomTab,
          layoutFragmentContainer, radioBtnScanQrCode, radioGroup);
    }
    // The message carries the full resource name, for example the package followed by
    // :id/radio_group when radio_group was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
