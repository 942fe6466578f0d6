/*
 * Binds a RelativeLayout root holding a FrameLayout container and a ScanTitleBar. inflate builds
 * the tree and hands the root to bind. bind finds both children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ScanTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file fragment_base_scan.xml
 *
 */
public final class FragmentBaseScanBinding implements ViewBinding {
 @NonNull private final RelativeLayout rootView;

 @NonNull public final FrameLayout layoutContainer;

 @NonNull public final ScanTitleBar scanTitleBar;

 @NonNull
 public static FragmentBaseScanBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root gets no layout params from a container and is not attached.
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentBaseScanBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // attach is false, so the inflater returns the root itself. The manual addView below does the
     // attaching and needs a non-null parent.
     View root = inflater.inflate(R.layout.fragment_base_scan, parent, false);
     if (attachToParent) {
         parent.addView(root);
     }
     return bind(root);
 }

 @Override
 @NonNull
 public RelativeLayout getRoot() {
     return rootView;
 }

 private FragmentBaseScanBinding(@NonNull RelativeLayout rootView,
         @NonNull FrameLayout layoutContainer, @NonNull ScanTitleBar scanTitleBar) {
     this.rootView = rootView;
     this.layoutContainer = layoutContainer;
     this.scanTitleBar = scanTitleBar;
 }

 @NonNull
 public static FragmentBaseScanBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.layout_container;
       // A null result means no descendant carries this id. The break then skips construction and
       // leaves id set to layout_container.
       FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutContainer == null) {
         break missingId;
       }

       id = R.id.scan_title_bar;
       // The result is cast to ScanTitleBar on assignment, so a view with this id but of another
       // class throws ClassCastException instead of breaking.
       ScanTitleBar scanTitleBar = ViewBindings.findChildViewById(rootView, id);
       if (scanTitleBar == null) {
         break missingId;
       }

       return new FragmentBaseScanBinding((RelativeLayout) rootView, layoutContainer, scanTitleBar);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
