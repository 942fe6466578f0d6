/*
 * Inflates or binds the common_title_layout resource and exposes its views as typed, non-null
 * final fields. Both inflate overloads end in bind. bind looks up each required child by id in a
 * fixed order and passes them all to the private constructor, so an instance exists only once
 * every lookup has succeeded. If a child cannot be found, bind throws a NullPointerException
 * naming the first absent id and returns no partly filled binding. The root must be a
 * LinearLayout, and that one object is stored twice, as rootView and as
 * layoutTitleWithRegisterBar.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.BadgeTextView;
import com.pelnenex.tortatix.view.segmentcontrol.SegmentControl;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Every field is final and assigned once. Because the constructor is private, bind is the only way
 * to create an instance.
 */
public final class CommonTitleLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The same view object is also published as
   * layoutTitleWithRegisterBar.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar idPbMidProgressNotice;

  @NonNull
  public final LinearLayout layoutMid;

  @NonNull
  public final FrameLayout layoutMidContent;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Not found by an id lookup: bind assigns the root view itself here, so this field is always the
   * same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutTitleWithRegisterBar;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView leftRightClose;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final ImageView midImg;

  @NonNull
  public final EmojiconTextView midTxt;

  @NonNull
  public final ImageView notdisturbImg;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout rightLeftButton;

  @NonNull
  public final ImageView rightLeftIv;

  @NonNull
  public final TextView rightLeftTextView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final SegmentControl segmentControl;

  @NonNull
  public final BadgeTextView tvBadge;

  @NonNull
  public final TextView underMidTxt;

  /**
   * Private, so every argument reaching it has already passed the null checks in bind. The
   * parameter order must match the call at the end of bind, because several arguments share a type
   * and a swap would still compile.
   */
  private CommonTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar idPbMidProgressNotice, @NonNull LinearLayout layoutMid,
      @NonNull FrameLayout layoutMidContent, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout layoutTitleWithRegisterBar, @NonNull ImageView leftIv,
      @NonNull RelativeLayout leftLayout, @NonNull ImageView leftRightClose,
      @NonNull TextView leftTextView, @NonNull ImageView midImg, @NonNull EmojiconTextView midTxt,
      @NonNull ImageView notdisturbImg, @NonNull ImageView rightIv,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rightLeftButton,
      @NonNull ImageView rightLeftIv, @NonNull TextView rightLeftTextView,
      @NonNull TextView rightTextView, @NonNull SegmentControl segmentControl,
      @NonNull BadgeTextView tvBadge, @NonNull TextView underMidTxt) {
    this.rootView = rootView;
    this.idPbMidProgressNotice = idPbMidProgressNotice;
    this.layoutMid = layoutMid;
    this.layoutMidContent = layoutMidContent;
    this.layoutTitle = layoutTitle;
    this.layoutTitleWithRegisterBar = layoutTitleWithRegisterBar;
    this.leftIv = leftIv;
    this.leftLayout = leftLayout;
    this.leftRightClose = leftRightClose;
    this.leftTextView = leftTextView;
    this.midImg = midImg;
    this.midTxt = midTxt;
    this.notdisturbImg = notdisturbImg;
    this.rightIv = rightIv;
    this.rightLayout = rightLayout;
    this.rightLeftButton = rightLeftButton;
    this.rightLeftIv = rightLeftIv;
    this.rightLeftTextView = rightLeftTextView;
    this.rightTextView = rightTextView;
    this.segmentControl = segmentControl;
    this.tvBadge = tvBadge;
    this.underMidTxt = underMidTxt;
  }

  /**
   * Returns the LinearLayout that bind received. This is the view to add to a window or parent to
   * show the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root is inflated without layout params taken
   * from a parent.
   */
  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always happens detached. parent is passed only so the inflater can build layout
   * params for the root. attachToParent must be false when parent is null, because otherwise
   * addView is called on null and throws a NullPointerException.
   */
  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    // The view is attached by hand instead of by inflate. With attach set to true, inflate would
    // return the parent instead of the inflated root, and bind needs the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated layout root and must be a LinearLayout, or the casts throw
   * ClassCastException. The lookups run in field order, and id is updated before each one so that
   * after a break it still holds the id that failed.
   */
  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The labeled block has a single way out: a full pass returns from inside it, so control falls
    // past it only through a break, which means some lookup returned null.
    missingId: {
      id = R.id.id_pb_mid_progress_notice;
      ProgressBar idPbMidProgressNotice = ViewBindings.findChildViewById(rootView, id);
      if (idPbMidProgressNotice == null) {
        break missingId;
      }

      id = R.id.layout_mid;
      LinearLayout layoutMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = R.id.layout_mid_content;
      FrameLayout layoutMidContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup, so this step cannot fail and leaves id
      // unchanged.
      LinearLayout layoutTitleWithRegisterBar = (LinearLayout) rootView;

      id = R.id.leftIv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.leftRightClose;
      ImageView leftRightClose = ViewBindings.findChildViewById(rootView, id);
      if (leftRightClose == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.midImg;
      ImageView midImg = ViewBindings.findChildViewById(rootView, id);
      if (midImg == null) {
        break missingId;
      }

      id = R.id.midTxt;
      EmojiconTextView midTxt = ViewBindings.findChildViewById(rootView, id);
      if (midTxt == null) {
        break missingId;
      }

      id = R.id.notdisturbImg;
      ImageView notdisturbImg = ViewBindings.findChildViewById(rootView, id);
      if (notdisturbImg == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rightLeftButton;
      RelativeLayout rightLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftButton == null) {
        break missingId;
      }

      id = R.id.rightLeftIv;
      ImageView rightLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftIv == null) {
        break missingId;
      }

      id = R.id.rightLeftTextView;
      TextView rightLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftTextView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.segment_control;
      SegmentControl segmentControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentControl == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      BadgeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.under_mid_txt;
      TextView underMidTxt = ViewBindings.findChildViewById(rootView, id);
      if (underMidTxt == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so no constructor argument is null.
      // rootView is cast here for the root and was cast earlier for layoutTitleWithRegisterBar.
      return new CommonTitleLayoutBinding((LinearLayout) rootView, idPbMidProgressNotice, layoutMid,
          layoutMidContent, layoutTitle, layoutTitleWithRegisterBar, leftIv, leftLayout,
          leftRightClose, leftTextView, midImg, midTxt, notdisturbImg, rightIv, rightLayout,
          rightLeftButton, rightLeftIv, rightLeftTextView, rightTextView, segmentControl, tvBadge,
          underMidTxt);
    }
    // getResourceName returns the full package:type/entry name. For example, if only the midTxt
    // lookup failed, id still holds R.id.midTxt and the message ends with id/midTxt.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding at all. A layout lacking any of these ids therefore fails here
    // when bind runs, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
