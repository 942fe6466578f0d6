/*
 * Inflates or wraps the group-bulletin scroll layout and exposes its LinearLayout root with four
 * required children: two ImageViews, a ScrollTextView and a TextView. Both inflate overloads end
 * in bind, which looks up each child by ID in declaration order. It builds the binding only when
 * all four are found, and otherwise throws a NullPointerException naming the first missing ID. The
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * view tree it was made from.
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

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.groupbulletin.ScrollTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGroupBulletinScrollBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvCloseGroupBulletin;

  @NonNull
  public final ImageView idIvGroupBulletinLaba;

  @NonNull
  public final ScrollTextView idScrollTvBulletin;

  @NonNull
  public final TextView ivGroupBulletinBadge;

  private ViewGroupBulletinScrollBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idIvCloseGroupBulletin, @NonNull ImageView idIvGroupBulletinLaba,
      @NonNull ScrollTextView idScrollTvBulletin, @NonNull TextView ivGroupBulletinBadge) {
    this.rootView = rootView;
    this.idIvCloseGroupBulletin = idIvCloseGroupBulletin;
    this.idIvGroupBulletinLaba = idIvGroupBulletinLaba;
    this.idScrollTvBulletin = idScrollTvBulletin;
    this.ivGroupBulletinBadge = ivGroupBulletinBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupBulletinScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupBulletinScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, so bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.view_group_bulletin_scroll, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupBulletinScrollBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Each lookup stores its ID in id first, so a break leaves id holding the one not found; for
    // example, a missing ScrollTextView leaves id as id_scroll_tv_bulletin for the message below.
    missingId: {
      id = R.id.id_iv_close_group_bulletin;
      ImageView idIvCloseGroupBulletin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIvCloseGroupBulletin == null) {
        break missingId;
      }

      id = R.id.id_iv_group_bulletin_laba;
      ImageView idIvGroupBulletinLaba = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupBulletinLaba == null) {
        break missingId;
      }

      id = R.id.id_scroll_tv_bulletin;
      ScrollTextView idScrollTvBulletin = (ScrollTextView) ViewBindings.findChildViewById(rootView, id);
      if (idScrollTvBulletin == null) {
        break missingId;
      }

      id = R.id.iv_group_bulletin_badge;
      TextView ivGroupBulletinBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroupBulletinBadge == null) {
        break missingId;
      }

      return new ViewGroupBulletinScrollBinding((LinearLayout) rootView, idIvCloseGroupBulletin,
          idIvGroupBulletinLaba, idScrollTvBulletin, ivGroupBulletinBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
