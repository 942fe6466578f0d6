/*
 * Gives typed access to the views of the page_text_size_setting layout. Among them are the app's
 * own SetTextSizeView and two AvatarImageView instances from an external library. inflate creates
 * the layout and always goes through bind, which finds fourteen child views in a fixed order. An
 * instance is built only when all of them are present. Otherwise bind throws and names the first
 * missing id. The instance then exposes the root through getRoot and each child through a public
 * final field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SetTextSizeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and bind is its only caller, so every field of an instance points to
 * a view found under the root passed to bind.
 */
public final class PageTextSizeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLlShowTextSizeContent;

  /**
   * Typed as the app's SetTextSizeView. The view declared under id_set_size_view must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SetTextSizeView idSetSizeView;

  /**
   * AvatarImageView comes from the carbs avatar library. Both this field and ivHeadRight are
   * checked by a cast in bind, so the layout must use that class under iv_head and iv_head_right.
   */
  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final AvatarImageView ivHeadRight;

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
  public final TextView tvTimeLeft;

  /**
   * Only assigns fields. All lookups and null checks are done by bind before this runs.
   */
  private PageTextSizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLlShowTextSizeContent, @NonNull SetTextSizeView idSetSizeView,
      @NonNull AvatarImageView ivHead, @NonNull AvatarImageView ivHeadRight,
      @NonNull RelativeLayout layoutBubble, @NonNull LinearLayout layoutChatItemLeftText,
      @NonNull LinearLayout layoutChatItemRightText,
      @NonNull RelativeLayout layoutRightTextBubble, @NonNull TextView tvLeftContent,
      @NonNull TextView tvName, @NonNull TextView tvReadNotice,
      @NonNull TextView tvRightTextContent, @NonNull TextView tvRightTextTime,
      @NonNull TextView tvTimeLeft) {
    this.rootView = rootView;
    this.idLlShowTextSizeContent = idLlShowTextSizeContent;
    this.idSetSizeView = idSetSizeView;
    this.ivHead = ivHead;
    this.ivHeadRight = ivHeadRight;
    this.layoutBubble = layoutBubble;
    this.layoutChatItemLeftText = layoutChatItemLeftText;
    this.layoutChatItemRightText = layoutChatItemRightText;
    this.layoutRightTextBubble = layoutRightTextBubble;
    this.tvLeftContent = tvLeftContent;
    this.tvName = tvName;
    this.tvReadNotice = tvReadNotice;
    this.tvRightTextContent = tvRightTextContent;
    this.tvRightTextTime = tvRightTextTime;
    this.tvTimeLeft = tvTimeLeft;
  }

  /**
   * Returns the root given to bind. It is already inside the parent when inflate was called with a
   * parent and attachToParent set to true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is left unattached for
   * the caller to place.
   */
  @NonNull
  public static PageTextSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. A given parent only supplies layout parameters for the
   * root. When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PageTextSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_text_size_setting, parent, false);
    // Adding the view here, instead of inflating with attach set, keeps the inflated root as the
    // value that reaches bind. Otherwise the parent would be returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree contains all fourteen ids. The root itself must be a
   * LinearLayout, or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static PageTextSizeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.id_ll_show_text_size_content;
      // A null result gets through this cast and is handled by the check that follows. A view of a
      // different class under the id throws ClassCastException at the cast.
      LinearLayout idLlShowTextSizeContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlShowTextSizeContent == null) {
        break missingId;
      }

      id = R.id.id_set_size_view;
      SetTextSizeView idSetSizeView = (SetTextSizeView) ViewBindings.findChildViewById(rootView, id);
      if (idSetSizeView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      AvatarImageView ivHeadRight = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      RelativeLayout layoutBubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_left_text;
      LinearLayout layoutChatItemLeftText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemLeftText == null) {
        break missingId;
      }

      id = R.id.layout_chat_item_right_text;
      LinearLayout layoutChatItemRightText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChatItemRightText == null) {
        break missingId;
      }

      id = R.id.layout_right_text_bubble;
      RelativeLayout layoutRightTextBubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRightTextBubble == null) {
        break missingId;
      }

      id = R.id.tv_left_content;
      TextView tvLeftContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_read_notice;
      TextView tvReadNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadNotice == null) {
        break missingId;
      }

      id = R.id.tv_right_text_content;
      TextView tvRightTextContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTextContent == null) {
        break missingId;
      }

      id = R.id.tv_right_text_time;
      TextView tvRightTextTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTextTime == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view, which is why every field can be
      // marked non-null.
      return new PageTextSizeSettingBinding((LinearLayout) rootView, idLlShowTextSizeContent,
          idSetSizeView, ivHead, ivHeadRight, layoutBubble, layoutChatItemLeftText,
          layoutChatItemRightText, layoutRightTextBubble, tvLeftContent, tvName, tvReadNotice,
          tvRightTextContent, tvRightTextTime, tvTimeLeft);
    }
    // Only a break leads here, so id is the first id that failed. For example, if tv_name is
    // missing, the first nine views have been found, tv_read_notice and the later ids are never
    // checked, and the message names tv_name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
