/*
 * Binds a RelativeLayout root holding a PhotoView and a TextView named fullscreeClose. Inflation
 * goes through bind, which resolves the two children in a fixed order. It stops at the first one
 * that is absent and raises a NullPointerException with that view's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file fragment_archive_img_detail.xml
 *
 */
public final class FragmentArchiveImgDetailBinding implements ViewBinding {
 @NonNull private final RelativeLayout rootView;

 @NonNull public final PhotoView archiveDetailImg;

 @NonNull public final TextView fullscreeClose;

 @NonNull
 public static FragmentArchiveImgDetailBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentArchiveImgDetailBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // attachToParent is always false here, so the inflater returns the new root rather than the
     // parent, and the root is what bind needs. Adding it to the parent by hand afterwards still
     // gives an attached root.
     View root = inflater.inflate(R.layout.fragment_archive_img_detail, parent, false);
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

 private FragmentArchiveImgDetailBinding(@NonNull RelativeLayout rootView,
         @NonNull PhotoView archiveDetailImg, @NonNull TextView fullscreeClose) {
     this.rootView = rootView;
     this.archiveDetailImg = archiveDetailImg;
     this.fullscreeClose = fullscreeClose;
 }

 @NonNull
 public static FragmentArchiveImgDetailBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.archive_detail_img;
       PhotoView archiveDetailImg = ViewBindings.findChildViewById(rootView, id);
       if (archiveDetailImg == null) {
         break missingId;
       }

       // Reassigning id before each lookup keeps the error name correct. If archive_detail_img is
       // found but fullscree_close is not, id now holds R.id.fullscree_close, so the message ends
       // with that resource's name.
       id = R.id.fullscree_close;
       TextView fullscreeClose = ViewBindings.findChildViewById(rootView, id);
       if (fullscreeClose == null) {
         break missingId;
       }

       return new FragmentArchiveImgDetailBinding((RelativeLayout) rootView, archiveDetailImg,
           fullscreeClose);
     }
     // Reached only through a break; getResourceName turns the numeric id back into its full
     // package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
