/*
 * Binds the item_todo_flow_log layout, a LinearLayout root that must contain a TextView with ID
 * id_tv_todo_flow_log. inflate creates the root and calls bind, which returns a binding holding
 * the root and that text view, or throws if the view is absent.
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

public final class ItemVelvaLiaLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvVelvaLiaLog;

  private ItemVelvaLiaLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvVelvaLiaLog) {
    this.rootView = rootView;
    this.idTvVelvaLiaLog = idTvVelvaLiaLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelvaLiaLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelvaLiaLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_todo_flow_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelvaLiaLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_tv_todo_flow_log;
      // Searches only the root's descendants, so a root that itself carried this ID would not
      // match.
      TextView idTvVelvaLiaLog = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaLog == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing text view is reported before
      // a wrong root type.
      return new ItemVelvaLiaLogBinding((LinearLayout) rootView, idTvVelvaLiaLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
