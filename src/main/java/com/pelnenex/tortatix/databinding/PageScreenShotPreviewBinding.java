/*
 * Gives typed access to the page_screen_shot_preview layout: a RelativeLayout root with a
 * CheckBox, a toolbar RelativeLayout, a TextView and a PhotoView from the PhotoView library.
 * inflate loads the layout and passes its root to bind. bind resolves the four ids in order and
 * throws, naming the first one not found, if any is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageScreenShotPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxOriginal;

  @NonNull
  public final RelativeLayout layoutToolbarAr;

  @NonNull
  public final TextView picEdit;

  /**
   * PhotoView comes from the com.github.chrisbanes.photoview library; the layout must declare
   * pv_image with that class or a subclass.
   */
  @NonNull
  public final PhotoView pvImage;

  /**
   * Private; bind is the only caller and supplies four non-null children.
   */
  private PageScreenShotPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxOriginal, @NonNull RelativeLayout layoutToolbarAr,
      @NonNull TextView picEdit, @NonNull PhotoView pvImage) {
    this.rootView = rootView;
    this.checkboxOriginal = checkboxOriginal;
    this.layoutToolbarAr = layoutToolbarAr;
    this.picEdit = picEdit;
    this.pvImage = pvImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageScreenShotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageScreenShotPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is the RelativeLayout root rather than the parent. A given
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.page_screen_shot_preview, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageScreenShotPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_original;
      CheckBox checkboxOriginal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOriginal == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_ar;
      RelativeLayout layoutToolbarAr = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarAr == null) {
        break missingId;
      }

      id = R.id.pic_edit;
      TextView picEdit = ViewBindings.findChildViewById(rootView, id);
      if (picEdit == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PhotoView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      // Reached only when all four views were found; the RelativeLayout cast of the root is
      // checked here.
      return new PageScreenShotPreviewBinding((RelativeLayout) rootView, checkboxOriginal,
          layoutToolbarAr, picEdit, pvImage);
    }
    // Example: if checkbox_original and layout_toolbar_ar are found but pic_edit is not, id is
    // R.id.pic_edit. The message names it, and pv_image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
