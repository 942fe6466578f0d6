/*
 * Wraps an inflated item_transpond_mix layout, whose root is a LinearLayout, and exposes typed
 * references to its load-failure tip text, emoji-capable content text and picture views. Both
 * inflate overloads end in bind, which resolves each child once by ID so callers can skip repeated
 * lookups. A missing child makes bind throw instead of returning a partly filled object.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ItemTranspondMixBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tipLoadFailed;

  public final EmojiconTextView transpondMixContent;

  public final ImageView transpondMixPic;

  private ItemTranspondMixBinding(LinearLayout rootView,
      TextView tipLoadFailed, EmojiconTextView transpondMixContent,
      ImageView transpondMixPic) {
    this.rootView = rootView;
    this.tipLoadFailed = tipLoadFailed;
    this.transpondMixContent = transpondMixContent;
    this.transpondMixPic = transpondMixPic;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTranspondMixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTranspondMixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false lets the inflater apply the parent's layout
    // params, and attaching by hand afterwards keeps one path through bind. If attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_transpond_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTranspondMixBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, and id still holds the ID being
    // searched at that moment, so the error below names exactly the view that was missing.
    missingId: {
      id = R.id.tip_load_failed;
      TextView tipLoadFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipLoadFailed == null) {
        break missingId;
      }

      id = R.id.transpond_mix_content;
      EmojiconTextView transpondMixContent = (EmojiconTextView) ViewBindings.findChildViewById(rootView, id);
      if (transpondMixContent == null) {
        break missingId;
      }

      id = R.id.transpond_mix_pic;
      ImageView transpondMixPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transpondMixPic == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemTranspondMixBinding((LinearLayout) rootView, tipLoadFailed,
          transpondMixContent, transpondMixPic);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
