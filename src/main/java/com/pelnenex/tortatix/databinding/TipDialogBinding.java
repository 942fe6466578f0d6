/*
 * Gives typed access to the views of the tip_dialog layout. Either inflate overload creates the
 * layout and hands its root to bind, and bind can also wrap a view inflated elsewhere. bind finds
 * each required child by ID and builds the binding only if every lookup succeeds, so a constructed
 * binding never holds a null view.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class TipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTipContent;

  @NonNull
  public final ImageView dialogTipImg;

  @NonNull
  public final FrameLayout layoutImg;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlayoutBg;

  private TipDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTipContent,
      @NonNull ImageView dialogTipImg, @NonNull FrameLayout layoutImg,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlayoutBg) {
    this.rootView = rootView;
    this.dialogTipContent = dialogTipContent;
    this.dialogTipImg = dialogTipImg;
    this.layoutImg = layoutImg;
    this.progressbar = progressbar;
    this.rlayoutBg = rlayoutBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters. Attaching happens
    // separately below, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that failed. For
      // example, a missing dialog_tip_img leaves id at R.id.dialog_tip_img and skips the later
      // lookups.
      id = R.id.dialog_tip_content;
      TextView dialogTipContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipContent == null) {
        break missingId;
      }

      id = R.id.dialog_tip_img;
      ImageView dialogTipImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipImg == null) {
        break missingId;
      }

      id = R.id.layout_img;
      FrameLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root itself is the background layout, so no lookup is needed and this step cannot
      // break out. A root that is not a RelativeLayout fails the cast instead.
      RelativeLayout rlayoutBg = (RelativeLayout) rootView;

      return new TipDialogBinding((RelativeLayout) rootView, dialogTipContent, dialogTipImg,
          layoutImg, progressbar, rlayoutBg);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
