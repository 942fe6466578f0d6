/*
 * Binds the page_modify_group_name layout to an EditText and a TextView under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which looks up both children in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageModifyGroupNameBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etGroupName;

  public final TextView tvGroupNameShow;

  private PageModifyGroupNameBinding(LinearLayout rootView, EditText etGroupName,
      TextView tvGroupNameShow) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.tvGroupNameShow = tvGroupNameShow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PageModifyGroupNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageModifyGroupNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.page_modify_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageModifyGroupNameBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A missing et_group_name breaks out at once, so tv_group_name_show is not checked and id
    // names et_group_name in the exception.
    missingId: {
      id = R.id.et_group_name;
      EditText etGroupName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_show;
      TextView tvGroupNameShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameShow == null) {
        break missingId;
      }

      // Casting the root last means a non-LinearLayout root fails with ClassCastException only
      // after both children were found.
      return new PageModifyGroupNameBinding((LinearLayout) rootView, etGroupName, tvGroupNameShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
