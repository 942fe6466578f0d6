/*
 * Binds the popwin_change_note_share_state layout, rooted at a CardView, to six typed fields: two
 * text views, two image views and two relative layouts. Either inflate method creates the tree and
 * passes it to bind, which also accepts a tree inflated elsewhere. bind checks all six ids before
 * the object is built, so no field of a returned binding is null.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means each instance comes from bind, with every field fixed for the life
 * of the binding.
 */
public final class PopwinChangeNoteShareStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idNoteCloseShare;

  @NonNull
  public final ImageView idNoteCloseShareSelect;

  @NonNull
  public final TextView idNoteOpenShare;

  @NonNull
  public final ImageView idNoteOpenShareSelect;

  @NonNull
  public final RelativeLayout idRlNoteCloseShare;

  @NonNull
  public final RelativeLayout idRlNoteOpenShare;

  private PopwinChangeNoteShareStateBinding(@NonNull CardView rootView,
      @NonNull TextView idNoteCloseShare, @NonNull ImageView idNoteCloseShareSelect,
      @NonNull TextView idNoteOpenShare, @NonNull ImageView idNoteOpenShareSelect,
      @NonNull RelativeLayout idRlNoteCloseShare, @NonNull RelativeLayout idRlNoteOpenShare) {
    this.rootView = rootView;
    this.idNoteCloseShare = idNoteCloseShare;
    this.idNoteCloseShareSelect = idNoteCloseShareSelect;
    this.idNoteOpenShare = idNoteOpenShare;
    this.idNoteOpenShareSelect = idNoteOpenShareSelect;
    this.idRlNoteCloseShare = idRlNoteCloseShare;
    this.idRlNoteOpenShare = idRlNoteOpenShare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinChangeNoteShareStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as container params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinChangeNoteShareStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because an attaching inflate returns the parent instead of the new root;
    // adding the view by hand afterward keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.popwin_change_note_share_state, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwinChangeNoteShareStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, while id keeps the value
    // of the view that was not found.
    missingId: {
      // If both id_note_close_share and id_note_close_share_select are absent, only
      // id_note_close_share is reported, because it is checked first.
      id = R.id.id_note_close_share;
      TextView idNoteCloseShare = ViewBindings.findChildViewById(rootView, id);
      if (idNoteCloseShare == null) {
        break missingId;
      }

      id = R.id.id_note_close_share_select;
      ImageView idNoteCloseShareSelect = ViewBindings.findChildViewById(rootView, id);
      if (idNoteCloseShareSelect == null) {
        break missingId;
      }

      id = R.id.id_note_open_share;
      TextView idNoteOpenShare = ViewBindings.findChildViewById(rootView, id);
      if (idNoteOpenShare == null) {
        break missingId;
      }

      id = R.id.id_note_open_share_select;
      ImageView idNoteOpenShareSelect = ViewBindings.findChildViewById(rootView, id);
      if (idNoteOpenShareSelect == null) {
        break missingId;
      }

      id = R.id.id_rl_note_close_share;
      RelativeLayout idRlNoteCloseShare = ViewBindings.findChildViewById(rootView, id);
      if (idRlNoteCloseShare == null) {
        break missingId;
      }

      id = R.id.id_rl_note_open_share;
      RelativeLayout idRlNoteOpenShare = ViewBindings.findChildViewById(rootView, id);
      if (idRlNoteOpenShare == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a CardView, even after every child
      // was found.
      return new PopwinChangeNoteShareStateBinding((CardView) rootView, idNoteCloseShare,
          idNoteCloseShareSelect, idNoteOpenShare, idNoteOpenShareSelect, idRlNoteCloseShare,
          idRlNoteOpenShare);
    }
    // Converts the int id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
