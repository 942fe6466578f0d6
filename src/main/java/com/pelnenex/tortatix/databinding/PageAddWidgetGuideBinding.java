/*
 * Binds the page_add_widget_guide layout, a RelativeLayout root with seven required children, to
 * final fields. The children are two TextViews, three ImageViews, a LinearLayout and a ViewPager.
 * inflate builds the tree and calls bind. bind resolves the children in a fixed order, stops at
 * the first one missing and throws with its resource name. When all seven are present, bind passes
 * them with the root to the private constructor. Each field refers to a live view in the inflated
 * tree, so changes made through it show on screen.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;

public final class PageAddWidgetGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGotoDesktop;

  @NonNull
  public final TextView btnJumpOver;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout ll;

  /**
   * Held as a ViewPager, so bind casts whatever view carries the viewpager id to that type.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public static PageAddWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAddWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.page_add_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAddWidgetGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both btn_jump_over and viewpager are absent,
      // the second check breaks out and the message ends in ":id/btn_jump_over".
      id = R.id.btn_goto_desktop;
      TextView btnGotoDesktop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGotoDesktop == null) {
        break missingId;
      }

      id = R.id.btn_jump_over;
      TextView btnJumpOver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnJumpOver == null) {
        break missingId;
      }

      // The three image lookups run in order, so a missing iv2 is reported only when iv1 was
      // found.
      id = R.id.iv1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PageAddWidgetGuideBinding((RelativeLayout) rootView, btnGotoDesktop, btnJumpOver,
          iv1, iv2, iv3, ll, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageAddWidgetGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGotoDesktop, @NonNull TextView btnJumpOver, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull LinearLayout ll,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnGotoDesktop = btnGotoDesktop;
    this.btnJumpOver = btnJumpOver;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ll = ll;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed to the constructor, so callers attach or measure the
    // whole guide page through it.
    return rootView;
  }
}
