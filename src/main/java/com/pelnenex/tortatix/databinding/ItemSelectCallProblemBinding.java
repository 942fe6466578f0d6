/*
 * Binds the item_select_call_problem layout: a CheckBox and a TextView inside a LinearLayout root,
 * which is also exposed as its own field. inflate creates the views and calls bind, which looks up
 * the two children, aliases the root and constructs the binding. If either child is absent, bind
 * throws a NullPointerException carrying the missing view's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectCallProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox idCbCallProblemCheck;

  /**
   * Refers to the root LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout idLlCallFeedbackItem;

  @NonNull
  public final TextView idTvCallProblemDescribe;

  private ItemSelectCallProblemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox idCbCallProblemCheck, @NonNull LinearLayout idLlCallFeedbackItem,
      @NonNull TextView idTvCallProblemDescribe) {
    this.rootView = rootView;
    this.idCbCallProblemCheck = idCbCallProblemCheck;
    this.idLlCallFeedbackItem = idLlCallFeedbackItem;
    this.idTvCallProblemDescribe = idTvCallProblemDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCallProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCallProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout parameters without attaching it.
    // addView below attaches only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_call_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCallProblemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.id_cb_call_problem_check;
      CheckBox idCbCallProblemCheck = ViewBindings.findChildViewById(rootView, id);
      if (idCbCallProblemCheck == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view path. The cast
      // fails if the layout's root is not a LinearLayout.
      LinearLayout idLlCallFeedbackItem = (LinearLayout) rootView;

      id = R.id.id_tv_call_problem_describe;
      TextView idTvCallProblemDescribe = ViewBindings.findChildViewById(rootView, id);
      if (idTvCallProblemDescribe == null) {
        break missingId;
      }

      return new ItemSelectCallProblemBinding((LinearLayout) rootView, idCbCallProblemCheck,
          idLlCallFeedbackItem, idTvCallProblemDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
