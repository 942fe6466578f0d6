/*
 * Binds the views of the permission rationale layout: a LinearLayout root holding two TextViews,
 * exposed as final fields. Callers either use inflate, which creates the layout and passes the new
 * root to bind, or call bind on a view inflated elsewhere. bind looks up each child by id and
 * builds the instance only if both are found. Otherwise it throws, naming the first id that was
 * absent.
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

public final class WmViewRequestPermissionRationaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionRationaleTv;

  @NonNull
  public final TextView permissionTextTv;

  private WmViewRequestPermissionRationaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionRationaleTv, @NonNull TextView permissionTextTv) {
    this.rootView = rootView;
    this.permissionRationaleTv = permissionRationaleTv;
    this.permissionTextTv = permissionTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmViewRequestPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmViewRequestPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater still builds layout params
    // from it while the view is only added below when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.wm_view_request_permission_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmViewRequestPermissionRationaleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.permission_rationale_tv;
      TextView permissionRationaleTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionRationaleTv == null) {
        break missingId;
      }

      id = R.id.permission_text_tv;
      TextView permissionTextTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTextTv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other view type fails this cast with a
      // ClassCastException.
      return new WmViewRequestPermissionRationaleBinding((LinearLayout) rootView,
          permissionRationaleTv, permissionTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
