/*
 * Holds typed references to the fifteen views in the activity_publish layout, under a
 * ConstraintLayout root, so callers can skip repeated id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up every required child by id and calls the
 * private constructor only when all of them are found. As a result, every public field is non-null
 * once an instance exists, and getRoot returns the same root view that bind received.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrofen.widget.CommentInputView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPublishBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. It is the object bind was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTopicList;

  @NonNull
  public final CommentInputView commentInputView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flTopicContainer;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llTopicListContainer;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvTitleLength;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewShadow;

  /**
   * Private, so instances come only from bind, which has already found each argument. It only
   * assigns references and checks nothing itself.
   */
  private ActivityPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTopicList, @NonNull CommentInputView commentInputView,
      @NonNull View divider, @NonNull EditText etContent, @NonNull EditText etTitle,
      @NonNull FrameLayout flTopicContainer, @NonNull LinearLayout llTopic,
      @NonNull LinearLayout llTopicListContainer, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView rvImage, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvTitleLength, @NonNull TextView tvTopic, @NonNull View viewBottom,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnTopicList = btnTopicList;
    this.commentInputView = commentInputView;
    this.divider = divider;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flTopicContainer = flTopicContainer;
    this.llTopic = llTopic;
    this.llTopicListContainer = llTopicListContainer;
    this.nestedScrollview = nestedScrollview;
    this.rvImage = rvImage;
    this.toolBar = toolBar;
    this.tvTitleLength = tvTitleLength;
    this.tvTopic = tvTopic;
    this.viewBottom = viewBottom;
    this.viewShadow = viewShadow;
  }

  /**
   * Declares ConstraintLayout rather than View as its return type, so callers get ConstraintLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the inflater has no parent to build
   * its layout params from.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when a parent is given. The parent still supplies layout
    // params for the root, and attaching is done below, so that bind receives the layout root
    // rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is reassigned before each lookup, so it still holds the failing id when a break fires.
    // Example: if et_title is absent, the four earlier views are found, id equals R.id.et_title at
    // the break, and the ten later lookups never run.
    missingId: {
      id = R.id.btn_topic_list;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      TextView btnTopicList = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicList == null) {
        break missingId;
      }

      id = R.id.comment_input_view;
      CommentInputView commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_topic_container;
      FrameLayout flTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopicContainer == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.ll_topic_list_container;
      LinearLayout llTopicListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopicListContainer == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title_length;
      TextView tvTitleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLength == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityPublishBinding((ConstraintLayout) rootView, btnTopicList, commentInputView,
          divider, etContent, etTitle, flTopicContainer, llTopic, llTopicListContainer,
          nestedScrollview, rvImage, toolBar, tvTitleLength, tvTopic, viewBottom, viewShadow);
    }
    // Converts the numeric id into its package:id/name resource name, so the message shows the
    // layout id, such as et_title, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with an exception and nothing is returned, so no caller ever holds
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
