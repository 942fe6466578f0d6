/*
 * Binds the cloud MOV file layout, exposing its LinearLayout root and the VideoPlayerView inside
 * it. Callers either inflate a fresh tree or call bind on one already inflated. Both paths end in
 * bind, which checks that the player view is present before building the instance.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.smallvideo.VideoPlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Description：代表云盘中的MOV文件
 */
public final class ViewStubCloudMovFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoPlayerView idVpVideoPlayWithLoader;

  private ViewStubCloudMovFileBinding(@NonNull LinearLayout rootView,
      @NonNull VideoPlayerView idVpVideoPlayWithLoader) {
    this.rootView = rootView;
    this.idVpVideoPlayWithLoader = idVpVideoPlayWithLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubCloudMovFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubCloudMovFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_cloud_mov_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubCloudMovFileBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a break skips the return and falls through to the exception, which
    // reports the id that was assigned last.
    missingId: {
      id = R.id.id_vp_video_play_with_loader;
      VideoPlayerView idVpVideoPlayWithLoader = ViewBindings.findChildViewById(rootView, id);
      if (idVpVideoPlayWithLoader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ViewStubCloudMovFileBinding((LinearLayout) rootView, idVpVideoPlayWithLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
