/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a view of its own. inflate adds the layout's views to the parent
 * and then binds the parent. bind looks up the checkbox and the row by id and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class IncludeAttachChatRecordBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was bound, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox idCheckAttachChatRecord;

  @NonNull
  public final LinearLayout idLlAttachChatRecord;

  private IncludeAttachChatRecordBinding(@NonNull View rootView,
      @NonNull CheckBox idCheckAttachChatRecord, @NonNull LinearLayout idLlAttachChatRecord) {
    this.rootView = rootView;
    this.idCheckAttachChatRecord = idCheckAttachChatRecord;
    this.idLlAttachChatRecord = idLlAttachChatRecord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail with the message "parent" before the inflater is called, because
    // the binding's root is the parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the parent, so binding the parent rather than
    // the returned view finds them. Each call adds another copy of the views to the same parent.
    inflater.inflate(R.layout.include_attach_chat_record, parent);
    return IncludeAttachChatRecordBinding.bind(parent);
  }

  @NonNull
  public static IncludeAttachChatRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.id_check_attach_chat_record;
      CheckBox idCheckAttachChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (idCheckAttachChatRecord == null) {
        break missingId;
      }

      id = R.id.id_ll_attach_chat_record;
      LinearLayout idLlAttachChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (idLlAttachChatRecord == null) {
        break missingId;
      }

      return new IncludeAttachChatRecordBinding(rootView, idCheckAttachChatRecord,
          idLlAttachChatRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
