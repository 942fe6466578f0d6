/*
 * Gives typed access to the three TextViews of the layout_search_msg_type layout, one each for
 * file, picture and video, under a LinearLayout root. Either inflate overload builds the tree and
 * calls bind. bind resolves each TextView by id in that order and fails fast with the resource
 * name of the first absent one. The resulting object only holds references and is immutable after
 * construction.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class LayoutSearchMsgTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields are set once in the constructor and refer to the inflated views themselves,
   * not copies.
   */
  @NonNull
  public final TextView idTvSearchTypeFile;

  @NonNull
  public final TextView idTvSearchTypePic;

  @NonNull
  public final TextView idTvSearchTypeVideo;

  @NonNull
  public static LayoutSearchMsgTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, since there is no container to
    // build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchMsgTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_search_msg_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchMsgTypeBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first one missing, report its resource name.
    int id;
    missingId: {
      id = R.id.id_tv_search_type_file;
      TextView idTvSearchTypeFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvSearchTypeFile == null) {
        break missingId;
      }

      // If the file TextView is present but this one is not, id now holds
      // R.id.id_tv_search_type_pic and the exception names it.
      id = R.id.id_tv_search_type_pic;
      TextView idTvSearchTypePic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvSearchTypePic == null) {
        break missingId;
      }

      id = R.id.id_tv_search_type_video;
      TextView idTvSearchTypeVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvSearchTypeVideo == null) {
        break missingId;
      }

      // bind throws ClassCastException here if the root handed in is not a LinearLayout.
      return new LayoutSearchMsgTypeBinding((LinearLayout) rootView, idTvSearchTypeFile,
          idTvSearchTypePic, idTvSearchTypeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LayoutSearchMsgTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTvSearchTypeFile, @NonNull TextView idTvSearchTypePic,
      @NonNull TextView idTvSearchTypeVideo) {
    this.rootView = rootView;
    this.idTvSearchTypeFile = idTvSearchTypeFile;
    this.idTvSearchTypePic = idTvSearchTypePic;
    this.idTvSearchTypeVideo = idTvSearchTypeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
