/*
 * Binds a layout whose RelativeLayout root holds an ImageView, a VideoView and three TextViews,
 * keeping all five as final fields. inflate creates the view tree from the layout resource and
 * passes its root to bind. bind looks the children up one by one in a fixed order and returns a
 * binding only when all five are found. A layout that matches only in part therefore never yields
 * a binding with null fields.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photoPlay;

  @NonNull
  public final TextView videoCancel;

  @NonNull
  public final TextView videoEdit;

  @NonNull
  public final VideoView videoPlay;

  @NonNull
  public final TextView videoUse;

  private FragmentVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoPlay, @NonNull TextView videoCancel, @NonNull TextView videoEdit,
      @NonNull VideoView videoPlay, @NonNull TextView videoUse) {
    this.rootView = rootView;
    this.photoPlay = photoPlay;
    this.videoCancel = videoCancel;
    this.videoEdit = videoEdit;
    this.videoPlay = videoPlay;
    this.videoUse = videoUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. Attaching is done afterwards by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if video_edit is absent, photo_play and video_cancel were already found and id is
    // R.id.video_edit at the break. video_play and video_use are never searched, so the message
    // names video_edit.
    missingId: {
      id = R.id.photo_play;
      ImageView photoPlay = ViewBindings.findChildViewById(rootView, id);
      if (photoPlay == null) {
        break missingId;
      }

      id = R.id.video_cancel;
      TextView videoCancel = ViewBindings.findChildViewById(rootView, id);
      if (videoCancel == null) {
        break missingId;
      }

      id = R.id.video_edit;
      TextView videoEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoEdit == null) {
        break missingId;
      }

      id = R.id.video_play;
      VideoView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_use;
      TextView videoUse = ViewBindings.findChildViewById(rootView, id);
      if (videoUse == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Three of them share the
      // TextView type, so a swap among them would still compile.
      return new FragmentVideoPlayBinding((RelativeLayout) rootView, photoPlay, videoCancel,
          videoEdit, videoPlay, videoUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
