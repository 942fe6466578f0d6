/*
 * Binds a layout with a RelativeLayout root holding a TextView and a VideoPlayerWithLoaderView.
 * inflate creates the view tree and passes its root to bind. bind resolves both children once and
 * stores them as final fields, so callers reach them without further lookups. A missing child
 * makes bind throw rather than return a partial binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.smallvideo.VideoPlayerWithLoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSmallVideoArchiveDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fullscreeClose;

  @NonNull
  public final VideoPlayerWithLoaderView idVpVideoPlayWithLoader;

  private FragmentSmallVideoArchiveDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fullscreeClose,
      @NonNull VideoPlayerWithLoaderView idVpVideoPlayWithLoader) {
    this.rootView = rootView;
    this.fullscreeClose = fullscreeClose;
    this.idVpVideoPlayWithLoader = idVpVideoPlayWithLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmallVideoArchiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmallVideoArchiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_small_video_archive_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmallVideoArchiveDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, fullscree_close first and then id_vp_video_play_with_loader. The
    // first null breaks out with id naming that child. A layout lacking only the player therefore
    // yields a message naming id_vp_video_play_with_loader.
    missingId: {
      id = R.id.fullscree_close;
      TextView fullscreeClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreeClose == null) {
        break missingId;
      }

      id = R.id.id_vp_video_play_with_loader;
      VideoPlayerWithLoaderView idVpVideoPlayWithLoader = ViewBindings.findChildViewById(rootView, id);
      if (idVpVideoPlayWithLoader == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new FragmentSmallVideoArchiveDetailBinding((RelativeLayout) rootView, fullscreeClose,
          idVpVideoPlayWithLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
