/*
 * Binds the page_group_create_activity layout: a RelativeLayout root holding a ListView and a
 * LockableButton, both required. inflate delegates to bind, which looks each one up by id. It
 * builds the object only if both exist, and otherwise throws with the missing id's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.LockableButton;

public final class PageGroupCreateActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listviewGroupMember;

  @NonNull
  public final LockableButton textNextStep;

  private PageGroupCreateActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listviewGroupMember, @NonNull LockableButton textNextStep) {
    this.rootView = rootView;
    this.listviewGroupMember = listviewGroupMember;
    this.textNextStep = textNextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGroupCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGroupCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate's own attach flag stays false so the returned view is this layout's root; attaching
    // to a non-null parent happens in the next step when asked.
    View root = inflater.inflate(R.layout.page_group_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGroupCreateActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listview_group_member;
      ListView listviewGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (listviewGroupMember == null) {
        break missingId;
      }

      id = R.id.text_next_step;
      // The lookup result is assigned straight to LockableButton, so a view with this id of
      // another class would fail with ClassCastException.
      LockableButton textNextStep = ViewBindings.findChildViewById(rootView, id);
      if (textNextStep == null) {
        break missingId;
      }

      return new PageGroupCreateActivityBinding((RelativeLayout) rootView, listviewGroupMember,
          textNextStep);
    }
    // getResourceName gives the id's full name, so the message points at the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
