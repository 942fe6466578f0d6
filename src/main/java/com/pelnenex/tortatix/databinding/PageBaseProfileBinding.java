/*
 * Binds the profile page layout into one holder of typed references. inflate builds the tree and
 * passes it to bind, which resolves fifteen child views by id plus one nested binding for the
 * included footer. The footer's view is found by id and then handed to
 * ViewProfileFooterBinding.bind, so its own children are resolved by that class. The first
 * required view that is absent ends bind with a NullPointerException naming its id, and nothing is
 * returned.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.DrawableCenterTextView;

public final class PageBaseProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawableCenterTextView chatBtn;

  @NonNull
  public final LinearLayout cvProfileBasicInfo;

  @NonNull
  public final LinearLayout cvProfileMarkInfo;

  @NonNull
  public final ConstraintLayout cvProfileNameAndAvatar;

  @NonNull
  public final Guideline guidelineHead;

  @NonNull
  public final ViewProfileFooterBinding includeFooter;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final LinearLayout layoutNeedShow;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final RelativeLayout rlProfileRemark;

  @NonNull
  public final ScrollView rubberScrollView;

  @NonNull
  public final DrawableCenterTextView shareTodoBtn;

  @NonNull
  public final TextView tvProfileRemarkContent;

  @NonNull
  public final TextView tvProfileRemarkTitle;

  @NonNull
  public final TextView tvProfileTeamName;

  @NonNull
  public final TextView tvProfileUserName;

  private PageBaseProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableCenterTextView chatBtn, @NonNull LinearLayout cvProfileBasicInfo,
      @NonNull LinearLayout cvProfileMarkInfo,
      @NonNull ConstraintLayout cvProfileNameAndAvatar, @NonNull Guideline guidelineHead,
      @NonNull ViewProfileFooterBinding includeFooter, @NonNull AvatarImageView ivHead,
      @NonNull LinearLayout layoutNeedShow, @NonNull LinearLayout layoutOperate,
      @NonNull RelativeLayout rlProfileRemark, @NonNull ScrollView rubberScrollView,
      @NonNull DrawableCenterTextView shareTodoBtn, @NonNull TextView tvProfileRemarkContent,
      @NonNull TextView tvProfileRemarkTitle, @NonNull TextView tvProfileTeamName,
      @NonNull TextView tvProfileUserName) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.cvProfileBasicInfo = cvProfileBasicInfo;
    this.cvProfileMarkInfo = cvProfileMarkInfo;
    this.cvProfileNameAndAvatar = cvProfileNameAndAvatar;
    this.guidelineHead = guidelineHead;
    this.includeFooter = includeFooter;
    this.ivHead = ivHead;
    this.layoutNeedShow = layoutNeedShow;
    this.layoutOperate = layoutOperate;
    this.rlProfileRemark = rlProfileRemark;
    this.rubberScrollView = rubberScrollView;
    this.shareTodoBtn = shareTodoBtn;
    this.tvProfileRemarkContent = tvProfileRemarkContent;
    this.tvProfileRemarkTitle = tvProfileRemarkTitle;
    this.tvProfileTeamName = tvProfileTeamName;
    this.tvProfileUserName = tvProfileUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back while parent still
    // shapes its layout params; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.page_base_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // The lookups run in a fixed order, each assigning id first. A break jumps past the return
    // straight to the throw with id still naming the view that failed, and views after it are
    // never checked.
    missingId: {
      id = R.id.chat_btn;
      DrawableCenterTextView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.cv_profile_basic_info;
      LinearLayout cvProfileBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileBasicInfo == null) {
        break missingId;
      }

      id = R.id.cv_profile_mark_info;
      LinearLayout cvProfileMarkInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileMarkInfo == null) {
        break missingId;
      }

      id = R.id.cv_profile_name_and_avatar;
      ConstraintLayout cvProfileNameAndAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileNameAndAvatar == null) {
        break missingId;
      }

      id = R.id.guideline_head;
      // The Guideline is required like any drawn view; a layout without it fails bind too.
      Guideline guidelineHead = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHead == null) {
        break missingId;
      }

      id = R.id.include_footer;
      // Looked up as a plain View because only its id matters here; the nested binding below works
      // out what lies inside it.
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      // Runs before iv_head and the remaining views are checked, so any exception from
      // ViewProfileFooterBinding.bind surfaces here first, before this method's own missing-view
      // message could be built.
      ViewProfileFooterBinding binding_includeFooter = ViewProfileFooterBinding.bind(includeFooter);

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_need_show;
      LinearLayout layoutNeedShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutNeedShow == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      LinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.rl_profile_remark;
      RelativeLayout rlProfileRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileRemark == null) {
        break missingId;
      }

      id = R.id.rubber_scroll_view;
      ScrollView rubberScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rubberScrollView == null) {
        break missingId;
      }

      id = R.id.share_todo_btn;
      DrawableCenterTextView shareTodoBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareTodoBtn == null) {
        break missingId;
      }

      id = R.id.tv_profile_remark_content;
      TextView tvProfileRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRemarkContent == null) {
        break missingId;
      }

      id = R.id.tv_profile_remark_title;
      TextView tvProfileRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_profile_team_name;
      TextView tvProfileTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTeamName == null) {
        break missingId;
      }

      id = R.id.tv_profile_user_name;
      TextView tvProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUserName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout still passes every lookup above and only fails at this
      // cast with ClassCastException.
      return new PageBaseProfileBinding((RelativeLayout) rootView, chatBtn, cvProfileBasicInfo,
          cvProfileMarkInfo, cvProfileNameAndAvatar, guidelineHead, binding_includeFooter, ivHead,
          layoutNeedShow, layoutOperate, rlProfileRemark, rubberScrollView, shareTodoBtn,
          tvProfileRemarkContent, tvProfileRemarkTitle, tvProfileTeamName, tvProfileUserName);
    }
    // getResourceName gives package:type/entry, so if share_todo_btn were the first missing view
    // the message would end with :id/share_todo_btn after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
