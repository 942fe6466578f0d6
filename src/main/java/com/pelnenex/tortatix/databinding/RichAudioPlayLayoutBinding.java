/*
 * Gives typed access to the views of the rich_audio_play_layout layout: a RelativeLayout root
 * holding seven required children, among them a ProgressBar, an IndicatorSeekBar and two
 * TextViews. Both inflate overloads create the tree and delegate to bind, which resolves the seven
 * child IDs in declaration order and either returns a fully populated binding or throws.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.warkiz.widget.IndicatorSeekBar;

public final class RichAudioPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioTimeLayout;

  @NonNull
  public final ImageView ivVideoOperation;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final IndicatorSeekBar richPlaySeekbar;

  @NonNull
  public final TextView tvVideoAllTime;

  @NonNull
  public final TextView tvVideoPlayedTime;

  @NonNull
  public final FrameLayout videoOperationLayout;

  /**
   * Private so that instances come only from bind, which has already checked that each view is
   * present.
   */
  private RichAudioPlayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioTimeLayout, @NonNull ImageView ivVideoOperation,
      @NonNull ProgressBar progress, @NonNull IndicatorSeekBar richPlaySeekbar,
      @NonNull TextView tvVideoAllTime, @NonNull TextView tvVideoPlayedTime,
      @NonNull FrameLayout videoOperationLayout) {
    this.rootView = rootView;
    this.audioTimeLayout = audioTimeLayout;
    this.ivVideoOperation = ivVideoOperation;
    this.progress = progress;
    this.richPlaySeekbar = richPlaySeekbar;
    this.tvVideoAllTime = tvVideoAllTime;
    this.tvVideoPlayedTime = tvVideoPlayedTime;
    this.videoOperationLayout = videoOperationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichAudioPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichAudioPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflating with true would
    // return the parent instead of the layout root that bind needs; the addView below does the
    // attach.
    View root = inflater.inflate(R.layout.rich_audio_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichAudioPlayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id holding the
    // ID that failed: if rich_play_seekbar is missing, the first three lookups succeed, id is left
    // as R.id.rich_play_seekbar and the exception names that resource.
    missingId: {
      id = R.id.audio_time_layout;
      LinearLayout audioTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_video_operation;
      ImageView ivVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoOperation == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rich_play_seekbar;
      IndicatorSeekBar richPlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (richPlaySeekbar == null) {
        break missingId;
      }

      id = R.id.tv_video_all_time;
      TextView tvVideoAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAllTime == null) {
        break missingId;
      }

      id = R.id.tv_video_played_time;
      TextView tvVideoPlayedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayedTime == null) {
        break missingId;
      }

      id = R.id.video_operation_layout;
      FrameLayout videoOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoOperationLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException after every child was found.
      return new RichAudioPlayLayoutBinding((RelativeLayout) rootView, audioTimeLayout,
          ivVideoOperation, progress, richPlaySeekbar, tvVideoAllTime, tvVideoPlayedTime,
          videoOperationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
