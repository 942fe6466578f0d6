/*
 * Binds the video player layout. inflate loads it and passes the root to bind, which looks up
 * fourteen child views by id in order and builds the binding only if each one is present. A
 * missing child stops the lookups and raises a NullPointerException with that view's resource
 * name. The root must be a RelativeLayout and is exposed both by getRoot and as rlVideo. The ids
 * ic_operating and iv_close also appear in the top bar binding, but here layoutTopOperatingBar is
 * an ordinary child found by lookup rather than the root.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.progress.ProgressPieView;
import com.pelnenex.tortatix.view.smallvideo.FullScreenVideoView;

public final class ViewVideoPlayerLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; rlVideo holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icOperating;

  @NonNull
  public final RelativeLayout idBottomLayout;

  @NonNull
  public final ImageView idIvCenterStartPlay;

  @NonNull
  public final ImageView idIvVideoPreview;

  @NonNull
  public final ProgressBar idPbProgress;

  @NonNull
  public final ImageView idPlayBtn;

  @NonNull
  public final TextView idPlayTime;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final TextView idTotalTime;

  @NonNull
  public final FullScreenVideoView idVideoview;

  @NonNull
  public final ImageView ivClose;

  /**
   * Unlike in the standalone top bar binding, this bar is found as a child under
   * layout_top_operating_bar, so in this layout it must carry that id below the root.
   */
  @NonNull
  public final LinearLayout layoutTopOperatingBar;

  @NonNull
  public final ProgressPieView pvLoad;

  /**
   * Not a child lookup: bind fills it by casting the root, so it is the same view getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView videoDurationMoreThanTip;

  private ViewVideoPlayerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icOperating, @NonNull RelativeLayout idBottomLayout,
      @NonNull ImageView idIvCenterStartPlay, @NonNull ImageView idIvVideoPreview,
      @NonNull ProgressBar idPbProgress, @NonNull ImageView idPlayBtn, @NonNull TextView idPlayTime,
      @NonNull SeekBar idSeekbar, @NonNull TextView idTotalTime,
      @NonNull FullScreenVideoView idVideoview, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutTopOperatingBar, @NonNull ProgressPieView pvLoad,
      @NonNull RelativeLayout rlVideo, @NonNull TextView videoDurationMoreThanTip) {
    this.rootView = rootView;
    this.icOperating = icOperating;
    this.idBottomLayout = idBottomLayout;
    this.idIvCenterStartPlay = idIvCenterStartPlay;
    this.idIvVideoPreview = idIvVideoPreview;
    this.idPbProgress = idPbProgress;
    this.idPlayBtn = idPlayBtn;
    this.idPlayTime = idPlayTime;
    this.idSeekbar = idSeekbar;
    this.idTotalTime = idTotalTime;
    this.idVideoview = idVideoview;
    this.ivClose = ivClose;
    this.layoutTopOperatingBar = layoutTopOperatingBar;
    this.pvLoad = pvLoad;
    this.rlVideo = rlVideo;
    this.videoDurationMoreThanTip = videoDurationMoreThanTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only derives layout params from parent; a true
    // attachToParent then adds the root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so after a break id is the one that failed. Example:
    // with every view present except pv_load, the lookups stop at the thirteenth and the message
    // names R.id.pv_load.
    missingId: {
      id = R.id.ic_operating;
      ImageView icOperating = ViewBindings.findChildViewById(rootView, id);
      if (icOperating == null) {
        break missingId;
      }

      id = R.id.id_bottom_layout;
      RelativeLayout idBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBottomLayout == null) {
        break missingId;
      }

      id = R.id.id_iv_center_start_play;
      ImageView idIvCenterStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (idIvCenterStartPlay == null) {
        break missingId;
      }

      id = R.id.id_iv_video_preview;
      ImageView idIvVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (idIvVideoPreview == null) {
        break missingId;
      }

      id = R.id.id_pb_progress;
      ProgressBar idPbProgress = ViewBindings.findChildViewById(rootView, id);
      if (idPbProgress == null) {
        break missingId;
      }

      id = R.id.id_play_btn;
      ImageView idPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (idPlayBtn == null) {
        break missingId;
      }

      id = R.id.id_play_time;
      TextView idPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (idPlayTime == null) {
        break missingId;
      }

      id = R.id.id_seekbar;
      SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbar == null) {
        break missingId;
      }

      id = R.id.id_total_time;
      TextView idTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (idTotalTime == null) {
        break missingId;
      }

      id = R.id.id_videoview;
      FullScreenVideoView idVideoview = ViewBindings.findChildViewById(rootView, id);
      if (idVideoview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_top_operating_bar;
      // findChildViewById checks only the root's descendants; if the root itself carried this id,
      // the lookup would not match it and bind would throw.
      LinearLayout layoutTopOperatingBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopOperatingBar == null) {
        break missingId;
      }

      id = R.id.pv_load;
      ProgressPieView pvLoad = ViewBindings.findChildViewById(rootView, id);
      if (pvLoad == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a RelativeLayout throws
      // ClassCastException only after the first thirteen children were found, and
      // video_duration_more_than_tip is checked after it.
      RelativeLayout rlVideo = (RelativeLayout) rootView;

      id = R.id.video_duration_more_than_tip;
      TextView videoDurationMoreThanTip = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationMoreThanTip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the root is cast again to fill the
      // rootView field.
      return new ViewVideoPlayerLayoutBinding((RelativeLayout) rootView, icOperating,
          idBottomLayout, idIvCenterStartPlay, idIvVideoPreview, idPbProgress, idPlayBtn, idPlayTime,
          idSeekbar, idTotalTime, idVideoview, ivClose, layoutTopOperatingBar, pvLoad, rlVideo,
          videoDurationMoreThanTip);
    }
    // The break leaves id at the missing view, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
