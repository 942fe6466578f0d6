/*
 * Wraps the dialog_fragment_comment_detail layout, whose root is itself a FragmentContainerView,
 * so no child lookup is needed. bind only checks the root for null and casts it, and the same
 * object becomes both rootView and fragmentContainerView.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenex.tortatix.R;

public final class DialogFragmentCommentDetailBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private DialogFragmentCommentDetailBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Cannot fail on an absent child, since nothing below the root is looked up. The only failures
   * are a null argument and a root of the wrong type.
   */
  @NonNull
  public static DialogFragmentCommentDetailBinding bind(@NonNull View rootView) {
    // There is no lookup to fail, so a null root is caught explicitly. The message names the
    // parameter rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FragmentContainerView. The result is then
    // reused as the root argument, so both fields refer to one object.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new DialogFragmentCommentDetailBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
