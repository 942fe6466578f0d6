/*
 * Binds the twelve children of layout page_share_user_todo to typed final fields, with a
 * LinearLayout root. Besides platform widgets, these include two AvatarImageViews, two WeekViews
 * and a WeekViewContainerLinearLayout from outside this package. inflate inflates the layout
 * without attaching it, adds it to the parent if asked and calls bind. bind checks the ids one
 * after another and throws NullPointerException naming the first one not found, so a built object
 * has every field set. A child's class must match its field type, or the cast on assignment throws
 * ClassCastException before the null check is reached.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.gcalendar.weekview.WeekView;
import com.velvalia.activity.share.WeekViewContainerLinearLayout;
import com.pelnenex.tortatix.R;

public final class PageShareUserTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvClose;

  @NonNull
  public final RelativeLayout idRlTitle;

  @NonNull
  public final TextView idTvTitle;

  @NonNull
  public final AvatarImageView ivMyHead;

  @NonNull
  public final AvatarImageView ivRemoteHead;

  /**
   * Its type is fixed by the lookup cast in bind, so the layout must use this exact class or a
   * subclass at ll_week_view_container.
   */
  @NonNull
  public final WeekViewContainerLinearLayout llWeekViewContainer;

  /**
   * Two WeekView fields exist, looked up under the separate ids other_weekView and self_weekView,
   * so each refers to its own view.
   */
  @NonNull
  public final WeekView otherWeekView;

  @NonNull
  public final RelativeLayout rlWeekViewContainer;

  @NonNull
  public final WeekView selfWeekView;

  @NonNull
  public final TextView tvRemoteName;

  @NonNull
  public final TextView tvSelfName;

  @NonNull
  public static PageShareUserTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageShareUserTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_share_user_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageShareUserTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups share the one id variable, so after a break it holds exactly the id that
    // returned null and none later in the order is tried.
    missingId: {
      id = R.id.id_iv_close;
      ImageView idIvClose = ViewBindings.findChildViewById(rootView, id);
      if (idIvClose == null) {
        break missingId;
      }

      id = R.id.id_rl_title;
      RelativeLayout idRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (idRlTitle == null) {
        break missingId;
      }

      id = R.id.id_tv_title;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_my_head;
      AvatarImageView ivMyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHead == null) {
        break missingId;
      }

      id = R.id.iv_remote_head;
      AvatarImageView ivRemoteHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteHead == null) {
        break missingId;
      }

      id = R.id.ll_week_view_container;
      // The generic lookup result is cast to WeekViewContainerLinearLayout on assignment; a plain
      // LinearLayout under this id throws ClassCastException.
      WeekViewContainerLinearLayout llWeekViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWeekViewContainer == null) {
        break missingId;
      }

      id = R.id.other_weekView;
      WeekView otherWeekView = ViewBindings.findChildViewById(rootView, id);
      if (otherWeekView == null) {
        break missingId;
      }

      id = R.id.rl_week_view_container;
      RelativeLayout rlWeekViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekViewContainer == null) {
        break missingId;
      }

      id = R.id.self_weekView;
      // Looked up after rl_week_view_container, so if both are absent, the error names
      // rl_week_view_container.
      WeekView selfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (selfWeekView == null) {
        break missingId;
      }

      id = R.id.tv_remote_name;
      TextView tvRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteName == null) {
        break missingId;
      }

      id = R.id.tv_self_name;
      TextView tvSelfName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfName == null) {
        break missingId;
      }

      // The two AvatarImageView arguments and the two WeekView arguments share types, so the
      // compiler cannot catch a swap; they must follow the constructor's parameter order.
      return new PageShareUserTodoBinding((LinearLayout) rootView, idIvClose, idRlTitle, idTvTitle,
          ivMyHead, ivRemoteHead, llWeekViewContainer, otherWeekView, rlWeekViewContainer,
          selfWeekView, tvRemoteName, tvSelfName);
    }
    // The resource name is built only on this failure path, so successful binds never resolve
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageShareUserTodoBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvClose,
      @NonNull RelativeLayout idRlTitle, @NonNull TextView idTvTitle, @NonNull AvatarImageView ivMyHead,
      @NonNull AvatarImageView ivRemoteHead, @NonNull WeekViewContainerLinearLayout llWeekViewContainer,
      @NonNull WeekView otherWeekView, @NonNull RelativeLayout rlWeekViewContainer,
      @NonNull WeekView selfWeekView, @NonNull TextView tvRemoteName, @NonNull TextView tvSelfName) {
    // The constructor is private and bind has already checked each argument for null before
    // calling it.
    this.rootView = rootView;
    this.idIvClose = idIvClose;
    this.idRlTitle = idRlTitle;
    this.idTvTitle = idTvTitle;
    this.ivMyHead = ivMyHead;
    this.ivRemoteHead = ivRemoteHead;
    this.llWeekViewContainer = llWeekViewContainer;
    this.otherWeekView = otherWeekView;
    this.rlWeekViewContainer = rlWeekViewContainer;
    this.selfWeekView = selfWeekView;
    this.tvRemoteName = tvRemoteName;
    this.tvSelfName = tvSelfName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
