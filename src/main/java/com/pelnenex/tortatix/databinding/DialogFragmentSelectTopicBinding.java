/*
 * Gives typed access to ten child views of the topic-selection dialog layout, under a
 * ConstraintLayout root. Both inflate methods create the layout view and hand it to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all ten are found.
 * The first id whose lookup returns null is turned into its resource name and thrown as a
 * NullPointerException. A layout edit that drops or renames one of these ids therefore fails at
 * bind time, not later when the field is used.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class DialogFragmentSelectTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView btnClearSearch;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group only controls visibility of the views it references and draws nothing
   * itself, yet bind still requires it.
   */
  @NonNull
  public final Group groupClearSearch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageFilterView view;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor itself checks nothing.
   */
  private DialogFragmentSelectTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView btnClearSearch, @NonNull ImageView btnClose,
      @NonNull EditText etSearch, @NonNull Group groupClearSearch, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvTopic, @NonNull TextView text, @NonNull ImageFilterView view) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.btnClose = btnClose;
    this.etSearch = etSearch;
    this.groupClearSearch = groupClearSearch;
    this.image = image;
    this.image2 = image2;
    this.loadPlaceholder = loadPlaceholder;
    this.rvTopic = rvTopic;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root is detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that both the attach and no-attach paths end in the
    // same bind call on the inflated root.
    View root = inflater.inflate(R.layout.dialog_fragment_select_topic, parent, false);
    // parent is dereferenced only here, so a null parent is allowed exactly when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure: if both et_search and rv_topic are
    // missing, only et_search is reported.
    missingId: {
      id = R.id.btn_clear_search;
      ImageFilterView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_clear_search;
      Group groupClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupClearSearch == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view;
      ImageFilterView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new DialogFragmentSelectTopicBinding((ConstraintLayout) rootView, btnClearSearch,
          btnClose, etSearch, groupClearSearch, image, image2, loadPlaceholder, rvTopic, text,
          view);
    }
    // Reached only through a break, so id holds the id whose lookup just returned null;
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
