/*
 * Holds the views of a layout that has a LinearLayout root and one required ListView. inflate
 * turns the layout resource into views and hands the root to bind. bind finds the list among the
 * root's descendants and fails fast if it is absent, so a binding never holds a null list.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectUserRencentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvSelectUserRecentMsgList;

  private FragmentSelectUserRencentMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvSelectUserRecentMsgList) {
    this.rootView = rootView;
    this.lvSelectUserRecentMsgList = lvSelectUserRecentMsgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUserRencentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root, and nothing is
    // attached; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUserRencentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_user_rencent_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUserRencentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the throw below is reached only when lv_select_user_recent_msg_list is
    // missing. The message names that id through getResourceName.
    missingId: {
      id = R.id.lv_select_user_recent_msg_list;
      ListView lvSelectUserRecentMsgList = ViewBindings.findChildViewById(rootView, id);
      if (lvSelectUserRecentMsgList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new FragmentSelectUserRencentMsgBinding((LinearLayout) rootView,
          lvSelectUserRecentMsgList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
