/*
 * Wraps the view tree of the popwin_archive_click_menu layout, whose root must be a CardView, and
 * exposes nine of its descendants as final fields. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or hand an already inflated tree to bind
 * directly. bind finds every child before it builds the object, so a returned binding never holds
 * a null field, and a tree missing any of the nine ids makes it throw instead.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and each field is set once there
 * and points into the same tree that getRoot returns.
 */
public final class PopwinArchiveClickMenuBinding implements ViewBinding {
  /**
   * Kept as the CardView it was cast to in bind, so getRoot can return that narrower type instead
   * of the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idIvPopwinItemIconDelete;

  @NonNull
  public final ImageView idIvPopwinItemIconNote;

  @NonNull
  public final ImageView idIvPopwinItemIconTranspont;

  @NonNull
  public final LinearLayout idLlPopwinItemAsNote;

  @NonNull
  public final LinearLayout idLlPopwinItemDelete;

  @NonNull
  public final LinearLayout idLlPopwinItemTranspont;

  @NonNull
  public final TextView idTvPopwinItemNameDelete;

  @NonNull
  public final TextView idTvPopwinItemNameNote;

  @NonNull
  public final TextView idTvPopwinItemNameTranspont;

  private PopwinArchiveClickMenuBinding(@NonNull CardView rootView,
      @NonNull ImageView idIvPopwinItemIconDelete, @NonNull ImageView idIvPopwinItemIconNote,
      @NonNull ImageView idIvPopwinItemIconTranspont, @NonNull LinearLayout idLlPopwinItemAsNote,
      @NonNull LinearLayout idLlPopwinItemDelete, @NonNull LinearLayout idLlPopwinItemTranspont,
      @NonNull TextView idTvPopwinItemNameDelete, @NonNull TextView idTvPopwinItemNameNote,
      @NonNull TextView idTvPopwinItemNameTranspont) {
    this.rootView = rootView;
    this.idIvPopwinItemIconDelete = idIvPopwinItemIconDelete;
    this.idIvPopwinItemIconNote = idIvPopwinItemIconNote;
    this.idIvPopwinItemIconTranspont = idIvPopwinItemIconTranspont;
    this.idLlPopwinItemAsNote = idLlPopwinItemAsNote;
    this.idLlPopwinItemDelete = idLlPopwinItemDelete;
    this.idLlPopwinItemTranspont = idLlPopwinItemTranspont;
    this.idTvPopwinItemNameDelete = idTvPopwinItemNameDelete;
    this.idTvPopwinItemNameNote = idTvPopwinItemNameNote;
    this.idTvPopwinItemNameTranspont = idTvPopwinItemNameTranspont;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinArchiveClickMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into container params and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinArchiveClickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent, not the new root,
    // when it attaches, and bind must receive the layout's own root; the parent is still passed so
    // the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.popwin_archive_click_menu, parent, false);
    // A true attachToParent needs a non-null parent, or addView below is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinArchiveClickMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the resource id that failed.
    missingId: {
      // Lookups run in this fixed order, so if both the delete icon and the note icon are absent,
      // the message names only id_iv_popwin_item_icon_delete.
      id = R.id.id_iv_popwin_item_icon_delete;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none matches or rootView is not a ViewGroup.
      ImageView idIvPopwinItemIconDelete = ViewBindings.findChildViewById(rootView, id);
      if (idIvPopwinItemIconDelete == null) {
        break missingId;
      }

      id = R.id.id_iv_popwin_item_icon_note;
      ImageView idIvPopwinItemIconNote = ViewBindings.findChildViewById(rootView, id);
      if (idIvPopwinItemIconNote == null) {
        break missingId;
      }

      id = R.id.id_iv_popwin_item_icon_transpont;
      ImageView idIvPopwinItemIconTranspont = ViewBindings.findChildViewById(rootView, id);
      if (idIvPopwinItemIconTranspont == null) {
        break missingId;
      }

      id = R.id.id_ll_popwin_item_as_note;
      LinearLayout idLlPopwinItemAsNote = ViewBindings.findChildViewById(rootView, id);
      if (idLlPopwinItemAsNote == null) {
        break missingId;
      }

      id = R.id.id_ll_popwin_item_delete;
      LinearLayout idLlPopwinItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (idLlPopwinItemDelete == null) {
        break missingId;
      }

      id = R.id.id_ll_popwin_item_transpont;
      LinearLayout idLlPopwinItemTranspont = ViewBindings.findChildViewById(rootView, id);
      if (idLlPopwinItemTranspont == null) {
        break missingId;
      }

      id = R.id.id_tv_popwin_item_name_delete;
      TextView idTvPopwinItemNameDelete = ViewBindings.findChildViewById(rootView, id);
      if (idTvPopwinItemNameDelete == null) {
        break missingId;
      }

      id = R.id.id_tv_popwin_item_name_note;
      TextView idTvPopwinItemNameNote = ViewBindings.findChildViewById(rootView, id);
      if (idTvPopwinItemNameNote == null) {
        break missingId;
      }

      id = R.id.id_tv_popwin_item_name_transpont;
      TextView idTvPopwinItemNameTranspont = ViewBindings.findChildViewById(rootView, id);
      if (idTvPopwinItemNameTranspont == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; a root of another type that passes every
      // lookup fails here with ClassCastException.
      return new PopwinArchiveClickMenuBinding((CardView) rootView, idIvPopwinItemIconDelete,
          idIvPopwinItemIconNote, idIvPopwinItemIconTranspont, idLlPopwinItemAsNote,
          idLlPopwinItemDelete, idLlPopwinItemTranspont, idTvPopwinItemNameDelete,
          idTvPopwinItemNameNote, idTvPopwinItemNameTranspont);
    }
    // getResourceName turns the saved int into its full name in the package:type/entry form, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
