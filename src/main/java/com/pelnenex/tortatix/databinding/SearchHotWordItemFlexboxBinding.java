/*
 * Binds the search_hot_word_item_flexbox layout, whose root TextView is itself the only bound
 * view. The inflate overloads inflate the layout and call bind, which casts the root. No child
 * lookup happens, so nothing can be reported missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

public final class SearchHotWordItemFlexboxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private SearchHotWordItemFlexboxBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotWordItemFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotWordItemFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_hot_word_item_flexbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotWordItemFlexboxBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for a missing-child path. A null root fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvContent and rootView end up as the same TextView. A root of another type throws
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new SearchHotWordItemFlexboxBinding((TextView) rootView, textView);
  }
}
