/*
 * Binds R.layout.view_contact_fragment_title. bind looks up an AvatarImageView and two TextViews
 * by id and reuses the LinearLayout root as llContactFragmentHeadRoot. If a view is absent, it
 * throws with a message naming the first missing id. inflate is the usual way in, but bind also
 * accepts a view inflated elsewhere, as long as its root is a LinearLayout holding those three
 * children.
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ViewContactFragmentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AvatarImageView comes from the cn.carbs avatarimageview library. findChildViewById is generic,
   * so a view with this id but another class fails with ClassCastException at the assignment
   * rather than with the missing-id error.
   */
  @NonNull
  public final AvatarImageView ivContactFragmentHead;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout llContactFragmentHeadRoot;

  @NonNull
  public final TextView tvAppsFragmentTeamName;

  @NonNull
  public final TextView tvContactFragmentName;

  private ViewContactFragmentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView ivContactFragmentHead,
      @NonNull LinearLayout llContactFragmentHeadRoot,
      @NonNull TextView tvAppsFragmentTeamName, @NonNull TextView tvContactFragmentName) {
    this.rootView = rootView;
    this.ivContactFragmentHead = ivContactFragmentHead;
    this.llContactFragmentHeadRoot = llContactFragmentHeadRoot;
    this.tvAppsFragmentTeamName = tvAppsFragmentTeamName;
    this.tvContactFragmentName = tvContactFragmentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives this layout's root. Passing parent still lets it
    // supply layout params.
    View root = inflater.inflate(R.layout.view_contact_fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactFragmentTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_contact_fragment_head;
      AvatarImageView ivContactFragmentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivContactFragmentHead == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so this step never reaches the missing-id path.
      LinearLayout llContactFragmentHeadRoot = (LinearLayout) rootView;

      // Lookup order is fixed: iv_contact_fragment_head, then tv_apps_fragment_team_name, then
      // tv_contact_fragment_name. For example, if both TextViews are absent, only
      // tv_apps_fragment_team_name is reported.
      id = R.id.tv_apps_fragment_team_name;
      TextView tvAppsFragmentTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsFragmentTeamName == null) {
        break missingId;
      }

      id = R.id.tv_contact_fragment_name;
      TextView tvContactFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactFragmentName == null) {
        break missingId;
      }

      return new ViewContactFragmentTitleBinding((LinearLayout) rootView, ivContactFragmentHead,
          llContactFragmentHeadRoot, tvAppsFragmentTeamName, tvContactFragmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
