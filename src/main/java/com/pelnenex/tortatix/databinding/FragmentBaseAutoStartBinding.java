/*
 * Wraps a layout whose root is itself the only exposed view: rootView and scrollview refer to the
 * same ScrollView. bind does no id lookup, only a null check and a cast.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file fragment_base_auto_start.xml
 *
 */
public final class FragmentBaseAutoStartBinding implements ViewBinding {
 @NonNull private final ScrollView rootView;

 @NonNull public final ScrollView scrollview;

 @NonNull
 public static FragmentBaseAutoStartBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and no attachment.
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentBaseAutoStartBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // The root is inflated detached and, when requested, added to the parent afterwards, which
     // must then be non-null.
     View root = inflater.inflate(R.layout.fragment_base_auto_start, parent, false);
     if (attachToParent) {
         parent.addView(root);
     }
     return bind(root);
 }

 @Override
 @NonNull
 public ScrollView getRoot() {
     return rootView;
 }

 private FragmentBaseAutoStartBinding(@NonNull ScrollView rootView,
         @NonNull ScrollView scrollview) {
     this.rootView = rootView;
     this.scrollview = scrollview;
 }

 @NonNull
 public static FragmentBaseAutoStartBinding bind(@NonNull View rootView) {
     // This explicit check stands in for the child lookup other bindings use to fail early; the
     // message is just "rootView".
     if (rootView == null) {
         throw new NullPointerException("rootView");
     }

     // Same object as the root; a root that is not a ScrollView throws ClassCastException here.
     ScrollView scrollview = (ScrollView) rootView;
     return new FragmentBaseAutoStartBinding((ScrollView) rootView, scrollview);
   }
}
