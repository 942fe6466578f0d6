/*
 * Exposes the views of the view_alertdialog layout as final fields, plus the root. The fields are
 * an image, two buttons, an edit field, a plain view, the message and the title. The inflate
 * overloads create the layout and pass its root to bind. bind finds seven children by ID in
 * declaration order and reuses the root as lLayoutBg. It builds the binding only when every lookup
 * succeeds; otherwise it raises NullPointerException naming the missing resource.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.textview.FixSpanEllipsizeTextView;

public final class ViewAlertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertImageMsg;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View imgLine;

  /**
   * Same view as rootView; the root serves as the background layout.
   */
  @NonNull
  public final LinearLayout lLayoutBg;

  /**
   * A project view class. If the inflated txt_msg view has another type, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FixSpanEllipsizeTextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  private ViewAlertdialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertImageMsg,
      @NonNull Button btnNeg, @NonNull Button btnPos, @NonNull EditText etInput,
      @NonNull View imgLine, @NonNull LinearLayout lLayoutBg,
      @NonNull FixSpanEllipsizeTextView txtMsg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.alertImageMsg = alertImageMsg;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.etInput = etInput;
    this.imgLine = imgLine;
    this.lLayoutBg = lLayoutBg;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertdialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.alert_image_msg;
      ImageView alertImageMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertImageMsg == null) {
        break missingId;
      }

      id = R.id.btn_neg;
      Button btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.img_line;
      View imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never trigger the missing-view path.
      // It leaves id unchanged, so a missing txt_msg still reports R.id.txt_msg.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      id = R.id.txt_msg;
      FixSpanEllipsizeTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ViewAlertdialogBinding((LinearLayout) rootView, alertImageMsg, btnNeg, btnPos,
          etInput, imgLine, lLayoutBg, txtMsg, txtTitle);
    }
    // Reached only through a break. id then holds the first ID in the order above that was not
    // found; for example, btn_pos if both btn_pos and et_input are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
