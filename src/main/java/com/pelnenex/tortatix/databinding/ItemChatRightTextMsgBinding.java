/*
 * Holds typed references to the views of the R.layout.item_chat_right_text_msg row, whose root is
 * a LinearLayout. Callers get an instance from inflate, which inflates the layout and hands its
 * root to bind, or they call bind directly on a view already inflated from that layout. bind looks
 * up eighteen child views by id and passes them to the private constructor, so every public field
 * is non-null once an instance exists. If any view is absent, bind throws instead of returning a
 * partial binding. The fields refer to the live views in the hierarchy, so changes made through
 * them show in the row.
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

public final class ItemChatRightTextMsgBinding implements ViewBinding {
 /**
  * Root of the row and the value getRoot returns; it is the view passed to bind, cast to
  * LinearLayout.
  */
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final RelativeLayout idContentWrapper;

 @NonNull
 public final LinearLayout idLlReference;

 @NonNull
 public final LinearLayout idShowAllContent;

 @NonNull
 public final TextView idTvShowAllContent;

 @NonNull
 public final TextView idTxtReference;

 @NonNull
 public final ImageView ivArrowMsgType;

 @NonNull
 public final ImageView ivSendState;

 @NonNull
 public final LinearLayout layoutBubble;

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

 /**
  * Stays in the hierarchy only until inflated; after ViewStub.inflate the stub leaves its parent,
  * so this field then points at a detached stub, and a second inflate call throws
  * IllegalStateException.
  */
 @NonNull
 public final ViewStub viewStubCheckbox;

 /**
  * Private, so instances come only from bind, which has already checked each argument for null.
  */
 private ItemChatRightTextMsgBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout idContentWrapper,
     @NonNull LinearLayout idLlReference, @NonNull LinearLayout idShowAllContent,
     @NonNull TextView idTvShowAllContent, @NonNull TextView idTxtReference, @NonNull ImageView ivArrowMsgType,
     @NonNull ImageView ivSendState, @NonNull LinearLayout layoutBubble,
     @NonNull ChatItemLayout layoutChatItemAll, @NonNull LinearLayout layoutContent, @NonNull ProgressBar progress,
     @NonNull RelativeLayout rlStatus, @NonNull EmojiconTextView tvContent, @NonNull TextView tvName,
     @NonNull TextView tvReadNotice, @NonNull TextView tvReadNum, @NonNull TextView tvTime,
     @NonNull ViewStub viewStubCheckbox) {
   this.rootView = rootView;
   this.idContentWrapper = idContentWrapper;
   this.idLlReference = idLlReference;
   this.idShowAllContent = idShowAllContent;
   this.idTvShowAllContent = idTvShowAllContent;
   this.idTxtReference = idTxtReference;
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
   this.viewStubCheckbox = viewStubCheckbox;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ItemChatRightTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
   // Inflating with a null parent means the root's layout_ attributes are not turned into
   // LayoutParams until the view is added to some container.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ItemChatRightTextMsgBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // attachToRoot is always false, so inflate returns the row's own root rather than the parent;
   // parent, when given, still supplies LayoutParams for that root.
   View root = inflater.inflate(R.layout.item_chat_right_text_msg, parent, false);
   // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ItemChatRightTextMsgBinding bind(@NonNull View rootView) {
   // On a missing view, break out with its id so it can be reported below.
   int id;
   // Lookups run in this fixed order and stop at the first absent view. findChildViewById searches
   // only the descendants of rootView, so the root itself never matches an id here.
   missingId: {
     id = R.id.id_content_wrapper;
     // The result is cast to the declared type on assignment, so a view with this id but a
     // different class throws ClassCastException rather than taking the missing-view path.
     RelativeLayout idContentWrapper = ViewBindings.findChildViewById(rootView, id);
     if (idContentWrapper == null) {
       break missingId;
     }

     id = R.id.id_ll_reference;
     LinearLayout idLlReference = ViewBindings.findChildViewById(rootView, id);
     if (idLlReference == null) {
       break missingId;
     }

     id = R.id.id_show_all_content;
     LinearLayout idShowAllContent = ViewBindings.findChildViewById(rootView, id);
     if (idShowAllContent == null) {
       break missingId;
     }

     id = R.id.id_tv_show_all_content;
     TextView idTvShowAllContent = ViewBindings.findChildViewById(rootView, id);
     if (idTvShowAllContent == null) {
       break missingId;
     }

     id = R.id.id_txt_reference;
     TextView idTxtReference = ViewBindings.findChildViewById(rootView, id);
     if (idTxtReference == null) {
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
     LinearLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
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

     id = R.id.view_stub_checkbox;
     ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
     if (viewStubCheckbox == null) {
       break missingId;
     }

     // The LinearLayout cast throws ClassCastException if the given root is some other type, even
     // after every child was found.
     return new ItemChatRightTextMsgBinding((LinearLayout) rootView, idContentWrapper, idLlReference,
         idShowAllContent, idTvShowAllContent, idTxtReference, ivArrowMsgType, ivSendState,
         layoutBubble, layoutChatItemAll, layoutContent, progress, rlStatus, tvContent, tvName,
         tvReadNotice, tvReadNum, tvTime, viewStubCheckbox);
   }
   // id still holds the first id whose lookup failed. For example, if tv_name is absent, the
   // earlier lookups succeed, id is R.id.tv_name, and getResourceName yields a name of the form
   // package:id/tv_name for the message.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
