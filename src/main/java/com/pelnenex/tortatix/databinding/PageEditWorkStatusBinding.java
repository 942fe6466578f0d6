/*
 * Binds the page_edit_work_status layout, whose root is cast to RelativeLayout, to twelve child
 * views of several widget types, among them a SwitchView. inflate creates the tree and passes it
 * to bind. bind looks up each id in turn and fails fast on the first one that is absent. Each
 * field is final and set only after its lookup succeeded, so code using a binding can reach any of
 * these views without null checks.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditWorkStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAutoReplyInput;

  @NonNull
  public final EditText etWorkStatusName;

  @NonNull
  public final ImageView idIvAutoReply;

  @NonNull
  public final LinearLayout idLlAutoReplyEdit;

  @NonNull
  public final ImageView ivWorkStatusIcon;

  @NonNull
  public final ImageView ivWorkStatusSwitchNotice;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final RelativeLayout rlWorkStatusSwitchIcon;

  @NonNull
  public final SwitchView switchviewAutoReply;

  @NonNull
  public final TextView tvShowEndTime;

  @NonNull
  public final TextView tvWorkStatusDelete;

  /**
   * Typed as plain View, so a widget of any class carrying view_auto_reply_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View viewAutoReplyDivider;

  /**
   * Parameter order matches the field order and the argument order in bind; swapping two arguments
   * of the same type, such as the two EditTexts, would still compile but would bind the wrong
   * views.
   */
  private PageEditWorkStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAutoReplyInput, @NonNull EditText etWorkStatusName,
      @NonNull ImageView idIvAutoReply, @NonNull LinearLayout idLlAutoReplyEdit,
      @NonNull ImageView ivWorkStatusIcon, @NonNull ImageView ivWorkStatusSwitchNotice,
      @NonNull LinearLayout llEndTime, @NonNull RelativeLayout rlWorkStatusSwitchIcon,
      @NonNull SwitchView switchviewAutoReply, @NonNull TextView tvShowEndTime,
      @NonNull TextView tvWorkStatusDelete, @NonNull View viewAutoReplyDivider) {
    this.rootView = rootView;
    this.etAutoReplyInput = etAutoReplyInput;
    this.etWorkStatusName = etWorkStatusName;
    this.idIvAutoReply = idIvAutoReply;
    this.idLlAutoReplyEdit = idLlAutoReplyEdit;
    this.ivWorkStatusIcon = ivWorkStatusIcon;
    this.ivWorkStatusSwitchNotice = ivWorkStatusSwitchNotice;
    this.llEndTime = llEndTime;
    this.rlWorkStatusSwitchIcon = rlWorkStatusSwitchIcon;
    this.switchviewAutoReply = switchviewAutoReply;
    this.tvShowEndTime = tvShowEndTime;
    this.tvWorkStatusDelete = tvWorkStatusDelete;
    this.viewAutoReplyDivider = viewAutoReplyDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditWorkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a parent, when given, only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.page_edit_work_status, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditWorkStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Twelve lookups follow, and each one sets id first so that a failure leaves the offending
      // id behind. For example, if et_work_status_name is absent, id equals
      // R.id.et_work_status_name at the break and the ten lookups after it never run.
      id = R.id.et_auto_reply_input;
      EditText etAutoReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (etAutoReplyInput == null) {
        break missingId;
      }

      id = R.id.et_work_status_name;
      EditText etWorkStatusName = ViewBindings.findChildViewById(rootView, id);
      if (etWorkStatusName == null) {
        break missingId;
      }

      id = R.id.id_iv_auto_reply;
      ImageView idIvAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (idIvAutoReply == null) {
        break missingId;
      }

      id = R.id.id_ll_auto_reply_edit;
      LinearLayout idLlAutoReplyEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLlAutoReplyEdit == null) {
        break missingId;
      }

      id = R.id.iv_work_status_icon;
      ImageView ivWorkStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_status_switch_notice;
      ImageView ivWorkStatusSwitchNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkStatusSwitchNotice == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.rl_work_status_switch_icon;
      RelativeLayout rlWorkStatusSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkStatusSwitchIcon == null) {
        break missingId;
      }

      id = R.id.switchview_auto_reply;
      // The generic lookup takes its type from this assignment; a view of another class under
      // switchview_auto_reply fails with a ClassCastException rather than the missing-view error.
      SwitchView switchviewAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (switchviewAutoReply == null) {
        break missingId;
      }

      id = R.id.tv_show_end_time;
      TextView tvShowEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowEndTime == null) {
        break missingId;
      }

      id = R.id.tv_work_status_delete;
      TextView tvWorkStatusDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatusDelete == null) {
        break missingId;
      }

      id = R.id.view_auto_reply_divider;
      View viewAutoReplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoReplyDivider == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; the arguments follow the constructor's parameter
      // order exactly.
      return new PageEditWorkStatusBinding((RelativeLayout) rootView, etAutoReplyInput,
          etWorkStatusName, idIvAutoReply, idLlAutoReplyEdit, ivWorkStatusIcon,
          ivWorkStatusSwitchNotice, llEndTime, rlWorkStatusSwitchIcon, switchviewAutoReply,
          tvShowEndTime, tvWorkStatusDelete, viewAutoReplyDivider);
    }
    // getResourceName gives the package-qualified entry name, so the exception says which layout
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
