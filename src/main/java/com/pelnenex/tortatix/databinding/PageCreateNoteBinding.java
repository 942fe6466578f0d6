/*
 * Binds the views of the note-creation layout, R.layout.page_create_note, to typed final fields so
 * callers reach them without their own lookups. The inflate methods inflate that layout,
 * optionally add it to a parent, and hand the root to bind. bind can also be called directly on a
 * view already inflated from the layout. bind looks up each required child by id in a fixed order,
 * leaves at the first one absent with an exception naming it, and only builds an instance when
 * every lookup succeeds.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ScrollWebView;
import com.pelnenex.tortatix.view.drag.DragLinearView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCreateNoteBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it, and llNoteRootContent holds
   * this same object.
   */
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the private constructor, which only bind calls, and only
   * after every lookup returned a non-null view, so none of these fields is null.
   */
  public final LinearLayout idLlNoteContent;

  public final ImageView idNoteBold;

  public final ImageView idNoteCamera;

  public final TextView idNoteCancel;

  public final TextView idNoteFinish;

  public final ImageView idNoteKeyboard;

  public final ImageView idNoteNoOrder;

  public final ImageView idNoteOrder;

  public final ImageView idNotePic;

  public final TextView idNoteShareState;

  public final ImageView idNoteVoiceInput;

  public final RelativeLayout idRlNoteInvisible;

  public final TextView idTvNoteInvisible;

  public final LinearLayout layoutBottomBar;

  public final LinearLayout layoutContent;

  public final LinearLayout llNoteRootContent;

  public final DragLinearView llNoteTopBar;

  public final ScrollWebView scrollWebView;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * arguments are stored as given.
   */
  private PageCreateNoteBinding(LinearLayout rootView,
      LinearLayout idLlNoteContent, ImageView idNoteBold,
      ImageView idNoteCamera, TextView idNoteCancel,
      TextView idNoteFinish, ImageView idNoteKeyboard,
      ImageView idNoteNoOrder, ImageView idNoteOrder,
      ImageView idNotePic, TextView idNoteShareState,
      ImageView idNoteVoiceInput, RelativeLayout idRlNoteInvisible,
      TextView idTvNoteInvisible, LinearLayout layoutBottomBar,
      LinearLayout layoutContent, LinearLayout llNoteRootContent,
      DragLinearView llNoteTopBar, ScrollWebView scrollWebView) {
    this.rootView = rootView;
    this.idLlNoteContent = idLlNoteContent;
    this.idNoteBold = idNoteBold;
    this.idNoteCamera = idNoteCamera;
    this.idNoteCancel = idNoteCancel;
    this.idNoteFinish = idNoteFinish;
    this.idNoteKeyboard = idNoteKeyboard;
    this.idNoteNoOrder = idNoteNoOrder;
    this.idNoteOrder = idNoteOrder;
    this.idNotePic = idNotePic;
    this.idNoteShareState = idNoteShareState;
    this.idNoteVoiceInput = idNoteVoiceInput;
    this.idRlNoteInvisible = idRlNoteInvisible;
    this.idTvNoteInvisible = idTvNoteInvisible;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutContent = layoutContent;
    this.llNoteRootContent = llNoteRootContent;
    this.llNoteTopBar = llNoteTopBar;
    this.scrollWebView = scrollWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * parent; the caller must add getRoot() to a hierarchy itself.
   */
  public static PageCreateNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it.
   */
  public static PageCreateNoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout root rather than the
    // parent, which bind needs; parent is still used to build the root's layout params, and
    // addView attaches it afterwards.
    View root = inflater.inflate(R.layout.page_create_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a page_create_note layout: it is cast to LinearLayout, so any
   * other root type throws ClassCastException, and each found child is cast to its field type the
   * same way.
   */
  public static PageCreateNoteBinding bind(View rootView) {
    // Every failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in alphabetical order of the ids, and with several views absent only the first
    // in this order is reported; if id_note_camera and layout_content are both absent, the message
    // names id_note_camera.
    missingId: {
      id = R.id.id_ll_note_content;
      // findChildViewById returns null when no view under rootView carries the id, which sends
      // control out of the block.
      LinearLayout idLlNoteContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlNoteContent == null) {
        break missingId;
      }

      id = R.id.id_note_bold;
      ImageView idNoteBold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteBold == null) {
        break missingId;
      }

      id = R.id.id_note_camera;
      ImageView idNoteCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteCamera == null) {
        break missingId;
      }

      id = R.id.id_note_cancel;
      TextView idNoteCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteCancel == null) {
        break missingId;
      }

      id = R.id.id_note_finish;
      TextView idNoteFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteFinish == null) {
        break missingId;
      }

      id = R.id.id_note_keyboard;
      ImageView idNoteKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteKeyboard == null) {
        break missingId;
      }

      id = R.id.id_note_no_order;
      ImageView idNoteNoOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteNoOrder == null) {
        break missingId;
      }

      id = R.id.id_note_order;
      ImageView idNoteOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteOrder == null) {
        break missingId;
      }

      id = R.id.id_note_pic;
      ImageView idNotePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNotePic == null) {
        break missingId;
      }

      id = R.id.id_note_share_state;
      TextView idNoteShareState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteShareState == null) {
        break missingId;
      }

      id = R.id.id_note_voice_input;
      ImageView idNoteVoiceInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNoteVoiceInput == null) {
        break missingId;
      }

      id = R.id.id_rl_note_invisible;
      RelativeLayout idRlNoteInvisible = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idRlNoteInvisible == null) {
        break missingId;
      }

      id = R.id.id_tv_note_invisible;
      TextView idTvNoteInvisible = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvNoteInvisible == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, so it can never be absent; the cast fails
      // only if the root is not a LinearLayout.
      LinearLayout llNoteRootContent = (LinearLayout) rootView;

      id = R.id.ll_note_top_bar;
      DragLinearView llNoteTopBar = (DragLinearView) ViewBindings.findChildViewById(rootView, id);
      if (llNoteTopBar == null) {
        break missingId;
      }

      id = R.id.scroll_webView;
      ScrollWebView scrollWebView = (ScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (scrollWebView == null) {
        break missingId;
      }

      return new PageCreateNoteBinding((LinearLayout) rootView, idLlNoteContent, idNoteBold,
          idNoteCamera, idNoteCancel, idNoteFinish, idNoteKeyboard, idNoteNoOrder, idNoteOrder,
          idNotePic, idNoteShareState, idNoteVoiceInput, idRlNoteInvisible, idTvNoteInvisible,
          layoutBottomBar, layoutContent, llNoteRootContent, llNoteTopBar, scrollWebView);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into package:type/entry form, so an absent R.id.id_note_bold yields a message ending in
    // id/id_note_bold.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named, and no instance is built, so callers never hold a
    // partly bound page.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
