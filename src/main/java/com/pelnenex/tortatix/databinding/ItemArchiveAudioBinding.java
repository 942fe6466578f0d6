/*
 * Binds the item_archive_audio layout: a SwipeMenuLayout root from the common library wrapping a
 * row with a duration TextView, an image, a NoClickSeekBar and a LinearLayout item container. bind
 * resolves these four children by id and returns the holder only if each one is found.
 * idArchiveSwipelayout is the root itself, so it and getRoot are the same object.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.NoClickSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemArchiveAudioBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView archiveAudioDuration;

  @NonNull
  public final ImageView arichiveAudioPic;

  @NonNull
  public final SwipeMenuLayout idArchiveSwipelayout;

  @NonNull
  public final NoClickSeekBar idVoiceSeekbar;

  @NonNull
  public final LinearLayout layoutItem;

  /**
   * The constructor is private; bind passes the root both as rootView and as idArchiveSwipelayout.
   */
  private ItemArchiveAudioBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView archiveAudioDuration, @NonNull ImageView arichiveAudioPic,
      @NonNull SwipeMenuLayout idArchiveSwipelayout, @NonNull NoClickSeekBar idVoiceSeekbar,
      @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.archiveAudioDuration = archiveAudioDuration;
    this.arichiveAudioPic = arichiveAudioPic;
    this.idArchiveSwipelayout = idArchiveSwipelayout;
    this.idVoiceSeekbar = idVoiceSeekbar;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the SwipeMenuLayout item rather than the parent.
    View root = inflater.inflate(R.layout.item_archive_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.archive_audio_duration;
      TextView archiveAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (archiveAudioDuration == null) {
        break missingId;
      }

      id = R.id.arichive_audio_pic;
      ImageView arichiveAudioPic = ViewBindings.findChildViewById(rootView, id);
      if (arichiveAudioPic == null) {
        break missingId;
      }

      // The root holds the id_archive_swipelayout id, and findChildViewById searches only beneath
      // it, so the root is cast directly. A root of another type throws ClassCastException, not
      // the missing-id error, after the first two lookups.
      SwipeMenuLayout idArchiveSwipelayout = (SwipeMenuLayout) rootView;

      id = R.id.id_voice_seekbar;
      NoClickSeekBar idVoiceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idVoiceSeekbar == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // Reached only once all four lookups have returned non-null views, so no field of the result
      // is null.
      return new ItemArchiveAudioBinding((SwipeMenuLayout) rootView, archiveAudioDuration,
          arichiveAudioPic, idArchiveSwipelayout, idVoiceSeekbar, layoutItem);
    }
    // getResourceName turns the failing id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
