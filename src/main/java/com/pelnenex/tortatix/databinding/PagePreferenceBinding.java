/*
 * Binds the page_preference layout, which has a LinearLayout root, to nine child views found by
 * id: two SwitchViews, five RelativeLayouts, an ImageView and a TextView. The inflate overloads
 * build the view tree and pass its root to bind, and bind may also be called on a view that
 * already exists. bind checks each id in field order and constructs the binding only when all of
 * them are present. Fields are final and public, and the root is reached through getRoot.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.SwitchView;

public final class PagePreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * enterSend and voiceContinuousPlayback are SwitchViews. findChildViewById casts to whatever
   * type the local variable declares, so a view of another type under that id throws
   * ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final SwitchView enterSend;

  @NonNull
  public final RelativeLayout enterSendLayout;

  @NonNull
  public final ImageView idNightModeCast;

  @NonNull
  public final TextView idNightModeSelect;

  @NonNull
  public final RelativeLayout layoutVoice;

  @NonNull
  public final RelativeLayout rlSetChatBackground;

  @NonNull
  public final RelativeLayout rlSetNightMode;

  @NonNull
  public final RelativeLayout rlSetTextSize;

  @NonNull
  public final SwitchView voiceContinuousPlayback;

  /**
   * Private constructor; bind is its only caller and passes only non-null views.
   */
  private PagePreferenceBinding(@NonNull LinearLayout rootView, @NonNull SwitchView enterSend,
      @NonNull RelativeLayout enterSendLayout, @NonNull ImageView idNightModeCast,
      @NonNull TextView idNightModeSelect, @NonNull RelativeLayout layoutVoice,
      @NonNull RelativeLayout rlSetChatBackground, @NonNull RelativeLayout rlSetNightMode,
      @NonNull RelativeLayout rlSetTextSize, @NonNull SwitchView voiceContinuousPlayback) {
    this.rootView = rootView;
    this.enterSend = enterSend;
    this.enterSendLayout = enterSendLayout;
    this.idNightModeCast = idNightModeCast;
    this.idNightModeSelect = idNightModeSelect;
    this.layoutVoice = layoutVoice;
    this.rlSetChatBackground = rlSetChatBackground;
    this.rlSetNightMode = rlSetNightMode;
    this.rlSetTextSize = rlSetTextSize;
    this.voiceContinuousPlayback = voiceContinuousPlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to supply layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards when requested. This keeps the
    // return value the inflated root, and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.page_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePreferenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to be reported.
    int id;
    // Example: a layout missing id_night_mode_select passes the first three lookups and breaks
    // with id set to R.id.id_night_mode_select, so the message names that id. The five later
    // lookups are skipped.
    missingId: {
      id = R.id.enter_send;
      SwitchView enterSend = ViewBindings.findChildViewById(rootView, id);
      if (enterSend == null) {
        break missingId;
      }

      id = R.id.enter_send_layout;
      RelativeLayout enterSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterSendLayout == null) {
        break missingId;
      }

      id = R.id.id_night_mode_cast;
      ImageView idNightModeCast = ViewBindings.findChildViewById(rootView, id);
      if (idNightModeCast == null) {
        break missingId;
      }

      id = R.id.id_night_mode_select;
      TextView idNightModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (idNightModeSelect == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      RelativeLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.rl_set_chat_background;
      RelativeLayout rlSetChatBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlSetChatBackground == null) {
        break missingId;
      }

      id = R.id.rl_set_night_mode;
      RelativeLayout rlSetNightMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSetNightMode == null) {
        break missingId;
      }

      id = R.id.rl_set_text_size;
      RelativeLayout rlSetTextSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSetTextSize == null) {
        break missingId;
      }

      id = R.id.voice_continuous_playback;
      SwitchView voiceContinuousPlayback = ViewBindings.findChildViewById(rootView, id);
      if (voiceContinuousPlayback == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after all nine lookups
      // have succeeded.
      return new PagePreferenceBinding((LinearLayout) rootView, enterSend, enterSendLayout,
          idNightModeCast, idNightModeSelect, layoutVoice, rlSetChatBackground, rlSetNightMode,
          rlSetTextSize, voiceContinuousPlayback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
