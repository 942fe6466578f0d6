/*
 * Binds the layout view_stub_todo_flow_full_day_bar to typed fields: a RelativeLayout root and the
 * RecyclerView inside it. inflate builds the tree, and bind resolves the RecyclerView, throwing a
 * NullPointerException that names the id if it is absent. llFullDayBar is the root itself, so it
 * and getRoot() return the same view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Description：绑定View
 */
public final class ViewStubVelvaLiaFullDayBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRlCalendarFullDay;

  @NonNull
  public final RelativeLayout llFullDayBar;

  private ViewStubVelvaLiaFullDayBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idRlCalendarFullDay, @NonNull RelativeLayout llFullDayBar) {
    this.rootView = rootView;
    this.idRlCalendarFullDay = idRlCalendarFullDay;
    this.llFullDayBar = llFullDayBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubVelvaLiaFullDayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubVelvaLiaFullDayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_todo_flow_full_day_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubVelvaLiaFullDayBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is looked up, so any missing-view error names id_rl_calendar_full_day.
      id = R.id.id_rl_calendar_full_day;
      RecyclerView idRlCalendarFullDay = ViewBindings.findChildViewById(rootView, id);
      if (idRlCalendarFullDay == null) {
        break missingId;
      }

      // There is no lookup for llFullDayBar: it is the root cast to RelativeLayout, which throws
      // ClassCastException if the root is another type.
      RelativeLayout llFullDayBar = (RelativeLayout) rootView;

      return new ViewStubVelvaLiaFullDayBarBinding((RelativeLayout) rootView, idRlCalendarFullDay,
          llFullDayBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
