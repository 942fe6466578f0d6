/*
 * Gives typed access to the views of the page_todo_flow_center layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind, which finds six child
 * views in a fixed order. An instance is built only if all six are found. Otherwise bind throws
 * and names the first missing id. Two fields are named differently from the ids they are found by,
 * so searching the layout for the field name will not find them.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageVelvaLiaCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by the id layout_add_todo_flow, not by a name matching this field.
   */
  @NonNull
  public final CardView layoutAddVelvaLia;

  @NonNull
  public final ConstraintLayout llTodoFragmentHeadRoot;

  @NonNull
  public final FrameLayout velvaLiaCenterContent;

  @NonNull
  public final TextView tvTodoFragmentSwitch;

  @NonNull
  public final TextView tvTodoFragmentTitle;

  /**
   * Private and called only from bind, after every lookup has succeeded.
   */
  private PageVelvaLiaCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull CardView layoutAddVelvaLia, @NonNull ConstraintLayout llTodoFragmentHeadRoot,
      @NonNull FrameLayout velvaLiaCenterContent, @NonNull TextView tvTodoFragmentSwitch,
      @NonNull TextView tvTodoFragmentTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutAddVelvaLia = layoutAddVelvaLia;
    this.llTodoFragmentHeadRoot = llTodoFragmentHeadRoot;
    this.velvaLiaCenterContent = velvaLiaCenterContent;
    this.tvTodoFragmentSwitch = tvTodoFragmentSwitch;
    this.tvTodoFragmentTitle = tvTodoFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and the caller must
   * attach it.
   */
  @NonNull
  public static PageVelvaLiaCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout parameters, and the root is added to it separately when
   * attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static PageVelvaLiaCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is page_todo_flow_center. Its ids, not the field names, are what bind
    // searches for.
    View root = inflater.inflate(R.layout.page_todo_flow_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed root must be a ConstraintLayout, because the return statement casts it to one. All
   * six ids must exist beneath it.
   */
  @NonNull
  public static PageVelvaLiaCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_add_todo_flow;
      CardView layoutAddVelvaLia = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAddVelvaLia == null) {
        break missingId;
      }

      id = R.id.ll_todo_fragment_head_root;
      ConstraintLayout llTodoFragmentHeadRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTodoFragmentHeadRoot == null) {
        break missingId;
      }

      id = R.id.todo_flow_center_content;
      FrameLayout velvaLiaCenterContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (velvaLiaCenterContent == null) {
        break missingId;
      }

      id = R.id.tv_todo_fragment_switch;
      TextView tvTodoFragmentSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodoFragmentSwitch == null) {
        break missingId;
      }

      id = R.id.tv_todo_fragment_title;
      TextView tvTodoFragmentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodoFragmentTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views.
      return new PageVelvaLiaCenterBinding((ConstraintLayout) rootView, ivBack, layoutAddVelvaLia,
          llTodoFragmentHeadRoot, velvaLiaCenterContent, tvTodoFragmentSwitch,
          tvTodoFragmentTitle);
    }
    // id still holds the id whose lookup broke out of the block. For example, a missing
    // tv_todo_fragment_switch stops the search before tv_todo_fragment_title and is named here in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
