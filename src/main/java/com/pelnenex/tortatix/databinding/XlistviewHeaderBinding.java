/*
 * Binds the list header layout: a LinearLayout root holding eight views, each kept in a final
 * field. These are an arrow ImageView, content and text containers, a hint TextView and a time
 * TextView, two ProgressBars and a time row LinearLayout. The inflate overloads create the layout
 * and pass its root to bind. bind looks up the eight ids one after another and returns a binding
 * only when all of them exist; otherwise it throws an exception naming the first missing id.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class XlistviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xlistviewHeaderArrow;

  @NonNull
  public final RelativeLayout xlistviewHeaderContent;

  @NonNull
  public final TextView xlistviewHeaderHintTextview;

  @NonNull
  public final ProgressBar xlistviewHeaderProgressbar;

  /**
   * A second ProgressBar, separate from xlistviewHeaderProgressbar; bind requires both ids to be
   * present in the layout.
   */
  @NonNull
  public final ProgressBar xlistviewHeaderProgressbarCenter;

  @NonNull
  public final LinearLayout xlistviewHeaderText;

  @NonNull
  public final TextView xlistviewHeaderTime;

  @NonNull
  public final LinearLayout xlistviewLayoutHeaderTime;

  private XlistviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView xlistviewHeaderArrow, @NonNull RelativeLayout xlistviewHeaderContent,
      @NonNull TextView xlistviewHeaderHintTextview,
      @NonNull ProgressBar xlistviewHeaderProgressbar,
      @NonNull ProgressBar xlistviewHeaderProgressbarCenter,
      @NonNull LinearLayout xlistviewHeaderText, @NonNull TextView xlistviewHeaderTime,
      @NonNull LinearLayout xlistviewLayoutHeaderTime) {
    this.rootView = rootView;
    this.xlistviewHeaderArrow = xlistviewHeaderArrow;
    this.xlistviewHeaderContent = xlistviewHeaderContent;
    this.xlistviewHeaderHintTextview = xlistviewHeaderHintTextview;
    this.xlistviewHeaderProgressbar = xlistviewHeaderProgressbar;
    this.xlistviewHeaderProgressbarCenter = xlistviewHeaderProgressbarCenter;
    this.xlistviewHeaderText = xlistviewHeaderText;
    this.xlistviewHeaderTime = xlistviewHeaderTime;
    this.xlistviewLayoutHeaderTime = xlistviewLayoutHeaderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlistviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlistviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach false, so layout params come from the parent while
    // adding the view stays under the attachToParent flag below; that flag being true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.xlistview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlistviewHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in field order, and a null result breaks out with id still set; for example,
    // if only xlistview_header_time were missing, the six earlier lookups succeed, the time row
    // lookup is skipped, and the exception names xlistview_header_time.
    missingId: {
      id = R.id.xlistview_header_arrow;
      ImageView xlistviewHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewHeaderArrow == null) {
        break missingId;
      }

      id = R.id.xlistview_header_content;
      RelativeLayout xlistviewHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewHeaderContent == null) {
        break missingId;
      }

      id = R.id.xlistview_header_hint_textview;
      TextView xlistviewHeaderHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewHeaderHintTextview == null) {
        break missingId;
      }

      id = R.id.xlistview_header_progressbar;
      ProgressBar xlistviewHeaderProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewHeaderProgressbar == null) {
        break missingId;
      }

      id = R.id.xlistview_header_progressbar_center;
      ProgressBar xlistviewHeaderProgressbarCenter = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewHeaderProgressbarCenter == null) {
        break missingId;
      }

      id = R.id.xlistview_header_text;
      LinearLayout xlistviewHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewHeaderText == null) {
        break missingId;
      }

      id = R.id.xlistview_header_time;
      TextView xlistviewHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewHeaderTime == null) {
        break missingId;
      }

      id = R.id.xlistview_layout_header_time;
      LinearLayout xlistviewLayoutHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewLayoutHeaderTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout itself; any other root type fails this cast with a
      // ClassCastException.
      return new XlistviewHeaderBinding((LinearLayout) rootView, xlistviewHeaderArrow,
          xlistviewHeaderContent, xlistviewHeaderHintTextview, xlistviewHeaderProgressbar,
          xlistviewHeaderProgressbarCenter, xlistviewHeaderText, xlistviewHeaderTime,
          xlistviewLayoutHeaderTime);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends with id/ and
    // the layout's id name, e.g. id/xlistview_header_arrow when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
