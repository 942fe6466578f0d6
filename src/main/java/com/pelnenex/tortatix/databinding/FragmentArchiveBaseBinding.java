/*
 * Gives typed access to the fragment_archive_base layout, which is a RelativeLayout root with
 * three TextViews: fullscreeClose, tipLoadFailed and tipMessageExpired. bind looks them up in that
 * order and builds the binding only if all three exist. Otherwise it throws with the name of the
 * first absent id. The audio and file detail archive bindings look up fullscree_close the same
 * way.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentArchiveBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fullscreeClose;

  @NonNull
  public final TextView tipLoadFailed;

  @NonNull
  public final TextView tipMessageExpired;

  @NonNull
  public static FragmentArchiveBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens below only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_archive_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentArchiveBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fullscreeClose, @NonNull TextView tipLoadFailed,
      @NonNull TextView tipMessageExpired) {
    this.rootView = rootView;
    this.fullscreeClose = fullscreeClose;
    this.tipLoadFailed = tipLoadFailed;
    this.tipMessageExpired = tipMessageExpired;
  }

  @NonNull
  public static FragmentArchiveBaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // If tip_load_failed and tip_message_expired are both missing, id holds tip_load_failed when
      // the block breaks, so that name is reported.
      id = R.id.fullscree_close;
      TextView fullscreeClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreeClose == null) {
        break missingId;
      }

      id = R.id.tip_load_failed;
      TextView tipLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tipLoadFailed == null) {
        break missingId;
      }

      id = R.id.tip_message_expired;
      TextView tipMessageExpired = ViewBindings.findChildViewById(rootView, id);
      if (tipMessageExpired == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new FragmentArchiveBaseBinding((RelativeLayout) rootView, fullscreeClose,
          tipLoadFailed, tipMessageExpired);
    }
    // getResourceName returns the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
