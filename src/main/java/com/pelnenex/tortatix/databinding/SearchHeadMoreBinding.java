/*
 * Holds typed references to the views of the search_head_more layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and delegate to bind, which must find
 * four children by id before the private constructor is called. bind can also wrap a view inflated
 * elsewhere. No public field aliases the root, so the root is reachable only through getRoot.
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

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class SearchHeadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiconTextView ivSearchContent;

  @NonNull
  public final ImageView ivSearchMore;

  @NonNull
  public final TextView ivSearchMoreTip;

  @NonNull
  public final RelativeLayout layoutSearchMore;

  private SearchHeadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiconTextView ivSearchContent, @NonNull ImageView ivSearchMore,
      @NonNull TextView ivSearchMoreTip, @NonNull RelativeLayout layoutSearchMore) {
    this.rootView = rootView;
    this.ivSearchContent = ivSearchContent;
    this.ivSearchMore = ivSearchMore;
    this.ivSearchMoreTip = ivSearchMoreTip;
    this.layoutSearchMore = layoutSearchMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still lends its layout params,
    // and the add below happens only on request, which then needs parent non-null.
    View root = inflater.inflate(R.layout.search_head_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeadMoreBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if several children are missing, only the first one in this
      // order is reported.
      id = R.id.iv_search_content;
      EmojiconTextView ivSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_search_more;
      ImageView ivSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMore == null) {
        break missingId;
      }

      id = R.id.iv_search_more_tip;
      TextView ivSearchMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMoreTip == null) {
        break missingId;
      }

      id = R.id.layout_search_more;
      RelativeLayout layoutSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchMore == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // LinearLayout fails with ClassCastException here rather than earlier.
      return new SearchHeadMoreBinding((LinearLayout) rootView, ivSearchContent, ivSearchMore,
          ivSearchMoreTip, layoutSearchMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
