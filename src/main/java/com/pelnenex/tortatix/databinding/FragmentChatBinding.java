/*
 * Binds a LinearLayout root holding an app bar, an empty-notice layout with its text, a nested
 * platform-login block, a pull-to-refresh frame, a RecyclerView and a title bar. Both inflate
 * overloads produce a root and pass it to bind. bind looks up the seven children in declaration
 * order and throws a NullPointerException naming the first id it cannot find. The included block
 * is wrapped in its own ViewPlatformMsgCenterBinding, and callers reach its inner views through
 * that field.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.RegisterationTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * A view binding class for the layout file fragment_chat.xml
 *
 */
public final class FragmentChatBinding implements ViewBinding {
 @NonNull private final LinearLayout rootView;

 @NonNull public final AppBarLayout idAppbarLayout;

 @NonNull public final LinearLayout idLlChatEmptyNotice;

 @NonNull public final TextView idTvChatEmptyNotice;

 /**
  * Built by passing the view with id layout_pc_platform_login to
  * ViewPlatformMsgCenterBinding.bind.
  */
 @NonNull public final ViewPlatformMsgCenterBinding layoutPcPlatformLogin;

 @NonNull public final PtrClassicFrameLayout ptrFrame;

 @NonNull public final RecyclerView recyclerView;

 @NonNull public final RegisterationTitleBar registerationTitleBar;

 @NonNull
 public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // Inflated detached so that the inflater returns the LinearLayout root. Attaching, if asked
     // for, happens next and needs a non-null parent.
     View root = inflater.inflate(R.layout.fragment_chat, parent, false);
     if (attachToParent) {
         parent.addView(root);
     }
     return bind(root);
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
     return rootView;
 }

 private FragmentChatBinding(@NonNull LinearLayout rootView,
         @NonNull AppBarLayout idAppbarLayout, @NonNull LinearLayout idLlChatEmptyNotice,
         @NonNull TextView idTvChatEmptyNotice,
         @NonNull ViewPlatformMsgCenterBinding layoutPcPlatformLogin,
         @NonNull PtrClassicFrameLayout ptrFrame, @NonNull RecyclerView recyclerView,
         @NonNull RegisterationTitleBar registerationTitleBar) {
     this.rootView = rootView;
     this.idAppbarLayout = idAppbarLayout;
     this.idLlChatEmptyNotice = idLlChatEmptyNotice;
     this.idTvChatEmptyNotice = idTvChatEmptyNotice;
     this.layoutPcPlatformLogin = layoutPcPlatformLogin;
     this.ptrFrame = ptrFrame;
     this.recyclerView = recyclerView;
     this.registerationTitleBar = registerationTitleBar;
 }

 @NonNull
 public static FragmentChatBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Each lookup reassigns id first. For example, with the app bar and empty-notice layout
       // present but id_tv_chat_empty_notice absent, the third check breaks with id equal to
       // R.id.id_tv_chat_empty_notice, and that name appears in the exception.
       id = R.id.id_appbar_layout;
       AppBarLayout idAppbarLayout = ViewBindings.findChildViewById(rootView, id);
       if (idAppbarLayout == null) {
         break missingId;
       }

       id = R.id.id_ll_chat_empty_notice;
       LinearLayout idLlChatEmptyNotice = ViewBindings.findChildViewById(rootView, id);
       if (idLlChatEmptyNotice == null) {
         break missingId;
       }

       id = R.id.id_tv_chat_empty_notice;
       TextView idTvChatEmptyNotice = ViewBindings.findChildViewById(rootView, id);
       if (idTvChatEmptyNotice == null) {
         break missingId;
       }

       id = R.id.layout_pc_platform_login;
       // Looked up as a plain View because it is handed to the nested binding rather than stored
       // directly.
       View layoutPcPlatformLogin = ViewBindings.findChildViewById(rootView, id);
       if (layoutPcPlatformLogin == null) {
         break missingId;
       }
       // The nested bind runs before ptr_frame, recycler_view and registeration_title_bar are
       // checked, so any failure it raises comes ahead of theirs.
       ViewPlatformMsgCenterBinding binding_layoutPcPlatformLogin = ViewPlatformMsgCenterBinding.bind(layoutPcPlatformLogin);

       id = R.id.ptr_frame;
       PtrClassicFrameLayout ptrFrame = ViewBindings.findChildViewById(rootView, id);
       if (ptrFrame == null) {
         break missingId;
       }

       id = R.id.recycler_view;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.registeration_title_bar;
       // This is the last lookup; control reaches the constructor only when all seven children
       // have been found.
       RegisterationTitleBar registerationTitleBar = ViewBindings.findChildViewById(rootView, id);
       if (registerationTitleBar == null) {
         break missingId;
       }

       // The arguments must follow the private constructor's parameter order. The nested binding,
       // not the raw view, fills the layoutPcPlatformLogin slot.
       return new FragmentChatBinding((LinearLayout) rootView, idAppbarLayout,
           idLlChatEmptyNotice, idTvChatEmptyNotice, binding_layoutPcPlatformLogin, ptrFrame,
           recyclerView, registerationTitleBar);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
