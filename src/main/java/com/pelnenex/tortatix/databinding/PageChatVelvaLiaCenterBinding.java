/*
 * Binds the views of the page_chat_todo_flow_center layout to typed fields: two radio buttons,
 * their radio group, a horizontal scroller and a content frame, all under a RelativeLayout root.
 * inflate builds the layout and then calls bind. bind looks up all five ids in a fixed order and
 * constructs the binding only when every one is found. Three lookups store views under field names
 * that differ from their ids, so when changing the layout, match by id, not by field name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageChatVelvaLiaCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioBtnTodoCenterIng;

  @NonNull
  public final RadioButton radioBtnTodoCenterRelated;

  @NonNull
  public final RadioGroup radiogroupVelvaLia;

  @NonNull
  public final HorizontalScrollView scrollVelvaLia;

  @NonNull
  public final FrameLayout velvaLiaCenterContent;

  /**
   * Private, so only bind can create instances, and only after every view has been found.
   */
  private PageChatVelvaLiaCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioBtnTodoCenterIng,
      @NonNull RadioButton radioBtnTodoCenterRelated, @NonNull RadioGroup radiogroupVelvaLia,
      @NonNull HorizontalScrollView scrollVelvaLia, @NonNull FrameLayout velvaLiaCenterContent) {
    this.rootView = rootView;
    this.radioBtnTodoCenterIng = radioBtnTodoCenterIng;
    this.radioBtnTodoCenterRelated = radioBtnTodoCenterRelated;
    this.radiogroupVelvaLia = radiogroupVelvaLia;
    this.scrollVelvaLia = scrollVelvaLia;
    this.velvaLiaCenterContent = velvaLiaCenterContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageChatVelvaLiaCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageChatVelvaLiaCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, so the
    // returned binding's root is the inflated RelativeLayout, not the parent.
    View root = inflater.inflate(R.layout.page_chat_todo_flow_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageChatVelvaLiaCenterBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // Lookups run top to bottom, and the first null breaks out. If both radio buttons were
    // missing, only radio_btn_todo_center_ing would be named, because the second lookup never
    // runs.
    missingId: {
      id = R.id.radio_btn_todo_center_ing;
      RadioButton radioBtnTodoCenterIng = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnTodoCenterIng == null) {
        break missingId;
      }

      id = R.id.radio_btn_todo_center_related;
      RadioButton radioBtnTodoCenterRelated = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnTodoCenterRelated == null) {
        break missingId;
      }

      // The id radiogroup_todo_flow fills the radiogroupVelvaLia field, and the next two lookups
      // follow the same pattern for scrollVelvaLia and velvaLiaCenterContent.
      id = R.id.radiogroup_todo_flow;
      RadioGroup radiogroupVelvaLia = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupVelvaLia == null) {
        break missingId;
      }

      id = R.id.scroll_todo_flow;
      HorizontalScrollView scrollVelvaLia = ViewBindings.findChildViewById(rootView, id);
      if (scrollVelvaLia == null) {
        break missingId;
      }

      id = R.id.todo_flow_center_content;
      FrameLayout velvaLiaCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (velvaLiaCenterContent == null) {
        break missingId;
      }

      // All five views were found. The cast still fails with ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new PageChatVelvaLiaCenterBinding((RelativeLayout) rootView, radioBtnTodoCenterIng,
          radioBtnTodoCenterRelated, radiogroupVelvaLia, scrollVelvaLia, velvaLiaCenterContent);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
