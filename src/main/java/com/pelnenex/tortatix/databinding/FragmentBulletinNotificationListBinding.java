/*
 * Binds a FrameLayout root with an empty-state FrameLayout and an EmptyRecyclerView underneath.
 * All construction funnels through bind, which checks layout_empty_view before recycler_view. It
 * throws a NullPointerException with the resource name of the first missing one, so both fields
 * are non-null on any returned binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.EmptyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file fragment_bulletin_notification_list.xml
 *
 */
public final class FragmentBulletinNotificationListBinding implements ViewBinding {
 @NonNull private final FrameLayout rootView;

 @NonNull public final FrameLayout layoutEmptyView;

 @NonNull public final EmptyRecyclerView recyclerView;

 @NonNull
 public static FragmentBulletinNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with a null parent and attachToParent set to false.
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentBulletinNotificationListBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // Passing parent lets the root's layout params be generated from it. Passing true for
     // attachToParent also requires a non-null parent for the addView below.
     View root = inflater.inflate(R.layout.fragment_bulletin_notification_list, parent, false);
     if (attachToParent) {
         parent.addView(root);
     }
     return bind(root);
 }

 @Override
 @NonNull
 public FrameLayout getRoot() {
     return rootView;
 }

 private FragmentBulletinNotificationListBinding(@NonNull FrameLayout rootView,
         @NonNull FrameLayout layoutEmptyView, @NonNull EmptyRecyclerView recyclerView) {
     this.rootView = rootView;
     this.layoutEmptyView = layoutEmptyView;
     this.recyclerView = recyclerView;
 }

 @NonNull
 public static FragmentBulletinNotificationListBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Example: if layout_empty_view is present but recycler_view is absent, the first check
       // passes. id is then reassigned to R.id.recycler_view, the second check breaks, and the
       // error names recycler_view.
       id = R.id.layout_empty_view;
       FrameLayout layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
       if (layoutEmptyView == null) {
         break missingId;
       }

       id = R.id.recycler_view;
       EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // A root that is not a FrameLayout fails this cast with ClassCastException.
       return new FragmentBulletinNotificationListBinding((FrameLayout) rootView, layoutEmptyView,
           recyclerView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
