/*
 * Binds the cloud image file layout, exposing its LinearLayout root and the PhotoView that shows
 * the image. inflate builds the tree and passes it to bind. If the PhotoView is missing, bind
 * fails fast with a NullPointerException that names its id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Description：代表云盘中的图片文件
 */
public final class ViewStubCloudImgFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView idTvCloudImg;

  private ViewStubCloudImgFileBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView idTvCloudImg) {
    this.rootView = rootView;
    this.idTvCloudImg = idTvCloudImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubCloudImgFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubCloudImgFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params to the inflated root. Attaching
    // happens next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_cloud_img_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubCloudImgFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that the exception after the block can name it through
      // getResourceName.
      id = R.id.id_tv_cloud_img;
      PhotoView idTvCloudImg = ViewBindings.findChildViewById(rootView, id);
      if (idTvCloudImg == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ViewStubCloudImgFileBinding((LinearLayout) rootView, idTvCloudImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
