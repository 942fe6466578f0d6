/*
 * Binds the cloud GIF file layout, exposing a LinearLayout root and the GifImageView from the
 * droidsonroids GIF library. inflate creates the tree. bind then checks for that view by id before
 * building the instance, and throws a NullPointerException naming the id if it is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

/**
 * Description：云盘中代表GIF的图片文件
 */
public final class ViewStubGifImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView gifIamgeView;

  private ViewStubGifImageBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView gifIamgeView) {
    this.rootView = rootView;
    this.gifIamgeView = gifIamgeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubGifImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGifImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params. The addView below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_gif_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGifImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only view looked up. If it is missing, the code after the block throws with
      // the resource name of gif_iamge_view.
      id = R.id.gif_iamge_view;
      GifImageView gifIamgeView = ViewBindings.findChildViewById(rootView, id);
      if (gifIamgeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewStubGifImageBinding((LinearLayout) rootView, gifIamgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
