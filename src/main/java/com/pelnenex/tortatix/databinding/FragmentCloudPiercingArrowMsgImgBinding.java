/*
 * Binds a RelativeLayout root holding a GifImageView and an ImageView. bind resolves iv_chat_img
 * and then iv_video_preview, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding class for the layout file fragment_cloud_piercing_arrow_msg_img.xml
 *
 */
public final class FragmentCloudPiercingArrowMsgImgBinding implements ViewBinding {
 @NonNull private final RelativeLayout rootView;

 @NonNull public final GifImageView ivChatImg;

 @NonNull public final ImageView ivVideoPreview;

 @NonNull
 public static FragmentCloudPiercingArrowMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, no layout params are derived and the root stays unattached.
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentCloudPiercingArrowMsgImgBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // Inflating detached keeps the return value the root rather than the parent. The following
     // addView attaches it on request and requires a non-null parent.
     View root = inflater.inflate(R.layout.fragment_cloud_piercing_arrow_msg_img, parent, false);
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

 private FragmentCloudPiercingArrowMsgImgBinding(@NonNull RelativeLayout rootView,
         @NonNull GifImageView ivChatImg, @NonNull ImageView ivVideoPreview) {
     this.rootView = rootView;
     this.ivChatImg = ivChatImg;
     this.ivVideoPreview = ivVideoPreview;
 }

 @NonNull
 public static FragmentCloudPiercingArrowMsgImgBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.iv_chat_img;
       // Assigned straight to GifImageView, so a view with this id but of another class throws
       // ClassCastException rather than taking the break path.
       GifImageView ivChatImg = ViewBindings.findChildViewById(rootView, id);
       if (ivChatImg == null) {
         break missingId;
       }

       id = R.id.iv_video_preview;
       // If iv_chat_img was found but this lookup returns null, id already equals
       // R.id.iv_video_preview, and the error names that resource.
       ImageView ivVideoPreview = ViewBindings.findChildViewById(rootView, id);
       if (ivVideoPreview == null) {
         break missingId;
       }

       return new FragmentCloudPiercingArrowMsgImgBinding((RelativeLayout) rootView, ivChatImg,
           ivVideoPreview);
     }
     // Reached only through a break; getResourceName converts the stored id into its
     // package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
