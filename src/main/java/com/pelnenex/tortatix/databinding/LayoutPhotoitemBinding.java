/*
 * Gives typed access to R.layout.layout_photoitem, a RelativeLayout root with a CheckBox, a
 * ConstraintLayout, a ViewStub, two ImageViews and a TextView. inflate builds the tree detached,
 * may add it to a parent, and calls bind. bind resolves the six children in declaration order,
 * then passes them to the private constructor. If any is absent, bind throws with the missing id's
 * resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPhotoitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbPhotoLpsi;

  /**
   * clVideoShow is itself a ConstraintLayout inside the tree; ivVideoIcon and tvVideoDuration are
   * looked up from the root independently of it.
   */
  @NonNull
  public final ConstraintLayout clVideoShow;

  /**
   * The field holds the ViewStub itself. When the stub is inflated it removes itself from the
   * hierarchy in favour of the inflated layout, so after that this reference no longer points at
   * anything displayed.
   */
  @NonNull
  public final ViewStub iconViewStubGif;

  @NonNull
  public final ImageView ivPhotoLpsi;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final TextView tvVideoDuration;

  private LayoutPhotoitemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbPhotoLpsi,
      @NonNull ConstraintLayout clVideoShow, @NonNull ViewStub iconViewStubGif,
      @NonNull ImageView ivPhotoLpsi, @NonNull ImageView ivVideoIcon,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.cbPhotoLpsi = cbPhotoLpsi;
    this.clVideoShow = clVideoShow;
    this.iconViewStubGif = iconViewStubGif;
    this.ivPhotoLpsi = ivPhotoLpsi;
    this.ivVideoIcon = ivVideoIcon;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the RelativeLayout root; the parent only supplies
    // LayoutParams, and adding is done next when requested.
    View root = inflater.inflate(R.layout.layout_photoitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each miss breaks out with id naming the missing view. cb_photo_lpsi is checked first, so a
    // layout missing both it and iv_video_icon reports cb_photo_lpsi.
    missingId: {
      id = R.id.cb_photo_lpsi;
      CheckBox cbPhotoLpsi = ViewBindings.findChildViewById(rootView, id);
      if (cbPhotoLpsi == null) {
        break missingId;
      }

      id = R.id.cl_video_show;
      ConstraintLayout clVideoShow = ViewBindings.findChildViewById(rootView, id);
      if (clVideoShow == null) {
        break missingId;
      }

      // The lookup needs the stub still present under this id in the tree passed to bind.
      id = R.id.icon_view_stub_gif;
      ViewStub iconViewStubGif = ViewBindings.findChildViewById(rootView, id);
      if (iconViewStubGif == null) {
        break missingId;
      }

      id = R.id.iv_photo_lpsi;
      ImageView ivPhotoLpsi = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLpsi == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new LayoutPhotoitemBinding((RelativeLayout) rootView, cbPhotoLpsi, clVideoShow,
          iconViewStubGif, ivPhotoLpsi, ivVideoIcon, tvVideoDuration);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
