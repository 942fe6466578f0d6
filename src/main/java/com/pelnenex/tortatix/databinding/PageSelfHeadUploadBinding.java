/*
 * Gives typed access to the views of layout page_self_head_upload: a LockableButton and an
 * AvatarImageView under a LinearLayout root. Either inflate method builds the hierarchy and passes
 * it to bind, or a caller binds an existing root directly. bind finds each child by id and throws
 * NullPointerException naming the first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.LockableButton;

public final class PageSelfHeadUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LockableButton btnReplaceHead;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public static PageSelfHeadUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelfHeadUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call whatever the caller asked, so the view is added at most
    // once, by the addView below.
    View root = inflater.inflate(R.layout.page_self_head_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelfHeadUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, button first, and each break carries the id that failed, so the
    // error reports only the earliest absent view.
    missingId: {
      id = R.id.btn_replace_head;
      LockableButton btnReplaceHead = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceHead == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The search result is cast to AvatarImageView on assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      return new PageSelfHeadUploadBinding((LinearLayout) rootView, btnReplaceHead, ivHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its resource name so that the message names the view in
    // readable form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageSelfHeadUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LockableButton btnReplaceHead, @NonNull AvatarImageView ivHead) {
    this.rootView = rootView;
    this.btnReplaceHead = btnReplaceHead;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
