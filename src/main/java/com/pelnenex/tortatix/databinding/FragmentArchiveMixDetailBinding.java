/*
 * Wraps a layout whose root is a ScrollView and exposes a LinearLayout and a TextView found
 * beneath it. bind performs the lookups in order and throws on the first missing id. The inflate
 * overloads only build the view tree and delegate to bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file fragment_archive_mix_detail.xml
 *
 */
public final class FragmentArchiveMixDetailBinding implements ViewBinding {
 @NonNull private final ScrollView rootView;

 @NonNull public final LinearLayout archiveLyMix;

 @NonNull public final TextView fullscreeClose;

 @NonNull
 public static FragmentArchiveMixDetailBinding inflate(@NonNull LayoutInflater inflater) {
     // Shortcut for a standalone root that has no parent layout params and is not attached.
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentArchiveMixDetailBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     View root = inflater.inflate(R.layout.fragment_archive_mix_detail, parent, false);
     if (attachToParent) {
         // Requires a non-null parent; addView appends the root as the parent's last child.
         parent.addView(root);
     }
     return bind(root);
 }

 @Override
 @NonNull
 public ScrollView getRoot() {
     return rootView;
 }

 private FragmentArchiveMixDetailBinding(@NonNull ScrollView rootView,
         @NonNull LinearLayout archiveLyMix, @NonNull TextView fullscreeClose) {
     this.rootView = rootView;
     this.archiveLyMix = archiveLyMix;
     this.fullscreeClose = fullscreeClose;
 }

 @NonNull
 public static FragmentArchiveMixDetailBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.archive_ly_mix;
       // The search covers the root's descendants, so the LinearLayout may sit at any depth under
       // the ScrollView.
       LinearLayout archiveLyMix = ViewBindings.findChildViewById(rootView, id);
       if (archiveLyMix == null) {
         break missingId;
       }

       id = R.id.fullscree_close;
       TextView fullscreeClose = ViewBindings.findChildViewById(rootView, id);
       if (fullscreeClose == null) {
         break missingId;
       }

       // The cast fails with ClassCastException if bind is handed a view that is not a ScrollView,
       // for instance a root from another layout.
       return new FragmentArchiveMixDetailBinding((ScrollView) rootView, archiveLyMix,
           fullscreeClose);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
