/*
 * Binds the include_chatroom_msg_date layout by inflating it straight into a caller-supplied
 * parent and then finding tv_date inside that parent. The parent becomes the binding's root, and
 * this class offers no detached inflate overload.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class IncludeChatroomMsgDateBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given; the type is plain View
   * for that reason.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDate;

  private IncludeChatroomMsgDateBinding(@NonNull View rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatroomMsgDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it during inflation and then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // kept and bind searches parent itself.
    inflater.inflate(R.layout.include_chatroom_msg_date, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeChatroomMsgDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new IncludeChatroomMsgDateBinding(rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
