/*
 * Binds the views of the item_chat_left_todo_msg layout to typed final fields for a chat item that
 * shows a title, content and three extra text fields. As in the other chat bindings, both inflate
 * methods pass the inflated root to bind. bind checks thirteen IDs in order, builds the instance
 * once all are present, and otherwise throws with the missing ID's resource name. Field names and
 * resource IDs differ for the three id_tv_todo_flow views, so changes to the layout have to be
 * matched through the ID, not the field name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ChatItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatLeftTodoMsgBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot hands it back for adding to a
   * list or parent.
   */
  private final LinearLayout rootView;

  /**
   * Filled from R.id.id_tv_todo_flow_partner; the two fields below come from id_tv_todo_flow_place
   * and id_tv_todo_flow_time in the same way.
   */
  public final TextView idTvVelvaLiaPartner;

  public final TextView idTvVelvaLiaPlace;

  public final TextView idTvVelvaLiaTime;

  public final ImageView ivArrowMsgType;

  public final ImageView ivSendState;

  /**
   * A RelativeLayout in this binding; the same layout_bubble ID has other types in the small-video
   * and text bindings, so shared code must not cast it to a single type.
   */
  public final RelativeLayout layoutBubble;

  public final ChatItemLayout layoutChatItemAll;

  public final LinearLayout layoutContent;

  public final ProgressBar progress;

  public final EmojiconTextView tvContent;

  public final TextView tvName;

  public final TextView tvTime;

  /**
   * Like tvContent, this is an EmojiconTextView, so the tv_title element must be declared with
   * that class or the cast in bind fails.
   */
  public final EmojiconTextView tvTitle;

  private ItemChatLeftTodoMsgBinding(LinearLayout rootView,
      TextView idTvVelvaLiaPartner, TextView idTvVelvaLiaPlace,
      TextView idTvVelvaLiaTime, ImageView ivArrowMsgType,
      ImageView ivSendState, RelativeLayout layoutBubble,
      ChatItemLayout layoutChatItemAll, LinearLayout layoutContent,
      ProgressBar progress, EmojiconTextView tvContent, TextView tvName,
      TextView tvTime, EmojiconTextView tvTitle) {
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
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChatLeftTodoMsgBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching: the returned root has no parent-generated LayoutParams until
    // it is added elsewhere.
    return inflate(inflater, null, false);
  }

  public static ItemChatLeftTodoMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent supplies only LayoutParams,
    // and the explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_left_todo_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatLeftTodoMsgBinding bind(View rootView) {
    // Looks up every child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The bound ID is id_tv_todo_flow_partner, although the field and local variable use a
      // different name.
      id = R.id.id_tv_todo_flow_partner;
      TextView idTvVelvaLiaPartner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaPartner == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_place;
      TextView idTvVelvaLiaPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaPlace == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_time;
      TextView idTvVelvaLiaTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaTime == null) {
        break missingId;
      }

      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.iv_send_state;
      ImageView ivSendState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      RelativeLayout layoutBubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_all;
      ChatItemLayout layoutChatItemAll =
          (ChatItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemAll == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiconTextView tvContent = (EmojiconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EmojiconTextView tvTitle = (EmojiconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the constructor takes the views
      // positionally, so adding or removing a view means changing this call, the constructor and
      // the field list together.
      return new ItemChatLeftTodoMsgBinding((LinearLayout) rootView, idTvVelvaLiaPartner,
          idTvVelvaLiaPlace, idTvVelvaLiaTime, ivArrowMsgType, ivSendState, layoutBubble,
          layoutChatItemAll, layoutContent, progress, tvContent, tvName, tvTime, tvTitle);
    }
    // Reached through any break; for example, if tv_title, the last lookup, is missing, id holds
    // R.id.tv_title, and all twelve views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
