/*
 * Inflates or wraps the bulletin top-bar layout, whose LinearLayout root must contain a
 * GroupBulletinViewSwitcher. The inflate overloads delegate to bind. bind either returns a binding
 * that holds the root and the switcher, or throws a NullPointerException naming the switcher's
 * resource ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.groupbulletin.GroupBulletinViewSwitcher;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGroupBulletinTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupBulletinViewSwitcher idGroupBulletinSwitcher;

  private ViewGroupBulletinTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull GroupBulletinViewSwitcher idGroupBulletinSwitcher) {
    this.rootView = rootView;
    this.idGroupBulletinSwitcher = idGroupBulletinSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupBulletinTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupBulletinTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, addView attaches the
    // root afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_group_bulletin_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupBulletinTopBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // id is set before the lookup so that the code after the labeled block can name the missing
      // view with getResourceName.
      id = R.id.id_group_bulletin_switcher;
      GroupBulletinViewSwitcher idGroupBulletinSwitcher = (GroupBulletinViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (idGroupBulletinSwitcher == null) {
        break missingId;
      }

      return new ViewGroupBulletinTopBarBinding((LinearLayout) rootView, idGroupBulletinSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
