/*
 * Binds the item_select_team_member_info_list layout: a CheckBox, an ImageView, an AvatarImageView
 * and two TextViews inside a LinearLayout root that is also exposed as a field. inflate builds the
 * tree and calls bind. bind fetches the children by id in field order, aliases the root and
 * constructs the binding. Any missing child stops bind with a NullPointerException naming that
 * child's resource, so no partly filled binding is returned.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectTeamMemberInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAddMember;

  @NonNull
  public final ImageView idIvTeamMemberRightArrow;

  /**
   * The same LinearLayout as the root and the object getRoot returns. It is not looked up, so it
   * can never be the view named in the missing-view exception.
   */
  @NonNull
  public final LinearLayout idRlTeamIteam;

  @NonNull
  public final AvatarImageView idRvTeamHead;

  @NonNull
  public final TextView idTvTeamMemberNum;

  @NonNull
  public final TextView idTvTeamName;

  private ItemSelectTeamMemberInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAddMember, @NonNull ImageView idIvTeamMemberRightArrow,
      @NonNull LinearLayout idRlTeamIteam, @NonNull AvatarImageView idRvTeamHead,
      @NonNull TextView idTvTeamMemberNum, @NonNull TextView idTvTeamName) {
    this.rootView = rootView;
    this.checkboxAddMember = checkboxAddMember;
    this.idIvTeamMemberRightArrow = idIvTeamMemberRightArrow;
    this.idRlTeamIteam = idRlTeamIteam;
    this.idRvTeamHead = idRvTeamHead;
    this.idTvTeamMemberNum = idTvTeamMemberNum;
    this.idTvTeamName = idTvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTeamMemberInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTeamMemberInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout parameters without attaching it. Attachment follows
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_select_team_member_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTeamMemberInfoListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.checkbox_add_member;
      CheckBox checkboxAddMember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddMember == null) {
        break missingId;
      }

      id = R.id.id_iv_team_member_right_arrow;
      ImageView idIvTeamMemberRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (idIvTeamMemberRightArrow == null) {
        break missingId;
      }

      // This cast runs after the first two lookups. If checkbox_add_member is missing, the method
      // throws NullPointerException before reaching it. With all children present, a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout idRlTeamIteam = (LinearLayout) rootView;

      id = R.id.id_rv_team_head;
      AvatarImageView idRvTeamHead = ViewBindings.findChildViewById(rootView, id);
      if (idRvTeamHead == null) {
        break missingId;
      }

      id = R.id.id_tv_team_member_num;
      TextView idTvTeamMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (idTvTeamMemberNum == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when every earlier lookup succeeded.
      id = R.id.id_tv_team_name;
      TextView idTvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (idTvTeamName == null) {
        break missingId;
      }

      return new ItemSelectTeamMemberInfoListBinding((LinearLayout) rootView, checkboxAddMember,
          idIvTeamMemberRightArrow, idRlTeamIteam, idRvTeamHead, idTvTeamMemberNum, idTvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
