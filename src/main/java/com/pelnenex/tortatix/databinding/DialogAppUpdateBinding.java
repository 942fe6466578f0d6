/*
 * Binds the dialog_app_update layout, whose root is a RelativeLayout, to typed fields for a
 * positive button, a close image, a title icon, a content container, a button row and three text
 * views. inflate creates the views and calls bind. bind looks up all eight children by id in a
 * fixed order and builds the binding only when every one was found. Otherwise it throws a
 * NullPointerException naming the first id it could not resolve.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

/**
 * Immutable once built: all fields are final, and the private constructor is reached only from
 * bind after every lookup has succeeded.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView idIvClose;

  @NonNull
  public final ImageView idIvUpdateTitleIcon;

  @NonNull
  public final LinearLayout idLlContent;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Argument order must match the call in bind. The three TextView parameters in particular would
   * still compile if swapped.
   */
  private DialogAppUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPositive,
      @NonNull ImageView idIvClose, @NonNull ImageView idIvUpdateTitleIcon,
      @NonNull LinearLayout idLlContent, @NonNull LinearLayout llBtns, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.idIvClose = idIvClose;
    this.idIvUpdateTitleIcon = idIvUpdateTitleIcon;
    this.idLlContent = idLlContent;
    this.llBtns = llBtns;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false so that the returned view is the layout root. The
   * root is added to parent afterwards only if attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups stop at the first null. If both tv_title and tv_version were absent, only tv_title
    // would be reported, because it is checked first.
    missingId: {
      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.id_iv_close;
      ImageView idIvClose = ViewBindings.findChildViewById(rootView, id);
      if (idIvClose == null) {
        break missingId;
      }

      id = R.id.id_iv_update_title_icon;
      ImageView idIvUpdateTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIvUpdateTitleIcon == null) {
        break missingId;
      }

      // Looked up as a separate field even though its own children, such as tv_content, may also
      // be found by the searches that follow.
      id = R.id.id_ll_content;
      LinearLayout idLlContent = ViewBindings.findChildViewById(rootView, id);
      if (idLlContent == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views. The cast requires the root
      // to be a RelativeLayout.
      return new DialogAppUpdateBinding((RelativeLayout) rootView, btnPositive, idIvClose,
          idIvUpdateTitleIcon, idLlContent, llBtns, tvContent, tvTitle, tvVersion);
    }
    // id holds the last id tried, which is the one that failed. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
