/*
 * Holds typed references to the views of the page_preview_chatbackground layout so callers skip
 * repeated id lookups: a FrameLayout root with a background image and two chat rows, each with
 * text, time and bubble views. Both inflate methods load the layout and pass its root to bind.
 * bind resolves fourteen child ids in a fixed order and calls the private constructor only when
 * every one was found; otherwise it throws with the name of the first missing id. The root
 * FrameLayout is stored twice, as rootView for getRoot and as idFlPreviewChatbgRoot, and no field
 * changes after construction.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePreviewChatbackgroundBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind stores this same object in idFlPreviewChatbgRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by an id lookup: bind casts the root view itself into this field, so it always
   * refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout idFlPreviewChatbgRoot;

  @NonNull
  public final ImageView idIvBackground;

  @NonNull
  public final LinearLayout idLlPreviewChatbg;

  @NonNull
  public final LinearLayout idLlShowPreChatbgContent;

  /**
   * Typed as AvatarImageView, so the view with id iv_head must be that class or a subclass, or
   * bind fails with a ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final RelativeLayout layoutBubble;

  @NonNull
  public final LinearLayout layoutChatItemLeftText;

  @NonNull
  public final LinearLayout layoutChatItemRightText;

  @NonNull
  public final RelativeLayout layoutRightTextBubble;

  @NonNull
  public final TextView tvLeftContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNotice;

  @NonNull
  public final TextView tvRightTextContent;

  @NonNull
  public final TextView tvRightTextTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so the only way to get an instance is through bind, which passes views it has already
   * checked for null.
   */
  private PagePreviewChatbackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idFlPreviewChatbgRoot, @NonNull ImageView idIvBackground,
      @NonNull LinearLayout idLlPreviewChatbg, @NonNull LinearLayout idLlShowPreChatbgContent,
      @NonNull AvatarImageView ivHead, @NonNull RelativeLayout layoutBubble,
      @NonNull LinearLayout layoutChatItemLeftText, @NonNull LinearLayout layoutChatItemRightText,
      @NonNull RelativeLayout layoutRightTextBubble, @NonNull TextView tvLeftContent,
      @NonNull TextView tvName, @NonNull TextView tvReadNotice,
      @NonNull TextView tvRightTextContent, @NonNull TextView tvRightTextTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.idFlPreviewChatbgRoot = idFlPreviewChatbgRoot;
    this.idIvBackground = idIvBackground;
    this.idLlPreviewChatbg = idLlPreviewChatbg;
    this.idLlShowPreChatbgContent = idLlShowPreChatbgContent;
    this.ivHead = ivHead;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemLeftText = layoutChatItemLeftText;
    this.layoutChatItemRightText = layoutChatItemRightText;
    this.layoutRightTextBubble = layoutRightTextBubble;
    this.tvLeftContent = tvLeftContent;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
    this.tvRightTextContent = tvRightTextContent;
    this.tvRightTextTime = tvRightTextTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PagePreviewChatbackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePreviewChatbackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. A given parent still lets the inflater build
    // fitting layout params for the root. Inflating with attach set to true would return the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.page_preview_chatbackground, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePreviewChatbackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing-id check.
      FrameLayout idFlPreviewChatbgRoot = (FrameLayout) rootView;

      // id is assigned before each lookup so that, if this lookup breaks out, the error message
      // names this view.
      id = R.id.id_iv_background;
      ImageView idIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (idIvBackground == null) {
        break missingId;
      }

      id = R.id.id_ll_preview_chatbg;
      LinearLayout idLlPreviewChatbg = ViewBindings.findChildViewById(rootView, id);
      if (idLlPreviewChatbg == null) {
        break missingId;
      }

      id = R.id.id_ll_show_pre_chatbg_content;
      LinearLayout idLlShowPreChatbgContent = ViewBindings.findChildViewById(rootView, id);
      if (idLlShowPreChatbgContent == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_left_text;
      LinearLayout layoutChatItemLeftText = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemLeftText == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_right_text;
      LinearLayout layoutChatItemRightText = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemRightText == null) {
        break missingId;
      }

      id = R.id.layout_right_text_bubble;
      RelativeLayout layoutRightTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightTextBubble == null) {
        break missingId;
      }

      id = R.id.tv_left_content;
      TextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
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

      id = R.id.tv_right_text_content;
      TextView tvRightTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTextContent == null) {
        break missingId;
      }

      id = R.id.tv_right_text_time;
      TextView tvRightTextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTextTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView is passed both as the root and
      // as idFlPreviewChatbgRoot.
      return new PagePreviewChatbackgroundBinding((FrameLayout) rootView, idFlPreviewChatbgRoot,
          idIvBackground, idLlPreviewChatbg, idLlShowPreChatbgContent, ivHead, layoutBubble,
          layoutChatItemLeftText, layoutChatItemRightText, layoutRightTextBubble, tvLeftContent,
          tvName, tvReadNotice, tvRightTextContent, tvRightTextTime, tvTime);
    }
    // Example: if tv_name is absent, id is R.id.tv_name and getResourceName yields a name of the
    // form com.pelnenex.tortatix:id/tv_name. tv_read_notice and the ids after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view is reported as a NullPointerException rather than returning
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
