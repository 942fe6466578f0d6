/*
 * Binds the view_broadcast_chat_bottom_bar layout, a LinearLayout root with fourteen required
 * children. Several children are project classes: AutofitTextView, EnableInsertEditText,
 * SwitchButton and AudioRecorderButton. Either inflate overload builds the tree and passes the
 * root to bind, which resolves each child by ID in field order. The binding is returned only if
 * all fourteen are found; the first missing child ends the lookups, and its resource name is
 * thrown in a NullPointerException. Callers then reach the views through the public final fields
 * and the root through getRoot.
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

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.AutofitTextView;
import com.pelnenex.tortatix.view.EnableInsertEditText;
import com.pelnenex.tortatix.view.SwitchButton;
import com.pelnenex.tortatix.view.recordAndPlay.AudioRecorderButton;

public final class ViewBroadcastChatBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddFile;

  /**
   * Typed as the project's AutofitTextView, so the view at btn_send_msg must be that class or a
   * subclass.
   */
  @NonNull
  public final AutofitTextView btnSendMsg;

  @NonNull
  public final SwitchButton btnSwitchMic;

  @NonNull
  public final EnableInsertEditText etInputMsg;

  /**
   * Typed as AudioRecorderButton; a different class at iv_record fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final AudioRecorderButton ivRecord;

  @NonNull
  public final RelativeLayout layoutSwitchMic;

  /**
   * Found by ID like the other children rather than taken from the root, so it is a separate view
   * from rootView.
   */
  @NonNull
  public final LinearLayout llInputbarWrap;

  @NonNull
  public final RelativeLayout rlChatAddContent;

  @NonNull
  public final RelativeLayout rlRecordVoice;

  @NonNull
  public final TextView tvSendMsgCamera;

  @NonNull
  public final TextView tvSendMsgFile;

  @NonNull
  public final TextView tvSendMsgPic;

  @NonNull
  public final TextView tvUpSlideToCancel;

  /**
   * A plain View, so any view type at v_bar_line satisfies the lookup.
   */
  @NonNull
  public final View vBarLine;

  private ViewBroadcastChatBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddFile, @NonNull AutofitTextView btnSendMsg,
      @NonNull SwitchButton btnSwitchMic, @NonNull EnableInsertEditText etInputMsg,
      @NonNull AudioRecorderButton ivRecord, @NonNull RelativeLayout layoutSwitchMic,
      @NonNull LinearLayout llInputbarWrap, @NonNull RelativeLayout rlChatAddContent,
      @NonNull RelativeLayout rlRecordVoice, @NonNull TextView tvSendMsgCamera,
      @NonNull TextView tvSendMsgFile, @NonNull TextView tvSendMsgPic,
      @NonNull TextView tvUpSlideToCancel, @NonNull View vBarLine) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.btnSendMsg = btnSendMsg;
    this.btnSwitchMic = btnSwitchMic;
    this.etInputMsg = etInputMsg;
    this.ivRecord = ivRecord;
    this.layoutSwitchMic = layoutSwitchMic;
    this.llInputbarWrap = llInputbarWrap;
    this.rlChatAddContent = rlChatAddContent;
    this.rlRecordVoice = rlRecordVoice;
    this.tvSendMsgCamera = tvSendMsgCamera;
    this.tvSendMsgFile = tvSendMsgFile;
    this.tvSendMsgPic = tvSendMsgPic;
    this.tvUpSlideToCancel = tvUpSlideToCancel;
    this.vBarLine = vBarLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBroadcastChatBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root stays detached and gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBroadcastChatBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to true, the inflater would return the parent instead of the layout
    // root. Attaching is therefore done through addView, so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.view_broadcast_chat_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBroadcastChatBottomBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    missingId: {
      // Fourteen lookups follow in a fixed order. id is updated before each one so that a break
      // leaves it on the failing view's ID.
      id = R.id.btn_add_file;
      ImageView btnAddFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFile == null) {
        break missingId;
      }

      id = R.id.btn_send_msg;
      AutofitTextView btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.btn_switch_mic;
      SwitchButton btnSwitchMic = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMic == null) {
        break missingId;
      }

      id = R.id.et_input_msg;
      EnableInsertEditText etInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInputMsg == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AudioRecorderButton ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.layout_switch_mic;
      RelativeLayout layoutSwitchMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchMic == null) {
        break missingId;
      }

      id = R.id.ll_inputbar_wrap;
      LinearLayout llInputbarWrap = ViewBindings.findChildViewById(rootView, id);
      if (llInputbarWrap == null) {
        break missingId;
      }

      id = R.id.rl_chat_add_content;
      RelativeLayout rlChatAddContent = ViewBindings.findChildViewById(rootView, id);
      if (rlChatAddContent == null) {
        break missingId;
      }

      id = R.id.rl_record_voice;
      RelativeLayout rlRecordVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordVoice == null) {
        break missingId;
      }

      id = R.id.tv_send_msg_camera;
      TextView tvSendMsgCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgCamera == null) {
        break missingId;
      }

      id = R.id.tv_send_msg_file;
      TextView tvSendMsgFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgFile == null) {
        break missingId;
      }

      id = R.id.tv_send_msg_pic;
      TextView tvSendMsgPic = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgPic == null) {
        break missingId;
      }

      id = R.id.tv_up_slide_to_cancel;
      TextView tvUpSlideToCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpSlideToCancel == null) {
        break missingId;
      }

      id = R.id.v_bar_line;
      View vBarLine = ViewBindings.findChildViewById(rootView, id);
      if (vBarLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views. The root is cast to
      // LinearLayout, which throws ClassCastException for any other root type.
      return new ViewBroadcastChatBottomBarBinding((LinearLayout) rootView, btnAddFile, btnSendMsg,
          btnSwitchMic, etInputMsg, ivRecord, layoutSwitchMic, llInputbarWrap, rlChatAddContent,
          rlRecordVoice, tvSendMsgCamera, tvSendMsgFile, tvSendMsgPic, tvUpSlideToCancel, vBarLine);
    }
    // For example, if rl_record_voice is absent, the first eight lookups pass and id stays
    // R.id.rl_record_voice. The five later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
