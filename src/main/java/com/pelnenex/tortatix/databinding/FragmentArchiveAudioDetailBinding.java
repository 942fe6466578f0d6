/*
 * Gives typed access to the fragment_archive_audio_detail layout, which is a RelativeLayout root
 * with a SwitchButton, the fullscree_close TextView, a ProgressBar and the tv_duration TextView.
 * inflate creates the layout and passes its root to bind. bind resolves the four views in declared
 * order and throws at the first missing one. The fullscree_close id is the same one the base and
 * file detail archive bindings look up.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentArchiveAudioDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * SwitchButton is this app's own view class. The view with id btn_play_stop must be one for bind
   * to succeed.
   */
  @NonNull
  public final SwitchButton btnPlayStop;

  @NonNull
  public final TextView fullscreeClose;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public static FragmentArchiveAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from parent without being
    // attached. The explicit addView below then attaches it, and throws NullPointerException on a
    // null parent.
    View root = inflater.inflate(R.layout.fragment_archive_audio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentArchiveAudioDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton btnPlayStop, @NonNull TextView fullscreeClose,
      @NonNull ProgressBar progressbar, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnPlayStop = btnPlayStop;
    this.fullscreeClose = fullscreeClose;
    this.progressbar = progressbar;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static FragmentArchiveAudioDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // This view is checked first, so when every view is missing, the message names
      // btn_play_stop.
      id = R.id.btn_play_stop;
      SwitchButton btnPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayStop == null) {
        break missingId;
      }

      id = R.id.fullscree_close;
      TextView fullscreeClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreeClose == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentArchiveAudioDetailBinding((RelativeLayout) rootView, btnPlayStop,
          fullscreeClose, progressbar, tvDuration);
    }
    // id is the last value assigned before the break, so it names exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
