/*
 * Binds the views of the dark-mode settings layout, R.layout.page_dark_mode_setting, to typed
 * final fields: a text view, two LinearLayout rows, two radio buttons, a RadioGroup and a
 * SwitchView. inflate inflates the layout without attaching it, adds it to the parent on request,
 * and passes the root to bind. bind finds each of the seven views by id and leaves at the first
 * one absent with an exception naming it. Otherwise it builds an instance whose fields are all
 * non-null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageDarkModeSettingBinding implements ViewBinding {
  /**
   * The bound root, cast to LinearLayout in bind; getRoot returns this very object.
   */
  private final LinearLayout rootView;

  public final TextView darkModeAuto;

  public final LinearLayout llDarkModeAuto;

  public final LinearLayout llDarkModeManual;

  public final RadioButton rbSettingClose;

  public final RadioButton rbSettingOpen;

  public final RadioGroup rgNightSetting;

  public final SwitchView switchviewFollowSystem;

  /**
   * Reached only from bind after every lookup succeeded, so all seven fields hold non-null views.
   */
  private PageDarkModeSettingBinding(LinearLayout rootView,
      TextView darkModeAuto, LinearLayout llDarkModeAuto,
      LinearLayout llDarkModeManual, RadioButton rbSettingClose,
      RadioButton rbSettingOpen, RadioGroup rgNightSetting,
      SwitchView switchviewFollowSystem) {
    this.rootView = rootView;
    this.darkModeAuto = darkModeAuto;
    this.llDarkModeAuto = llDarkModeAuto;
    this.llDarkModeManual = llDarkModeManual;
    this.rbSettingClose = rbSettingClose;
    this.rbSettingOpen = rbSettingOpen;
    this.rgNightSetting = rgNightSetting;
    this.switchviewFollowSystem = switchviewFollowSystem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PageDarkModeSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout root, not parent; parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  public static PageDarkModeSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_dark_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so a view of another class under the right id
   * throws ClassCastException rather than the absent-view exception.
   */
  public static PageDarkModeSettingBinding bind(View rootView) {
    // Every failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups follow alphabetical id order, so when several views are absent, the one reported is
    // the first in this order, e.g. dark_mode_auto before rb_setting_open.
    missingId: {
      id = R.id.dark_mode_auto;
      TextView darkModeAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (darkModeAuto == null) {
        break missingId;
      }

      id = R.id.ll_dark_mode_auto;
      LinearLayout llDarkModeAuto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDarkModeAuto == null) {
        break missingId;
      }

      id = R.id.ll_dark_mode_manual;
      LinearLayout llDarkModeManual = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDarkModeManual == null) {
        break missingId;
      }

      id = R.id.rb_setting_close;
      RadioButton rbSettingClose = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSettingClose == null) {
        break missingId;
      }

      id = R.id.rb_setting_open;
      RadioButton rbSettingOpen = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSettingOpen == null) {
        break missingId;
      }

      id = R.id.rg_night_setting;
      RadioGroup rgNightSetting = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgNightSetting == null) {
        break missingId;
      }

      id = R.id.switchview_follow_system;
      SwitchView switchviewFollowSystem = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchviewFollowSystem == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type fails with
      // ClassCastException only when every child was found.
      return new PageDarkModeSettingBinding((LinearLayout) rootView, darkModeAuto, llDarkModeAuto,
          llDarkModeManual, rbSettingClose, rbSettingOpen, rgNightSetting, switchviewFollowSystem);
    }
    // id is the last id assigned, the one whose lookup returned null; getResourceName resolves it
    // to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
