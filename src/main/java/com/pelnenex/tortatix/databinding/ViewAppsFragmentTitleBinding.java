/*
 * Provides typed fields for the view_apps_fragment_title layout: an AvatarImageView from an
 * external library, two text views, an ImageView and the root LinearLayout. The inflate overloads
 * build the layout and hand its root to bind. bind looks up four children by ID, takes
 * llAppFragmentHeadRoot from the root itself, and throws an exception naming the first missing ID.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ViewAppsFragmentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at this ID must be an AvatarImageView, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AvatarImageView ivAppsFragmentHead;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout llAppFragmentHeadRoot;

  @NonNull
  public final TextView tvAppsFragmentTeamName;

  /**
   * Declared as ImageView, so the view with ID tv_apps_setting must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvAppsSetting;

  @NonNull
  public final TextView tvUserName;

  private ViewAppsFragmentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView ivAppsFragmentHead, @NonNull LinearLayout llAppFragmentHeadRoot,
      @NonNull TextView tvAppsFragmentTeamName, @NonNull ImageView tvAppsSetting,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAppsFragmentHead = ivAppsFragmentHead;
    this.llAppFragmentHeadRoot = llAppFragmentHeadRoot;
    this.tvAppsFragmentTeamName = tvAppsFragmentTeamName;
    this.tvAppsSetting = tvAppsSetting;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppsFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppsFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout parameters without attaching the root. addView
    // below attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_apps_fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppsFragmentTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_apps_fragment_head;
      AvatarImageView ivAppsFragmentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAppsFragmentHead == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so it can never be the reported missing view. id
      // is reassigned before the next lookup.
      LinearLayout llAppFragmentHeadRoot = (LinearLayout) rootView;

      id = R.id.tv_apps_fragment_team_name;
      TextView tvAppsFragmentTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsFragmentTeamName == null) {
        break missingId;
      }

      id = R.id.tv_apps_setting;
      ImageView tvAppsSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsSetting == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ViewAppsFragmentTitleBinding((LinearLayout) rootView, ivAppsFragmentHead,
          llAppFragmentHeadRoot, tvAppsFragmentTeamName, tvAppsSetting, tvUserName);
    }
    // For example, if only tv_user_name is missing, the three earlier lookups succeed. id ends as
    // R.id.tv_user_name, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
