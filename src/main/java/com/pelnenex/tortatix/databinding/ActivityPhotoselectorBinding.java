/*
 * Binds the activity_photoselector layout, rooted at a RelativeLayout, to a checkbox, a GridView,
 * a LinearLayout, a toolbar RelativeLayout, a ListView, three TextViews and one plain View. Either
 * inflate overload inflates the layout and forwards the root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind checks nine ids in a fixed order. It either returns
 * a binding with every field set or throws naming the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ActivityPhotoselectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxOriginal;

  @NonNull
  public final GridView gvPhotosAr;

  @NonNull
  public final LinearLayout layoutAlbumAr;

  @NonNull
  public final RelativeLayout layoutToolbarAr;

  @NonNull
  public final ListView lvAblumAr;

  @NonNull
  public final TextView tvAlbumAr;

  @NonNull
  public final TextView tvLineAr;

  @NonNull
  public final TextView tvPreviewAr;

  @NonNull
  public final View viewAboveAblumLv;

  private ActivityPhotoselectorBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxOriginal, @NonNull GridView gvPhotosAr,
      @NonNull LinearLayout layoutAlbumAr, @NonNull RelativeLayout layoutToolbarAr,
      @NonNull ListView lvAblumAr, @NonNull TextView tvAlbumAr, @NonNull TextView tvLineAr,
      @NonNull TextView tvPreviewAr, @NonNull View viewAboveAblumLv) {
    this.rootView = rootView;
    this.checkboxOriginal = checkboxOriginal;
    this.gvPhotosAr = gvPhotosAr;
    this.layoutAlbumAr = layoutAlbumAr;
    this.layoutToolbarAr = layoutToolbarAr;
    this.lvAblumAr = lvAblumAr;
    this.tvAlbumAr = tvAlbumAr;
    this.tvLineAr = tvLineAr;
    this.tvPreviewAr = tvPreviewAr;
    this.viewAboveAblumLv = viewAboveAblumLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoselectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller is responsible for
    // placing the returned root in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photoselector, parent, false);
    // Attachment is done here and not by the inflater, so root stays the RelativeLayout that bind
    // casts; a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoselectorBinding bind(@NonNull View rootView) {
    int id;
    // On each null result the block breaks with id left on that view; e.g. if lv_ablum_ar is
    // absent, four views have been found, and tv_album_ar, tv_line_ar, tv_preview_ar and
    // view_above_ablum_lv are skipped before the throw.
    missingId: {
      id = R.id.checkbox_original;
      CheckBox checkboxOriginal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOriginal == null) {
        break missingId;
      }

      id = R.id.gv_photos_ar;
      GridView gvPhotosAr = ViewBindings.findChildViewById(rootView, id);
      if (gvPhotosAr == null) {
        break missingId;
      }

      id = R.id.layout_album_ar;
      LinearLayout layoutAlbumAr = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumAr == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_ar;
      RelativeLayout layoutToolbarAr = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarAr == null) {
        break missingId;
      }

      id = R.id.lv_ablum_ar;
      ListView lvAblumAr = ViewBindings.findChildViewById(rootView, id);
      if (lvAblumAr == null) {
        break missingId;
      }

      id = R.id.tv_album_ar;
      TextView tvAlbumAr = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumAr == null) {
        break missingId;
      }

      id = R.id.tv_line_ar;
      TextView tvLineAr = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAr == null) {
        break missingId;
      }

      id = R.id.tv_preview_ar;
      TextView tvPreviewAr = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewAr == null) {
        break missingId;
      }

      id = R.id.view_above_ablum_lv;
      View viewAboveAblumLv = ViewBindings.findChildViewById(rootView, id);
      if (viewAboveAblumLv == null) {
        break missingId;
      }

      return new ActivityPhotoselectorBinding((RelativeLayout) rootView, checkboxOriginal,
          gvPhotosAr, layoutAlbumAr, layoutToolbarAr, lvAblumAr, tvAlbumAr, tvLineAr, tvPreviewAr,
          viewAboveAblumLv);
    }
    // Only reached via break; the id's resource name, not its number, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
