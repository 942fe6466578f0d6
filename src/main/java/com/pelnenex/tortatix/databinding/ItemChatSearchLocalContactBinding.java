/*
 * Binds the R.layout.item_chat_search_local_contact row, whose root is a RelativeLayout, to typed
 * fields for its checkbox, AvatarImageView and two text views. inflate inflates the layout and
 * passes the root to bind. bind looks up each child by id and throws with the missing id's
 * resource name if any is absent. The root is reachable both through getRoot and through
 * llConstact.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;

public final class ItemChatSearchLocalContactBinding implements ViewBinding {
 @NonNull
 private final RelativeLayout rootView;

 @NonNull
 public final CheckBox checkboxAddMember;

 @NonNull
 public final AvatarImageView ivHead;

 /**
  * Same object as rootView: bind assigns the root itself rather than looking it up, so both
  * references affect one view.
  */
 @NonNull
 public final RelativeLayout llConstact;

 @NonNull
 public final TextView tvGroupGenre;

 @NonNull
 public final TextView tvLocalContactName;

 private ItemChatSearchLocalContactBinding(@NonNull RelativeLayout rootView,
     @NonNull CheckBox checkboxAddMember, @NonNull AvatarImageView ivHead,
     @NonNull RelativeLayout llConstact, @NonNull TextView tvGroupGenre,
     @NonNull TextView tvLocalContactName) {
   this.rootView = rootView;
   this.checkboxAddMember = checkboxAddMember;
   this.ivHead = ivHead;
   this.llConstact = llConstact;
   this.tvGroupGenre = tvGroupGenre;
   this.tvLocalContactName = tvLocalContactName;
 }

 @Override
 @NonNull
 public RelativeLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ItemChatSearchLocalContactBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ItemChatSearchLocalContactBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // attachToRoot is always false so the row root is returned; parent, when given, only supplies
   // LayoutParams, and it must be non-null if attachToParent is true.
   View root = inflater.inflate(R.layout.item_chat_search_local_contact, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ItemChatSearchLocalContactBinding bind(@NonNull View rootView) {
   // On a missing view, break out with its id so it can be reported below.
   int id;
   // Stops at the first absent child, in the order checkbox_add_member, iv_head, tv_group_genre,
   // tv_local_contact_name, leaving that child's id in id.
   missingId: {
     id = R.id.checkbox_add_member;
     CheckBox checkboxAddMember = ViewBindings.findChildViewById(rootView, id);
     if (checkboxAddMember == null) {
       break missingId;
     }

     id = R.id.iv_head;
     AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
     if (ivHead == null) {
       break missingId;
     }

     // No id lookup here, because findChildViewById searches only descendants and would not find
     // the root; the cast throws ClassCastException if the root is not a RelativeLayout.
     RelativeLayout llConstact = (RelativeLayout) rootView;

     id = R.id.tv_group_genre;
     TextView tvGroupGenre = ViewBindings.findChildViewById(rootView, id);
     if (tvGroupGenre == null) {
       break missingId;
     }

     id = R.id.tv_local_contact_name;
     TextView tvLocalContactName = ViewBindings.findChildViewById(rootView, id);
     if (tvLocalContactName == null) {
       break missingId;
     }

     return new ItemChatSearchLocalContactBinding((RelativeLayout) rootView, checkboxAddMember,
         ivHead, llConstact, tvGroupGenre, tvLocalContactName);
   }
   // For a missing iv_head, id equals R.id.iv_head and the message ends with its full resource
   // name, package:id/iv_head.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
