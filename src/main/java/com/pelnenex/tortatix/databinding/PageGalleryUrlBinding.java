/*
 * Binds the page_gallery_url layout to a TextView, a DragViewPager and the RelativeLayout root.
 * The root is exposed twice, through getRoot and as rlGalleryContent. inflate creates the tree and
 * passes it to bind. bind returns a binding only when both child ids are found and otherwise
 * throws, naming the absent id.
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
import com.pelnenex.tortatix.view.Viewpager.DragViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageGalleryUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idTvPageInstruct;

  /**
   * Always the same instance as rootView, since bind assigns it from the root by cast.
   */
  @NonNull
  public final RelativeLayout rlGalleryContent;

  @NonNull
  public final DragViewPager viewPager;

  private PageGalleryUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idTvPageInstruct, @NonNull RelativeLayout rlGalleryContent,
      @NonNull DragViewPager viewPager) {
    this.rootView = rootView;
    this.idTvPageInstruct = idTvPageInstruct;
    this.rlGalleryContent = rlGalleryContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGalleryUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGalleryUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params for the root here; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_gallery_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGalleryUrlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.id_tv_page_instruct;
      TextView idTvPageInstruct = ViewBindings.findChildViewById(rootView, id);
      if (idTvPageInstruct == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot trigger the missing-view
      // error; id still holds R.id.id_tv_page_instruct at this point.
      RelativeLayout rlGalleryContent = (RelativeLayout) rootView;

      id = R.id.view_pager;
      // id was set to view_pager just before, so a failed lookup here reports view_pager and not
      // the earlier id.
      DragViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PageGalleryUrlBinding((RelativeLayout) rootView, idTvPageInstruct,
          rlGalleryContent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
