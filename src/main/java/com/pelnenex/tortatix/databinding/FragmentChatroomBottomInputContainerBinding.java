/*
 * Binds a LinearLayout root holding a FrameLayout and three ViewStub placeholders. The inflate
 * overloads build the tree and pass the root to bind, which resolves the four children in order
 * and raises a NullPointerException naming the first absent id. The stub fields are captured at
 * bind time, so they refer to the stubs themselves, not to any layout the stubs later inflate.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file fragment_chatroom_bottom_input_container.xml
 *
 */
public final class FragmentChatroomBottomInputContainerBinding implements ViewBinding {
 @NonNull private final LinearLayout rootView;

 @NonNull public final FrameLayout flBottomInputBar;

 /**
  * Once inflated, a ViewStub removes itself from its parent and is replaced by the inflated view.
  * This field keeps pointing at the detached stub afterwards.
  */
 @NonNull public final ViewStub singleBottomInputBar;

 @NonNull public final ViewStub singleBottomSelectModeInputBar;

 @NonNull public final ViewStub viewStubBottomFunctionPanel;

 @NonNull
 public static FragmentChatroomBottomInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with no parent and no attachment.
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentChatroomBottomInputContainerBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // The inflater returns the new root because attaching is deferred. Passing true for
     // attachToParent then needs a non-null parent.
     View root = inflater.inflate(R.layout.fragment_chatroom_bottom_input_container, parent, false);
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

 private FragmentChatroomBottomInputContainerBinding(@NonNull LinearLayout rootView,
         @NonNull FrameLayout flBottomInputBar, @NonNull ViewStub singleBottomInputBar,
         @NonNull ViewStub singleBottomSelectModeInputBar,
         @NonNull ViewStub viewStubBottomFunctionPanel) {
     this.rootView = rootView;
     this.flBottomInputBar = flBottomInputBar;
     this.singleBottomInputBar = singleBottomInputBar;
     this.singleBottomSelectModeInputBar = singleBottomSelectModeInputBar;
     this.viewStubBottomFunctionPanel = viewStubBottomFunctionPanel;
 }

 @NonNull
 public static FragmentChatroomBottomInputContainerBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.fl_bottom_input_bar;
       FrameLayout flBottomInputBar = ViewBindings.findChildViewById(rootView, id);
       if (flBottomInputBar == null) {
         break missingId;
       }

       // Found only while the stub is still in the tree. On a root whose stub was already
       // inflated, this check breaks unless another view carries the same id.
       id = R.id.single_bottom_input_bar;
       ViewStub singleBottomInputBar = ViewBindings.findChildViewById(rootView, id);
       if (singleBottomInputBar == null) {
         break missingId;
       }

       id = R.id.single_bottom_select_mode_input_bar;
       ViewStub singleBottomSelectModeInputBar = ViewBindings.findChildViewById(rootView, id);
       if (singleBottomSelectModeInputBar == null) {
         break missingId;
       }

       id = R.id.view_stub_bottom_function_panel;
       ViewStub viewStubBottomFunctionPanel = ViewBindings.findChildViewById(rootView, id);
       if (viewStubBottomFunctionPanel == null) {
         break missingId;
       }

       // The arguments must follow the constructor's parameter order. Swapping two ViewStub
       // arguments would still compile, because they share a type.
       return new FragmentChatroomBottomInputContainerBinding((LinearLayout) rootView,
           flBottomInputBar, singleBottomInputBar, singleBottomSelectModeInputBar,
           viewStubBottomFunctionPanel);
     }
     // Reached only through a break, with id holding the frame or stub id whose lookup returned
     // null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
