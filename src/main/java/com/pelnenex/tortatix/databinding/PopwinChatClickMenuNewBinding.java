/*
 * Binds the popwin_chat_click_menu_new layout, whose root must be a LinearLayout, to its single
 * RecyclerView child id_rlv_chat_msg_menu. Both inflate methods create the tree and defer to bind,
 * which throws rather than return a binding without that list.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopwinChatClickMenuNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idRlvChatMsgMenu;

  private PopwinChatClickMenuNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idRlvChatMsgMenu) {
    this.rootView = rootView;
    this.idRlvChatMsgMenu = idRlvChatMsgMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinChatClickMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinChatClickMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because an attaching inflate would return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.popwin_chat_click_menu_new, parent, false);
    // Needs a non-null parent when true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinChatClickMenuNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // With only one lookup, id always equals id_rlv_chat_msg_menu whenever the error path runs.
      id = R.id.id_rlv_chat_msg_menu;
      RecyclerView idRlvChatMsgMenu = ViewBindings.findChildViewById(rootView, id);
      if (idRlvChatMsgMenu == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new PopwinChatClickMenuNewBinding((LinearLayout) rootView, idRlvChatMsgMenu);
    }
    // Gives the id's package:type/entry name so the exception text identifies the missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
