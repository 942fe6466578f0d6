/*
 * Holds typed references to a chat room's bottom bar layout. It has a ChatInputEditText, an
 * AutofitTextView, five SwitchButton controls with five RelativeLayout fields of matching names, a
 * reference-message bar, four ChildClickableLinearLayout wrappers and a text hint. The inflate
 * overloads build the layout and delegate to bind. bind resolves 22 children by ID in field order
 * and stops at the first missing one with a NullPointerException naming it. Every field is final
 * and set once in the private constructor, and the class keeps no other state.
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
import com.pelnenex.tortatix.view.ChatInputEditText;
import com.pelnenex.tortatix.view.SwitchButton;
import com.pelnenex.tortatix.view.childclickable.ChildClickableLinearLayout;

public final class ViewChatroomBottomBarBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself, returned by getRoot. Unlike the child fields, it is cast
   * rather than looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each SwitchButton field has a RelativeLayout field of matching name. bind finds each one
   * through its own ID lookup, so the binding itself records no parent relation between them.
   */
  @NonNull
  public final SwitchButton btnAddFile;

  @NonNull
  public final SwitchButton btnEmotionSwitch;

  @NonNull
  public final AutofitTextView btnSendMsg;

  @NonNull
  public final SwitchButton btnSwitchCamera;

  @NonNull
  public final SwitchButton btnSwitchMic;

  @NonNull
  public final SwitchButton btnSwitchPic;

  /**
   * Typed as ChatInputEditText, so the layout's et_input_msg must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ChatInputEditText etInputMsg;

  @NonNull
  public final ImageView idIvCloseReferenceBar;

  @NonNull
  public final LinearLayout idLlReferenceMsgBar;

  @NonNull
  public final LinearLayout idLlReferenceMsgInnerBar;

  @NonNull
  public final TextView idTvReferenceContent;

  @NonNull
  public final LinearLayout layChatButtomAutofitTxt;

  /**
   * The four ChildClickableLinearLayout wrappers are each found by their own ID under rootView,
   * even where one sits inside another.
   */
  @NonNull
  public final ChildClickableLinearLayout llInputbarWrap;

  @NonNull
  public final ChildClickableLinearLayout llInputbarWrapBottom;

  @NonNull
  public final ChildClickableLinearLayout llInputbarWrapTop;

  @NonNull
  public final ChildClickableLinearLayout llInputedittextWrap;

  @NonNull
  public final RelativeLayout rlAddFileContainer;

  @NonNull
  public final RelativeLayout rlEmotionSwitch;

  @NonNull
  public final RelativeLayout rlSwitchCamera;

  @NonNull
  public final RelativeLayout rlSwitchMic;

  @NonNull
  public final RelativeLayout rlSwitchPic;

  @NonNull
  public final TextView tvUpSlideToCancel;

  /**
   * With no parent, the inflater has nothing to build layout params from, and the view is left
   * unattached.
   */
  @NonNull
  public static ViewChatroomBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatroomBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // happens below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_chatroom_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatroomBottomBarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it is the first ID whose view was not
    // found, which the exception then names.
    int id;
    // Lookups run in field order, and the first null leaves this block and skips the rest. For
    // example, if both btn_send_msg and et_input_msg were missing, only btn_send_msg would be
    // reported.
    missingId: {
      id = R.id.btn_add_file;
      // findChildViewById is generic, so the cast to SwitchButton happens at this assignment. A
      // view of another class under this ID throws ClassCastException instead of taking the
      // missing-view path.
      SwitchButton btnAddFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFile == null) {
        break missingId;
      }

      id = R.id.btn_emotion_switch;
      SwitchButton btnEmotionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnEmotionSwitch == null) {
        break missingId;
      }

      id = R.id.btn_send_msg;
      AutofitTextView btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      SwitchButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_switch_mic;
      SwitchButton btnSwitchMic = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMic == null) {
        break missingId;
      }

      id = R.id.btn_switch_pic;
      SwitchButton btnSwitchPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchPic == null) {
        break missingId;
      }

      id = R.id.et_input_msg;
      ChatInputEditText etInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInputMsg == null) {
        break missingId;
      }

      id = R.id.id_iv_close_reference_bar;
      ImageView idIvCloseReferenceBar = ViewBindings.findChildViewById(rootView, id);
      if (idIvCloseReferenceBar == null) {
        break missingId;
      }

      id = R.id.id_ll_reference_msg_bar;
      LinearLayout idLlReferenceMsgBar = ViewBindings.findChildViewById(rootView, id);
      if (idLlReferenceMsgBar == null) {
        break missingId;
      }

      id = R.id.id_ll_reference_msg_inner_bar;
      LinearLayout idLlReferenceMsgInnerBar = ViewBindings.findChildViewById(rootView, id);
      if (idLlReferenceMsgInnerBar == null) {
        break missingId;
      }

      id = R.id.id_tv_reference_content;
      TextView idTvReferenceContent = ViewBindings.findChildViewById(rootView, id);
      if (idTvReferenceContent == null) {
        break missingId;
      }

      id = R.id.lay_chat_buttom_AutofitTxt;
      LinearLayout layChatButtomAutofitTxt = ViewBindings.findChildViewById(rootView, id);
      if (layChatButtomAutofitTxt == null) {
        break missingId;
      }

      id = R.id.ll_inputbar_wrap;
      ChildClickableLinearLayout llInputbarWrap = ViewBindings.findChildViewById(rootView, id);
      if (llInputbarWrap == null) {
        break missingId;
      }

      id = R.id.ll_inputbar_wrap_bottom;
      ChildClickableLinearLayout llInputbarWrapBottom = ViewBindings.findChildViewById(rootView, id);
      if (llInputbarWrapBottom == null) {
        break missingId;
      }

      id = R.id.ll_inputbar_wrap_top;
      ChildClickableLinearLayout llInputbarWrapTop = ViewBindings.findChildViewById(rootView, id);
      if (llInputbarWrapTop == null) {
        break missingId;
      }

      id = R.id.ll_inputedittext_wrap;
      ChildClickableLinearLayout llInputedittextWrap = ViewBindings.findChildViewById(rootView, id);
      if (llInputedittextWrap == null) {
        break missingId;
      }

      id = R.id.rl_add_file_container;
      RelativeLayout rlAddFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFileContainer == null) {
        break missingId;
      }

      id = R.id.rl_emotion_switch;
      RelativeLayout rlEmotionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlEmotionSwitch == null) {
        break missingId;
      }

      id = R.id.rl_switch_camera;
      RelativeLayout rlSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchCamera == null) {
        break missingId;
      }

      id = R.id.rl_switch_mic;
      RelativeLayout rlSwitchMic = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchMic == null) {
        break missingId;
      }

      id = R.id.rl_switch_pic;
      RelativeLayout rlSwitchPic = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchPic == null) {
        break missingId;
      }

      id = R.id.tv_up_slide_to_cancel;
      TextView tvUpSlideToCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpSlideToCancel == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded, so every argument is non-null. The root cast
      // throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewChatroomBottomBarBinding((LinearLayout) rootView, btnAddFile, btnEmotionSwitch,
          btnSendMsg, btnSwitchCamera, btnSwitchMic, btnSwitchPic, etInputMsg, idIvCloseReferenceBar,
          idLlReferenceMsgBar, idLlReferenceMsgInnerBar, idTvReferenceContent, layChatButtomAutofitTxt,
          llInputbarWrap, llInputbarWrapBottom, llInputbarWrapTop, llInputedittextWrap,
          rlAddFileContainer, rlEmotionSwitch, rlSwitchCamera, rlSwitchMic, rlSwitchPic,
          tvUpSlideToCancel);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_up_slide_to_cancel
    // gives a message ending in id/tv_up_slide_to_cancel. If several views were absent, only the
    // first in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind. Callers that inflated without
    // attaching add this view to a parent themselves.
    return rootView;
  }

  /**
   * Private, so bind, which has checked every view, is the only way to create a binding. The
   * parameter order must match the argument order in bind's call, since several neighbouring
   * parameters share a type.
   */
  private ViewChatroomBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton btnAddFile, @NonNull SwitchButton btnEmotionSwitch,
      @NonNull AutofitTextView btnSendMsg, @NonNull SwitchButton btnSwitchCamera,
      @NonNull SwitchButton btnSwitchMic, @NonNull SwitchButton btnSwitchPic,
      @NonNull ChatInputEditText etInputMsg, @NonNull ImageView idIvCloseReferenceBar,
      @NonNull LinearLayout idLlReferenceMsgBar, @NonNull LinearLayout idLlReferenceMsgInnerBar,
      @NonNull TextView idTvReferenceContent, @NonNull LinearLayout layChatButtomAutofitTxt,
      @NonNull ChildClickableLinearLayout llInputbarWrap,
      @NonNull ChildClickableLinearLayout llInputbarWrapBottom,
      @NonNull ChildClickableLinearLayout llInputbarWrapTop,
      @NonNull ChildClickableLinearLayout llInputedittextWrap,
      @NonNull RelativeLayout rlAddFileContainer, @NonNull RelativeLayout rlEmotionSwitch,
      @NonNull RelativeLayout rlSwitchCamera, @NonNull RelativeLayout rlSwitchMic,
      @NonNull RelativeLayout rlSwitchPic, @NonNull TextView tvUpSlideToCancel) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.btnEmotionSwitch = btnEmotionSwitch;
    this.btnSendMsg = btnSendMsg;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnSwitchMic = btnSwitchMic;
    this.btnSwitchPic = btnSwitchPic;
    this.etInputMsg = etInputMsg;
    this.idIvCloseReferenceBar = idIvCloseReferenceBar;
    this.idLlReferenceMsgBar = idLlReferenceMsgBar;
    this.idLlReferenceMsgInnerBar = idLlReferenceMsgInnerBar;
    this.idTvReferenceContent = idTvReferenceContent;
    this.layChatButtomAutofitTxt = layChatButtomAutofitTxt;
    this.llInputbarWrap = llInputbarWrap;
    this.llInputbarWrapBottom = llInputbarWrapBottom;
    this.llInputbarWrapTop = llInputbarWrapTop;
    this.llInputedittextWrap = llInputedittextWrap;
    this.rlAddFileContainer = rlAddFileContainer;
    this.rlEmotionSwitch = rlEmotionSwitch;
    this.rlSwitchCamera = rlSwitchCamera;
    this.rlSwitchMic = rlSwitchMic;
    this.rlSwitchPic = rlSwitchPic;
    this.tvUpSlideToCancel = tvUpSlideToCancel;
  }
}
