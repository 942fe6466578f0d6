/*
 * Binds a layout whose FrameLayout root contains a LinearLayout and a RecyclerView, keeping both
 * as public final fields alongside the root. inflate creates the views from the layout resource
 * and delegates to bind. bind searches for the two children in a fixed order and builds the
 * binding only if both exist. Otherwise it throws, naming the first one missing.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelfDefEmotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNoSelfDefEmotion;

  @NonNull
  public final RecyclerView rvSelfDefPanel;

  private FragmentSelfDefEmotionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNoSelfDefEmotion, @NonNull RecyclerView rvSelfDefPanel) {
    this.rootView = rootView;
    this.llNoSelfDefEmotion = llNoSelfDefEmotion;
    this.rvSelfDefPanel = rvSelfDefPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfDefEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfDefEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with true
    // the inflater would return the parent instead. Attaching is therefore done by the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_self_def_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfDefEmotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error. If both children are missing, id still holds
    // R.id.ll_no_self_def_emotion when the block breaks, so only that name appears in the message.
    missingId: {
      id = R.id.ll_no_self_def_emotion;
      LinearLayout llNoSelfDefEmotion = ViewBindings.findChildViewById(rootView, id);
      if (llNoSelfDefEmotion == null) {
        break missingId;
      }

      id = R.id.rv_self_def_panel;
      RecyclerView rvSelfDefPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvSelfDefPanel == null) {
        break missingId;
      }

      return new FragmentSelfDefEmotionBinding((FrameLayout) rootView, llNoSelfDefEmotion,
          rvSelfDefPanel);
    }
    // getResourceName turns the numeric id into its package:type/name form, giving a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
