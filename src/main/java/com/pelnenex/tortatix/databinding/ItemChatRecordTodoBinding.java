/*
 * Gives typed access to the views of item_chat_record_todo: the shared header, a content
 * container, three detail texts with a divider between them, and content and title texts. bind
 * walks eight ids in a fixed order, starting with the header binding. Only when every one is found
 * does it build the holder, and otherwise it throws with the resource name of the first one
 * absent. Every field is final and non-null after a successful bind.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemChatRecordTodoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemChatRecordsBaseBinding baseLayout;

  /**
   * This is the LinearLayout found under id_ll_todo_content, and the detail texts below are looked
   * up from the item root, not through it.
   */
  public final LinearLayout idLlTodoContent;

  public final TextView idTvVelvaLiaPartner;

  public final TextView idTvVelvaLiaPlace;

  /**
   * This is a plain View, not a TextView, so bind only requires that something with this id
   * exists, whatever its class.
   */
  public final View idTvVelvaLiaPlaceDivider;

  public final TextView idTvVelvaLiaTime;

  public final EmojiconTextView tvContent;

  public final TextView tvTitle;

  private ItemChatRecordTodoBinding(RelativeLayout rootView,
      ItemChatRecordsBaseBinding baseLayout, LinearLayout idLlTodoContent,
      TextView idTvVelvaLiaPartner, TextView idTvVelvaLiaPlace,
      View idTvVelvaLiaPlaceDivider, TextView idTvVelvaLiaTime,
      EmojiconTextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.idLlTodoContent = idLlTodoContent;
    this.idTvVelvaLiaPartner = idTvVelvaLiaPartner;
    this.idTvVelvaLiaPlace = idTvVelvaLiaPlace;
    this.idTvVelvaLiaPlaceDivider = idTvVelvaLiaPlaceDivider;
    this.idTvVelvaLiaTime = idTvVelvaLiaTime;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatRecordTodoBinding inflate(LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied, and the caller must
    // attach the returned view itself.
    return inflate(inflater, null, false);
  }

  public static ItemChatRecordTodoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRecordTodoBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      View baseLayout;
      id = R.id.base_layout;
      baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }
      ItemChatRecordsBaseBinding binding_baseLayout = ItemChatRecordsBaseBinding.bind(baseLayout);

      // id_ll_todo_content is checked right after the header, so a layout missing both reports the
      // header id, not this one.
      id = R.id.id_ll_todo_content;
      LinearLayout idLlTodoContent = ViewBindings.findChildViewById(rootView, id);
      if (idLlTodoContent == null) {
        break missingId;
      }

      // The next four fields are named idTvVelvaLia while their ids use id_tv_todo_flow. Search by
      // the id names below when tracing them into the layout.
      id = R.id.id_tv_todo_flow_partner;
      TextView idTvVelvaLiaPartner = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaPartner == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_place;
      TextView idTvVelvaLiaPlace = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaPlace == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_place_divider;
      View idTvVelvaLiaPlaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaPlaceDivider == null) {
        break missingId;
      }

      id = R.id.id_tv_todo_flow_time;
      TextView idTvVelvaLiaTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvVelvaLiaTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tvTitle is a plain TextView here, unlike the EmojiconTextView bound to the same tv_title
      // id in the history item's binding.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new ItemChatRecordTodoBinding((RelativeLayout) rootView, binding_baseLayout,
          idLlTodoContent, idTvVelvaLiaPartner, idTvVelvaLiaPlace, idTvVelvaLiaPlaceDivider,
          idTvVelvaLiaTime, tvContent, tvTitle);
    }
    // id is the last one assigned before the break. If tv_title alone is absent, for example, the
    // message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
