/*
 * Inflates or wraps the archive-history detail layout and exposes its RelativeLayout root plus a
 * single RecyclerView. Both inflate overloads funnel into bind, which looks the RecyclerView up by
 * id and fails fast with a NullPointerException naming the missing resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file fragment_archive_history_detail.xml
 *
 */
public final class FragmentArchiveHistoryDetailBinding implements ViewBinding {
 @NonNull private final RelativeLayout rootView;

 @NonNull public final RecyclerView rvArchiveRecyclerView;

 @NonNull
 public static FragmentArchiveHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root gets no layout params from a container and is never attached.
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentArchiveHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // The parent goes to the inflater only so the root's layout params can be generated from it.
     // Attaching is done separately below, so passing true for attachToParent needs a non-null
     // parent.
     View root = inflater.inflate(R.layout.fragment_archive_history_detail, parent, false);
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

 private FragmentArchiveHistoryDetailBinding(@NonNull RelativeLayout rootView,
         @NonNull RecyclerView rvArchiveRecyclerView) {
     this.rootView = rootView;
     this.rvArchiveRecyclerView = rvArchiveRecyclerView;
 }

 @NonNull
 public static FragmentArchiveHistoryDetailBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // id is set before the lookup so that, after a break, it still names the view that was not
       // found.
       id = R.id.rv_archive_recyclerView;
       RecyclerView rvArchiveRecyclerView = ViewBindings.findChildViewById(rootView, id);
       if (rvArchiveRecyclerView == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the given root is not a RelativeLayout.
       return new FragmentArchiveHistoryDetailBinding((RelativeLayout) rootView,
           rvArchiveRecyclerView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
