/*
 * Wraps the page_clean_chat_file_list layout: a time-select row, an empty-state text, a
 * RecyclerView list and select-all and delete texts, under a LinearLayout root. Callers reach it
 * through inflate, which builds the layout and then calls bind, or through bind on an existing
 * tree. bind requires all six ids before it calls the private constructor, so every public field
 * of a returned binding is non-null. Each field reflects the view that bind found and is not
 * updated if the tree changes later.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageCleanChatFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the view under this id must be one. Any other class makes the
   * assignment in bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RelativeLayout idLlChatFileTimeSelect;

  /**
   * Typed as TextView even though its id reads like a list id. The layout must hold a TextView
   * under this id, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView idRvChatFileManageNoData;

  @NonNull
  public final RecyclerView idRvChatRoomList;

  @NonNull
  public final TextView idTvChatFileTimeSelect;

  @NonNull
  public final TextView idTvChatRoomSelectAll;

  @NonNull
  public final TextView idTvChatRoomTypeDelete;

  /**
   * Private, and fed only by bind after every lookup has returned non-null.
   */
  private PageCleanChatFileListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idLlChatFileTimeSelect, @NonNull TextView idRvChatFileManageNoData,
      @NonNull RecyclerView idRvChatRoomList, @NonNull TextView idTvChatFileTimeSelect,
      @NonNull TextView idTvChatRoomSelectAll, @NonNull TextView idTvChatRoomTypeDelete) {
    this.rootView = rootView;
    this.idLlChatFileTimeSelect = idLlChatFileTimeSelect;
    this.idRvChatFileManageNoData = idRvChatFileManageNoData;
    this.idRvChatRoomList = idRvChatRoomList;
    this.idTvChatFileTimeSelect = idTvChatFileTimeSelect;
    this.idTvChatRoomSelectAll = idTvChatRoomSelectAll;
    this.idTvChatRoomTypeDelete = idTvChatRoomTypeDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCleanChatFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCleanChatFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the LinearLayout root comes back, then attaches it by hand
    // when asked. This way the binding always wraps the layout root, whichever way attachToParent
    // is set.
    View root = inflater.inflate(R.layout.page_clean_chat_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCleanChatFileListBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // Each step first stores the id it is about to look up, so a break leaves id naming the failed
    // view. For example, a missing id_rv_chat_room_list stops the block after two successful
    // lookups, and the last three are never tried.
    missingId: {
      id = R.id.id_ll_chat_file_time_select;
      RelativeLayout idLlChatFileTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (idLlChatFileTimeSelect == null) {
        break missingId;
      }

      id = R.id.id_rv_chat_file_manage_no_data;
      TextView idRvChatFileManageNoData = ViewBindings.findChildViewById(rootView, id);
      if (idRvChatFileManageNoData == null) {
        break missingId;
      }

      id = R.id.id_rv_chat_room_list;
      // Found only as a view; no adapter or layout manager is set here, so the caller must attach
      // both before the list shows anything.
      RecyclerView idRvChatRoomList = ViewBindings.findChildViewById(rootView, id);
      if (idRvChatRoomList == null) {
        break missingId;
      }

      id = R.id.id_tv_chat_file_time_select;
      TextView idTvChatFileTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (idTvChatFileTimeSelect == null) {
        break missingId;
      }

      id = R.id.id_tv_chat_room_select_all;
      TextView idTvChatRoomSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (idTvChatRoomSelectAll == null) {
        break missingId;
      }

      id = R.id.id_tv_chat_room_type_delete;
      TextView idTvChatRoomTypeDelete = ViewBindings.findChildViewById(rootView, id);
      if (idTvChatRoomTypeDelete == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast to LinearLayout fails with
      // ClassCastException for a differently typed root.
      return new PageCleanChatFileListBinding((LinearLayout) rootView, idLlChatFileTimeSelect,
          idRvChatFileManageNoData, idRvChatRoomList, idTvChatFileTimeSelect, idTvChatRoomSelectAll,
          idTvChatRoomTypeDelete);
    }
    // getResourceName gives the full package:type/name string, and it is appended to a fixed
    // prefix to make the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
