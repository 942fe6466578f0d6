/*
 * Binds the R.layout.item_chat_right_todo_msg row, rooted in a LinearLayout, to typed fields for
 * seventeen of its child views, including title and content text, status views and a checkbox
 * stub. inflate always inflates the layout detached, optionally adds it to the parent, and then
 * calls bind. bind looks up each child by id and builds the instance only when all of them are
 * present. Otherwise it throws with the resource name of the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatRightTodoMsgBinding implements ViewBinding {
 /**
  * The view passed to bind, typed as LinearLayout, and the value getRoot returns.
  */
 @NonNull
 private final LinearLayout rootView;

 /**
  * Found by R.id.id_tv_todo_flow_partner, and the next two fields by id_tv_todo_flow_place and
  * id_tv_todo_flow_time, so search the layout by those ids rather than by the field names.
  */
 @NonNull
 public final TextView idTvVelvaLiaPartner;

 @NonNull
 public final TextView idTvVelvaLiaPlace;

 @NonNull
 public final TextView idTvVelvaLiaTime;

 @NonNull
 public final ImageView ivArrowMsgType;

 @NonNull
 public final ImageView ivSendState;

 /**
  * Declared as a RelativeLayout in this row, so the layout must give layout_bubble that class or
  * bind throws ClassCastException.
  */
 @NonNull
 public final RelativeLayout layoutBubble;

 @NonNull
 public final ChatItemLayout layoutChatItemAll;

 @NonNull
 public final LinearLayout layoutContent;

 @NonNull
 public final ProgressBar progress;

 @NonNull
 public final RelativeLayout rlStatus;

 @NonNull
 public final EmojiconTextView tvContent;

 @NonNull
 public final TextView tvName;

 @NonNull
 public final TextView tvReadNotice;

 @NonNull
 public final TextView tvReadNum;

 @NonNull
 public final TextView tvTime;

 @NonNull
 public final EmojiconTextView tvTitle;

 /**
  * After ViewStub.inflate the stub is removed from its parent, so this reference no longer sits in
  * the row, and inflating it again throws IllegalStateException.
  */
 @NonNull
 public final ViewStub viewStubCheckbox;

 /**
  * Reached only through bind, after each argument has been null-checked.
  */
 private ItemChatRightTodoMsgBinding(@NonNull LinearLayout rootView,
     @NonNull TextView idTvVelvaLiaPartner, @NonNull TextView idTvVelvaLiaPlace,
     @NonNull TextView idTvVelvaLiaTime, @NonNull ImageView ivArrowMsgType,
     @NonNull ImageView ivSendState, @NonNull RelativeLayout layoutBubble,
     @NonNull ChatItemLayout layoutChatItemAll, @NonNull LinearLayout layoutContent,
     @NonNull ProgressBar progress, @NonNull RelativeLayout rlStatus,
     @NonNull EmojiconTextView tvContent, @NonNull TextView tvName, @NonNull TextView tvReadNotice,
     @NonNull TextView tvReadNum, @NonNull TextView tvTime, @NonNull EmojiconTextView tvTitle,
     @NonNull ViewStub viewStubCheckbox) {
   this.rootView = rootView;
   this.idTvVelvaLiaPartner = idTvVelvaLiaPartner;
   this.idTvVelvaLiaPlace = idTvVelvaLiaPlace;
   this.idTvVelvaLiaTime = idTvVelvaLiaTime;
   this.ivArrowMsgType = ivArrowMsgType;
   this.ivSendState = ivSendState;
   this.layoutBubble = layoutBubble;
   this.layoutChatItemAll = layoutChatItemAll;
   this.layoutContent = layoutContent;
   this.progress = progress;
   this.rlStatus = rlStatus;
   this.tvContent = tvContent;
   this.tvName = tvName;
   this.tvReadNotice = tvReadNotice;
   this.tvReadNum = tvReadNum;
   this.tvTime = tvTime;
   this.tvTitle = tvTitle;
   this.viewStubCheckbox = viewStubCheckbox;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ItemChatRightTodoMsgBinding inflate(@NonNull LayoutInflater inflater) {
   // With no parent, the root's layout_ attributes get no LayoutParams until a container adds the
   // view.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ItemChatRightTodoMsgBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // Passing false keeps the returned view as the row root, which bind needs; attaching is done
   // separately below.
   View root = inflater.inflate(R.layout.item_chat_right_todo_msg, parent, false);
   // parent must be non-null whenever attachToParent is true, or addView throws
   // NullPointerException.
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ItemChatRightTodoMsgBinding bind(@NonNull View rootView) {
   // On a missing view, break out with its id so it can be reported below.
   int id;
   // Each step stores the id before its lookup so that, on a break, id names the view that was
   // missing. The search covers only the descendants of rootView.
   missingId: {
     id = R.id.id_tv_todo_flow_partner;
     TextView idTvVelvaLiaPartner = ViewBindings.findChildViewById(rootView, id);
     if (idTvVelvaLiaPartner == null) {
       break missingId;
     }

     id = R.id.id_tv_todo_flow_place;
     TextView idTvVelvaLiaPlace = ViewBindings.findChildViewById(rootView, id);
     if (idTvVelvaLiaPlace == null) {
       break missingId;
     }

     id = R.id.id_tv_todo_flow_time;
     TextView idTvVelvaLiaTime = ViewBindings.findChildViewById(rootView, id);
     if (idTvVelvaLiaTime == null) {
       break missingId;
     }

     id = R.id.iv_arrow_msg_type;
     ImageView ivArrowMsgType = ViewBindings.findChildViewById(rootView, id);
     if (ivArrowMsgType == null) {
       break missingId;
     }

     id = R.id.iv_send_state;
     ImageView ivSendState = ViewBindings.findChildViewById(rootView, id);
     if (ivSendState == null) {
       break missingId;
     }

     id = R.id.layout_bubble;
     // A view with this id but of another class throws ClassCastException here instead of breaking
     // out.
     RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
     if (layoutBubble == null) {
       break missingId;
     }

     id = R.id.layout_chat_item_all;
     ChatItemLayout layoutChatItemAll = ViewBindings.findChildViewById(rootView, id);
     if (layoutChatItemAll == null) {
       break missingId;
     }

     id = R.id.layout_content;
     LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
     if (layoutContent == null) {
       break missingId;
     }

     id = R.id.progress;
     ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
     if (progress == null) {
       break missingId;
     }

     id = R.id.rl_status;
     RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
     if (rlStatus == null) {
       break missingId;
     }

     id = R.id.tv_content;
     EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
     if (tvContent == null) {
       break missingId;
     }

     id = R.id.tv_name;
     TextView tvName = ViewBindings.findChildViewById(rootView, id);
     if (tvName == null) {
       break missingId;
     }

     id = R.id.tv_read_notice;
     TextView tvReadNotice = ViewBindings.findChildViewById(rootView, id);
     if (tvReadNotice == null) {
       break missingId;
     }

     id = R.id.tv_read_num;
     TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
     if (tvReadNum == null) {
       break missingId;
     }

     id = R.id.tv_time;
     TextView tvTime = ViewBindings.findChildViewById(rootView, id);
     if (tvTime == null) {
       break missingId;
     }

     id = R.id.tv_title;
     EmojiconTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
     if (tvTitle == null) {
       break missingId;
     }

     id = R.id.view_stub_checkbox;
     ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
     if (viewStubCheckbox == null) {
       break missingId;
     }

     // rootView must be a LinearLayout, or this cast throws ClassCastException.
     return new ItemChatRightTodoMsgBinding((LinearLayout) rootView, idTvVelvaLiaPartner,
         idTvVelvaLiaPlace, idTvVelvaLiaTime, ivArrowMsgType, ivSendState, layoutBubble,
         layoutChatItemAll, layoutContent, progress, rlStatus, tvContent, tvName, tvReadNotice,
         tvReadNum, tvTime, tvTitle, viewStubCheckbox);
   }
   // For example, if tv_title is absent, every earlier lookup succeeded, id equals R.id.tv_title,
   // and the message ends with package:id/tv_title.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
