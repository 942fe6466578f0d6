/*
 * Binds a RelativeLayout root containing an inner RelativeLayout and an EmojiconTextView. Both
 * inflate overloads produce a root view and pass it to bind. bind is the only path to the private
 * constructor, so every field is non-null or bind throws.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * A view binding class for the layout file fragment_archive_txt_detail.xml
 *
 */
public final class FragmentArchiveTxtDetailBinding implements ViewBinding {
 @NonNull private final RelativeLayout rootView;

 @NonNull public final RelativeLayout archiveTxtLayout;

 @NonNull public final EmojiconTextView ivContent;

 @NonNull
 public static FragmentArchiveTxtDetailBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentArchiveTxtDetailBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // false keeps inflate returning the new root rather than the parent, which bind needs.
     // Attaching happens afterwards when requested and then needs a non-null parent.
     View root = inflater.inflate(R.layout.fragment_archive_txt_detail, parent, false);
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

 private FragmentArchiveTxtDetailBinding(@NonNull RelativeLayout rootView,
         @NonNull RelativeLayout archiveTxtLayout, @NonNull EmojiconTextView ivContent) {
     this.rootView = rootView;
     this.archiveTxtLayout = archiveTxtLayout;
     this.ivContent = ivContent;
 }

 @NonNull
 public static FragmentArchiveTxtDetailBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Lookups run archive_txt_layout, then iv_content. When both are absent, only
       // archive_txt_layout is reported, because the first break ends the block.
       id = R.id.archive_txt_layout;
       RelativeLayout archiveTxtLayout = ViewBindings.findChildViewById(rootView, id);
       if (archiveTxtLayout == null) {
         break missingId;
       }

       id = R.id.iv_content;
       // The generic result is assigned straight to EmojiconTextView. A view with this id but of
       // another class therefore fails with ClassCastException here instead of taking the break
       // path.
       EmojiconTextView ivContent = ViewBindings.findChildViewById(rootView, id);
       if (ivContent == null) {
         break missingId;
       }

       return new FragmentArchiveTxtDetailBinding((RelativeLayout) rootView, archiveTxtLayout,
           ivContent);
     }
     // Reached only after a break; id still holds the id whose lookup returned null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
