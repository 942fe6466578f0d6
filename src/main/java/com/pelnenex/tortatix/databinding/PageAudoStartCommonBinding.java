/*
 * Inflates the page_audo_start_common layout and binds its RelativeLayout root plus three
 * children: TextView btn_setting, MaxHeightLinearLayout layout_container and FrameLayout
 * layout_content. inflate builds the tree unattached, optionally adds it to the parent, then calls
 * bind. bind finds the children in that order and builds the holder only when all three are
 * present; otherwise it throws naming the first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.MaxHeightLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAudoStartCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final MaxHeightLinearLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutContent;

  private PageAudoStartCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSetting,
      @NonNull MaxHeightLinearLayout layoutContainer, @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.layoutContainer = layoutContainer;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAudoStartCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAudoStartCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.page_audo_start_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAudoStartCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error: if btn_setting and layout_content are both absent, only
      // btn_setting is named.
      id = R.id.btn_setting;
      TextView btnSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layout_container;
      // The view under layout_container must be a MaxHeightLinearLayout or a subclass, or this
      // cast throws ClassCastException.
      MaxHeightLinearLayout layoutContainer = (MaxHeightLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new PageAudoStartCommonBinding((RelativeLayout) rootView, btnSetting, layoutContainer,
          layoutContent);
    }
    // Each lookup sets id before searching, so after a break id names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
