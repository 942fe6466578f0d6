/*
 * Binds a layout whose root is an InterceptLinearLayout containing an AudioRecorderButton. bind
 * looks up only the button. ilRecordVoice is not searched for: it is the root itself, so getRoot()
 * and ilRecordVoice return the same object.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.InterceptLinearLayout;
import com.pelnenex.tortatix.view.recordAndPlay.AudioRecorderButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file fragment_chatroom_recorder.xml
 *
 */
public final class FragmentChatroomRecorderBinding implements ViewBinding {
 @NonNull private final InterceptLinearLayout rootView;

 @NonNull public final AudioRecorderButton abRecord;

 /**
  * Same instance as rootView, taken from the cast root in bind.
  */
 @NonNull public final InterceptLinearLayout ilRecordVoice;

 @NonNull
 public static FragmentChatroomRecorderBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
 }

 @NonNull
 public static FragmentChatroomRecorderBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent,
         boolean attachToParent) {
     // Detached inflation returns the root itself. addView below attaches it when asked and needs
     // a non-null parent.
     View root = inflater.inflate(R.layout.fragment_chatroom_recorder, parent, false);
     if (attachToParent) {
         parent.addView(root);
     }
     return bind(root);
 }

 @Override
 @NonNull
 public InterceptLinearLayout getRoot() {
     return rootView;
 }

 private FragmentChatroomRecorderBinding(@NonNull InterceptLinearLayout rootView,
         @NonNull AudioRecorderButton abRecord,
         @NonNull InterceptLinearLayout ilRecordVoice) {
     this.rootView = rootView;
     this.abRecord = abRecord;
     this.ilRecordVoice = ilRecordVoice;
 }

 @NonNull
 public static FragmentChatroomRecorderBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.ab_record;
       // This is the only child lookup, so a missing ab_record is the one case that reaches the
       // exception below.
       AudioRecorderButton abRecord = ViewBindings.findChildViewById(rootView, id);
       if (abRecord == null) {
         break missingId;
       }

       // Throws ClassCastException if the root is not an InterceptLinearLayout. The single cast
       // value is passed twice to the constructor.
       InterceptLinearLayout view = (InterceptLinearLayout) rootView;

       return new FragmentChatroomRecorderBinding(view, abRecord, view);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
