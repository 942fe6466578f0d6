/*
 * Binds the unread-count bar. inflate builds R.layout.view_chatroom_unread_num_bar, and bind looks
 * up its one required TextView, idTvUnreadNum. It then returns a binding that holds that view with
 * the RelativeLayout root, or throws if the view is absent.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class ViewChatroomUnreadNumBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idTvUnreadNum;

  private ViewChatroomUnreadNumBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idTvUnreadNum) {
    this.rootView = rootView;
    this.idTvUnreadNum = idTvUnreadNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatroomUnreadNumBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatroomUnreadNumBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chatroom_unread_num_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatroomUnreadNumBarBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return, and id still holds R.id.id_tv_unread_num for
    // the message.
    missingId: {
      id = R.id.id_tv_unread_num;
      TextView idTvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (idTvUnreadNum == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ViewChatroomUnreadNumBarBinding((RelativeLayout) rootView, idTvUnreadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
