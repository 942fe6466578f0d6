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

public final class ItemChatLeftTextMsgBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, after the cast to LinearLayout at construction; getRoot
   * returns it unchanged.
   */
  private final LinearLayout rootView;

  public final RelativeLayout idContentWrapper;

  public final LinearLayout idLlReference;

  public final LinearLayout idShowAllContent;

  public final TextView idTvShowAllContent;

  public final TextView idTxtReference;

  public final ImageView ivArrowMsgType;

  /**
   * Declared as LinearLayout here, although the same layout_bubble ID is a MaskableFrameLayout and
   * a RelativeLayout in the neighbouring bindings; the cast in bind enforces this type.
   */
  public final LinearLayout layoutBubble;

  public final ChatItemLayout layoutChatItemAll;

  public final LinearLayout layoutContent;

  public final ProgressBar progress;

  /**
   * Typed as the emojicon library's EmojiconTextView rather than TextView, so the tv_content
   * element in this layout must be that class or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  public final EmojiconTextView tvContent;

  public final TextView tvName;

  public final TextView tvTime;

  private ItemChatLeftTextMsgBinding(LinearLayout rootView,
      RelativeLayout idContentWrapper, LinearLayout idLlReference,
      LinearLayout idShowAllContent, TextView idTvShowAllContent,
      TextView idTxtReference, ImageView ivArrowMsgType,
      LinearLayout layoutBubble, ChatItemLayout layoutChatItemAll,
      LinearLayout layoutContent, ProgressBar progress,
      EmojiconTextView tvContent, TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.idContentWrapper = idContentWrapper;
    this.idLlReference = idLlReference;
    this.idShowAllContent = idShowAllContent;
    this.idTvShowAllContent = idTvShowAllContent;
    this.idTxtReference = idTxtReference;
    this.ivArrowMsgType = ivArrowMsgType;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemAll = layoutChatItemAll;
    this.layoutContent = layoutContent;
    this.progress = progress;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChatLeftTextMsgBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the item comes back detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemChatLeftTextMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, but because parent is supplied, the root's layout
    // attributes are turned into LayoutParams for that parent; attachToParent then decides whether
    // addView runs, and it would throw on a null parent.
    View root = inflater.inflate(R.layout.item_chat_left_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatLeftTextMsgBinding bind(View rootView) {
    // Looks up every child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.id_content_wrapper;
      RelativeLayout idContentWrapper =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idContentWrapper == null) {
        break missingId;
      }

      id = R.id.id_ll_reference;
      LinearLayout idLlReference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlReference == null) {
        break missingId;
      }

      id = R.id.id_show_all_content;
      LinearLayout idShowAllContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idShowAllContent == null) {
        break missingId;
      }

      id = R.id.id_tv_show_all_content;
      TextView idTvShowAllContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvShowAllContent == null) {
        break missingId;
      }

      id = R.id.id_txt_reference;
      TextView idTxtReference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxtReference == null) {
        break missingId;
      }

      id = R.id.iv_arrow_msg_type;
      ImageView ivArrowMsgType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMsgType == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      LinearLayout layoutBubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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
      // The cast requires the found view to be an EmojiconTextView; a plain TextView with this ID
      // passes the null check but fails here.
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

      // Reached only when all thirteen lookups returned non-null views; argument order must match
      // the private constructor's parameter order, since several parameters share a type.
      return new ItemChatLeftTextMsgBinding((LinearLayout) rootView, idContentWrapper, idLlReference,
          idShowAllContent, idTvShowAllContent, idTxtReference, ivArrowMsgType, layoutBubble,
          layoutChatItemAll, layoutContent, progress, tvContent, tvName, tvTime);
    }
    // Reached by any break, using the last ID assigned; for example, if id_txt_reference is
    // missing, the fifth lookup breaks with id = R.id.id_txt_reference, and the four views found
    // earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
