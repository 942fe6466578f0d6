/*
 * Binds the dialog layout's views to typed fields. inflate loads the layout and hands the root to
 * bind, which looks up each required child by id in a fixed order and builds the binding only when
 * every lookup succeeds. The first missing child ends the lookups, and bind throws a
 * NullPointerException that carries that view's resource name. The root must be a LinearLayout and
 * is exposed both by getRoot and as lLayoutBg. Fields are final and set once in the private
 * constructor, so instances come only from inflate or bind.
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
import com.pelnenex.tortatix.view.ChatInputEditText;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ViewTransponddialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; lLayoutBg holds the same object, so both fields refer to one
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final ChatInputEditText etInputMsg;

  @NonNull
  public final ImageView imgCastRight;

  @NonNull
  public final View imgLine;

  /**
   * Not a looked-up child: bind assigns it the root view cast to LinearLayout, so it is the same
   * view getRoot() returns.
   */
  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEditContent;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTitleSecond;

  @NonNull
  public final TextView leftBut;

  @NonNull
  public final TextView rightBut;

  @NonNull
  public final EmojiconEditText txtEdit;

  @NonNull
  public final EmojiconTextView txtMsg;

  @NonNull
  public final TextView txtSenderName;

  @NonNull
  public final TextView txtTitle;

  private ViewTransponddialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull ChatInputEditText etInputMsg,
      @NonNull ImageView imgCastRight, @NonNull View imgLine, @NonNull LinearLayout lLayoutBg,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEditContent,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull RelativeLayout layoutTitle, @NonNull RelativeLayout layoutTitleSecond,
      @NonNull TextView leftBut, @NonNull TextView rightBut, @NonNull EmojiconEditText txtEdit,
      @NonNull EmojiconTextView txtMsg, @NonNull TextView txtSenderName,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.etInputMsg = etInputMsg;
    this.imgCastRight = imgCastRight;
    this.imgLine = imgLine;
    this.lLayoutBg = lLayoutBg;
    this.layoutContent = layoutContent;
    this.layoutEditContent = layoutEditContent;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutTitle = layoutTitle;
    this.layoutTitleSecond = layoutTitleSecond;
    this.leftBut = leftBut;
    this.rightBut = rightBut;
    this.txtEdit = txtEdit;
    this.txtMsg = txtMsg;
    this.txtSenderName = txtSenderName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until a caller adds it.
   */
  @NonNull
  public static ViewTransponddialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransponddialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent type without adding it; the addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_transponddialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewTransponddialogBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Each step stores the id it is about to look up before calling findChildViewById, so after a
    // break id still names the missing view. Example: if only btn_pos is absent, btn_neg is found,
    // the break happens with id equal to R.id.btn_pos, and the message names that resource.
    missingId: {
      id = R.id.btn_neg;
      // findChildViewById searches the root's descendants, never the root itself, so lLayoutBg
      // further down is taken from a cast of the root instead of a lookup.
      Button btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.et_input_msg;
      ChatInputEditText etInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInputMsg == null) {
        break missingId;
      }

      id = R.id.img_cast_right;
      ImageView imgCastRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCastRight == null) {
        break missingId;
      }

      id = R.id.img_line;
      View imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it comes after the
      // first five lookups, so a missing btn_neg through img_line is reported before a wrong root
      // type.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_edit_content;
      LinearLayout layoutEditContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditContent == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_title_second;
      RelativeLayout layoutTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSecond == null) {
        break missingId;
      }

      id = R.id.left_but;
      TextView leftBut = ViewBindings.findChildViewById(rootView, id);
      if (leftBut == null) {
        break missingId;
      }

      id = R.id.right_but;
      TextView rightBut = ViewBindings.findChildViewById(rootView, id);
      if (rightBut == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      EmojiconEditText txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      EmojiconTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_sender_name;
      TextView txtSenderName = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root is cast a second time
      // here to fill the rootView field.
      return new ViewTransponddialogBinding((LinearLayout) rootView, btnNeg, btnPos, etInputMsg,
          imgCastRight, imgLine, lLayoutBg, layoutContent, layoutEditContent, layoutFirst,
          layoutSecond, layoutTitle, layoutTitleSecond, leftBut, rightBut, txtEdit, txtMsg,
          txtSenderName, txtTitle);
    }
    // Reached only through a break, so id holds the one lookup that failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
