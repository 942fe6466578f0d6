/*
 * Wraps one inflated message layout whose RelativeLayout root holds a GifImageView and an
 * EmojiconTextView, giving typed access to both. Both inflate overloads end in bind, which looks
 * each child up by id and fails with the missing view's resource name. Only after every lookup
 * succeeds does bind build an instance through the private constructor, so the public fields of a
 * returned binding are never null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCloudPiercingArrowMsgMixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView ivChatImg;

  @NonNull
  public final EmojiconTextView tvMsg;

  @NonNull
  public static FragmentCloudPiercingArrowMsgMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPiercingArrowMsgMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params while still
    // returning the layout root itself, which bind needs; attaching is then done by hand below.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_cloud_piercing_arrow_msg_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentCloudPiercingArrowMsgMixBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView ivChatImg, @NonNull EmojiconTextView tvMsg) {
    this.rootView = rootView;
    this.ivChatImg = ivChatImg;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static FragmentCloudPiercingArrowMsgMixBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed lookup breaks out with id still set to that view's id; if iv_chat_img exists but
    // tv_msg does not, the message names tv_msg.
    missingId: {
      id = R.id.iv_chat_img;
      GifImageView ivChatImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatImg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      EmojiconTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new FragmentCloudPiercingArrowMsgMixBinding((RelativeLayout) rootView, ivChatImg,
          tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
