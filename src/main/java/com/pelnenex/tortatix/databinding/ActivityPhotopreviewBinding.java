/*
 * Binds the activity_photopreview layout, whose root is a RelativeLayout, to two checkboxes, a
 * toolbar RelativeLayout, two TextViews and a ViewPager. inflate produces the view tree and passes
 * its root to bind. bind searches the six ids in field order and constructs the binding only if
 * none is missing, so a returned instance never carries a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;

public final class ActivityPhotopreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxOriginal;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final RelativeLayout layoutToolbarAr;

  @NonNull
  public final TextView picEdit;

  @NonNull
  public final TextView tvLineAr;

  @NonNull
  public final ViewPager vpBaseApp;

  private ActivityPhotopreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxOriginal, @NonNull CheckBox checkboxSelect,
      @NonNull RelativeLayout layoutToolbarAr, @NonNull TextView picEdit,
      @NonNull TextView tvLineAr, @NonNull ViewPager vpBaseApp) {
    this.rootView = rootView;
    this.checkboxOriginal = checkboxOriginal;
    this.checkboxSelect = checkboxSelect;
    this.layoutToolbarAr = layoutToolbarAr;
    this.picEdit = picEdit;
    this.tvLineAr = tvLineAr;
    this.vpBaseApp = vpBaseApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params generated from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater hands back the inflated RelativeLayout itself, which
    // bind depends on; had it attached, the result would be parent instead.
    View root = inflater.inflate(R.layout.activity_photopreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotopreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id naming
    // that view; for example, a missing pic_edit ends the search after three successful lookups
    // and leaves tv_line_ar and vp_base_app unchecked.
    missingId: {
      id = R.id.checkbox_original;
      CheckBox checkboxOriginal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOriginal == null) {
        break missingId;
      }

      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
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

      id = R.id.tv_line_ar;
      TextView tvLineAr = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAr == null) {
        break missingId;
      }

      id = R.id.vp_base_app;
      ViewPager vpBaseApp = ViewBindings.findChildViewById(rootView, id);
      if (vpBaseApp == null) {
        break missingId;
      }

      return new ActivityPhotopreviewBinding((RelativeLayout) rootView, checkboxOriginal,
          checkboxSelect, layoutToolbarAr, picEdit, tvLineAr, vpBaseApp);
    }
    // getResourceName converts the numeric id into its resource name, e.g. one ending in
    // id/pic_edit, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
