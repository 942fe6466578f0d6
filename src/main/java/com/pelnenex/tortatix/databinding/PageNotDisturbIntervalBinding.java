/*
 * Binds the page_not_disturb_interval layout, whose root is a LinearLayout, to typed references
 * for seven child views: two TextViews, four layout containers and one SwitchView. Both inflate
 * overloads end in bind, which can also wrap a view that is already inflated. bind looks up each
 * child by id and either builds the binding with all of them or throws, naming the first id that
 * is absent. Fields are final, so a binding never changes which views it points at.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

public final class PageNotDisturbIntervalBinding implements ViewBinding {
  /**
   * The private root is reached through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notDisturbFromTimeTxt;

  @NonNull
  public final TextView notDisturbToTimeTxt;

  @NonNull
  public final RelativeLayout rlAllday;

  @NonNull
  public final RelativeLayout rlIntervalFrom;

  @NonNull
  public final RelativeLayout rlIntervalTo;

  /**
   * This field is typed as LinearLayout, while rlAllday, rlIntervalFrom and rlIntervalTo are
   * RelativeLayouts. If the layout puts a view of another type under this id, bind fails with
   * ClassCastException at the assignment rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout rlNoDisturbTime;

  @NonNull
  public final SwitchView switchviewAllDay;

  /**
   * Only bind calls this, after every lookup has succeeded; the constructor stores the references
   * without further checks.
   */
  private PageNotDisturbIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notDisturbFromTimeTxt, @NonNull TextView notDisturbToTimeTxt,
      @NonNull RelativeLayout rlAllday, @NonNull RelativeLayout rlIntervalFrom,
      @NonNull RelativeLayout rlIntervalTo, @NonNull LinearLayout rlNoDisturbTime,
      @NonNull SwitchView switchviewAllDay) {
    this.rootView = rootView;
    this.notDisturbFromTimeTxt = notDisturbFromTimeTxt;
    this.notDisturbToTimeTxt = notDisturbToTimeTxt;
    this.rlAllday = rlAllday;
    this.rlIntervalFrom = rlIntervalFrom;
    this.rlIntervalTo = rlIntervalTo;
    this.rlNoDisturbTime = rlNoDisturbTime;
    this.switchviewAllDay = switchviewAllDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNotDisturbIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNotDisturbIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to, so the inflated
    // root rather than the parent is returned and given to bind. addView then attaches the root
    // when requested.
    View root = inflater.inflate(R.layout.page_not_disturb_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNotDisturbIntervalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to be reported.
    int id;
    // Example: if rl_interval_to is absent, the first four lookups succeed and the fifth breaks
    // with id equal to R.id.rl_interval_to. rl_no_disturb_time and switchview_all_day are then
    // never searched.
    missingId: {
      id = R.id.not_disturb_from_time_txt;
      TextView notDisturbFromTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbFromTimeTxt == null) {
        break missingId;
      }

      id = R.id.not_disturb_to_time_txt;
      TextView notDisturbToTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbToTimeTxt == null) {
        break missingId;
      }

      id = R.id.rl_allday;
      RelativeLayout rlAllday = ViewBindings.findChildViewById(rootView, id);
      if (rlAllday == null) {
        break missingId;
      }

      id = R.id.rl_interval_from;
      RelativeLayout rlIntervalFrom = ViewBindings.findChildViewById(rootView, id);
      if (rlIntervalFrom == null) {
        break missingId;
      }

      id = R.id.rl_interval_to;
      RelativeLayout rlIntervalTo = ViewBindings.findChildViewById(rootView, id);
      if (rlIntervalTo == null) {
        break missingId;
      }

      id = R.id.rl_no_disturb_time;
      LinearLayout rlNoDisturbTime = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDisturbTime == null) {
        break missingId;
      }

      id = R.id.switchview_all_day;
      SwitchView switchviewAllDay = ViewBindings.findChildViewById(rootView, id);
      if (switchviewAllDay == null) {
        break missingId;
      }

      return new PageNotDisturbIntervalBinding((LinearLayout) rootView, notDisturbFromTimeTxt,
          notDisturbToTimeTxt, rlAllday, rlIntervalFrom, rlIntervalTo, rlNoDisturbTime,
          switchviewAllDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
