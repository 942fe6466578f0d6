/*
 * Gives typed access to the views of the page_search_attachment_list layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up ten child ids in a fixed
 * order and hands the found views, with the root, to the private constructor. bind is the
 * constructor's only caller, so a binding exists only when all ten views were found and no public
 * field is null. If any id is absent, bind throws a NullPointerException naming the first missing
 * one instead of returning a partial binding.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSearchAttachmentListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot; its LinearLayout type
   * matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAddMember;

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

  @NonNull
  public final View idViewChatFileDivider1;

  @NonNull
  public final LinearLayout llSearchMsgTypeSelectAll;

  @NonNull
  public final LinearLayout llTvSearchMsgTypeDelete;

  private PageSearchAttachmentListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAddMember, @NonNull RelativeLayout idLlChatFileFilterSelect,
      @NonNull RecyclerView idRvAttachmentMsgList, @NonNull TextView idTvChatFileSortTypeSelect,
      @NonNull TextView idTvChatFileTypeSelect, @NonNull TextView idTvSearchMsgTypeDelete,
      @NonNull TextView idTvSearchMsgTypeSelectAll, @NonNull View idViewChatFileDivider1,
      @NonNull LinearLayout llSearchMsgTypeSelectAll,
      @NonNull LinearLayout llTvSearchMsgTypeDelete) {
    // Only stores references; the null checks happen in bind before this runs, and that is what
    // backs the @NonNull annotations on every field.
    this.rootView = rootView;
    this.checkboxAddMember = checkboxAddMember;
    this.idLlChatFileFilterSelect = idLlChatFileFilterSelect;
    this.idRvAttachmentMsgList = idRvAttachmentMsgList;
    this.idTvChatFileSortTypeSelect = idTvChatFileSortTypeSelect;
    this.idTvChatFileTypeSelect = idTvChatFileTypeSelect;
    this.idTvSearchMsgTypeDelete = idTvSearchMsgTypeDelete;
    this.idTvSearchMsgTypeSelectAll = idTvSearchMsgTypeSelectAll;
    this.idViewChatFileDivider1 = idViewChatFileDivider1;
    this.llSearchMsgTypeSelectAll = llSearchMsgTypeSelectAll;
    this.llTvSearchMsgTypeDelete = llTvSearchMsgTypeDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and without layout
    // params taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent, if given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.page_search_attachment_list, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException. bind runs
    // after the add, so a missing view is reported only once root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchAttachmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every lookup that succeeds falls through to the return; the first null breaks out to the
    // throw with id still set to the failing id. For example, if checkbox_add_member is found but
    // id_ll_chat_file_filter_select is not, later ids are never looked up and the message names
    // the filter layout.
    missingId: {
      id = R.id.checkbox_add_member;
      CheckBox checkboxAddMember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddMember == null) {
        break missingId;
      }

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

      id = R.id.ll_search_msg_type_select_all;
      LinearLayout llSearchMsgTypeSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMsgTypeSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_tv_search_msg_type_delete;
      LinearLayout llTvSearchMsgTypeDelete = ViewBindings.findChildViewById(rootView, id);
      if (llTvSearchMsgTypeDelete == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here even though all ten ids were found.
      return new PageSearchAttachmentListBinding((LinearLayout) rootView, checkboxAddMember,
          idLlChatFileFilterSelect, idRvAttachmentMsgList, idTvChatFileSortTypeSelect,
          idTvChatFileTypeSelect, idTvSearchMsgTypeDelete, idTvSearchMsgTypeSelectAll,
          idViewChatFileDivider1, llSearchMsgTypeSelectAll, llTvSearchMsgTypeDelete);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
