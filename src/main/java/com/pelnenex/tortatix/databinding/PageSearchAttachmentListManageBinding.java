/*
 * Gives typed access to the views of the page_search_attachment_list_manage layout. inflate builds
 * the tree and passes its root to bind. bind checks seven child ids in a fixed order and only then
 * calls the private constructor, so every public field of a returned binding refers to a found
 * view. A missing id makes bind throw a NullPointerException that names the first id not found;
 * getRoot returns the LinearLayout root.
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

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSearchAttachmentListManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idLlChatFileFilterSelect;

  @NonNull
  public final RecyclerView idRvAttachmentMsgList;

  @NonNull
  public final TextView idTvChatFileSortTypeSelect;

  @NonNull
  public final TextView idTvChatFileTypeSelect;

  @NonNull
  public final TextView idTvSearchMsgTypeDelete;

  @NonNull
  public final TextView idTvSearchMsgTypeSelectAll;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View idViewChatFileDivider1;

  private PageSearchAttachmentListManageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idLlChatFileFilterSelect,
      @NonNull RecyclerView idRvAttachmentMsgList,
      @NonNull TextView idTvChatFileSortTypeSelect, @NonNull TextView idTvChatFileTypeSelect,
      @NonNull TextView idTvSearchMsgTypeDelete, @NonNull TextView idTvSearchMsgTypeSelectAll,
      @NonNull View idViewChatFileDivider1) {
    // Every field is final, so each binding keeps these exact references for its whole lifetime.
    this.rootView = rootView;
    this.idLlChatFileFilterSelect = idLlChatFileFilterSelect;
    this.idRvAttachmentMsgList = idRvAttachmentMsgList;
    this.idTvChatFileSortTypeSelect = idTvChatFileSortTypeSelect;
    this.idTvChatFileTypeSelect = idTvChatFileTypeSelect;
    this.idTvSearchMsgTypeDelete = idTvSearchMsgTypeDelete;
    this.idTvSearchMsgTypeSelectAll = idTvSearchMsgTypeSelectAll;
    this.idViewChatFileDivider1 = idViewChatFileDivider1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchAttachmentListManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and attachToParent false; the result is not
    // attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchAttachmentListManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout's root; with true the inflater
    // would return parent instead, and bind would search and cast the wrong tree.
    View root = inflater.inflate(R.layout.page_search_attachment_list_manage, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchAttachmentListManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if
    // id_rv_attachment_msg_list is absent, the one earlier check has passed, id holds that
    // RecyclerView's id, and the five later ids are never searched.
    missingId: {
      id = R.id.id_ll_chat_file_filter_select;
      RelativeLayout idLlChatFileFilterSelect = ViewBindings.findChildViewById(rootView, id);
      if (idLlChatFileFilterSelect == null) {
        break missingId;
      }

      id = R.id.id_rv_attachment_msg_list;
      RecyclerView idRvAttachmentMsgList = ViewBindings.findChildViewById(rootView, id);
      if (idRvAttachmentMsgList == null) {
        break missingId;
      }

      id = R.id.id_tv_chat_file_sort_type_select;
      TextView idTvChatFileSortTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (idTvChatFileSortTypeSelect == null) {
        break missingId;
      }

      id = R.id.id_tv_chat_file_type_select;
      TextView idTvChatFileTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (idTvChatFileTypeSelect == null) {
        break missingId;
      }

      id = R.id.id_tv_search_msg_type_delete;
      TextView idTvSearchMsgTypeDelete = ViewBindings.findChildViewById(rootView, id);
      if (idTvSearchMsgTypeDelete == null) {
        break missingId;
      }

      id = R.id.id_tv_search_msg_type_select_all;
      TextView idTvSearchMsgTypeSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (idTvSearchMsgTypeSelectAll == null) {
        break missingId;
      }

      id = R.id.id_view_chat_file_divider_1;
      View idViewChatFileDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (idViewChatFileDivider1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the LinearLayout cast fails with
      // ClassCastException if the layout root has another type.
      return new PageSearchAttachmentListManageBinding((LinearLayout) rootView,
          idLlChatFileFilterSelect, idRvAttachmentMsgList, idTvChatFileSortTypeSelect,
          idTvChatFileTypeSelect, idTvSearchMsgTypeDelete, idTvSearchMsgTypeSelectAll,
          idViewChatFileDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name from the line above, and no binding is
    // returned, so callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
