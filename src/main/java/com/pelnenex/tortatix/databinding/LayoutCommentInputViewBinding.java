/*
 * Gives typed access to the views of R.layout.layout_comment_input_view, so callers read its
 * eighteen named children from final fields instead of looking each one up. Control runs inflate →
 * bind → private constructor. The one-argument inflate passes no parent. The three-argument
 * inflate builds the tree detached and may then add the root to the parent. bind resolves every
 * child id in a fixed order before any instance exists. Each field points into the single tree
 * returned by getRoot, so the binding stays valid only while that tree is in use.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.DrawableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommentInputViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the inflated root to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four Group fields are ConstraintLayout helpers: changing a Group's visibility applies to
   * every view it references, so hiding one can also hide views that have their own fields here.
   */
  @NonNull
  public final Group groupChangeAccount;

  @NonNull
  public final Group groupInput;

  @NonNull
  public final Group groupNotLogin;

  @NonNull
  public final Group groupOptionMenu;

  /**
   * A Guideline is an invisible positioning line for constraints; it draws nothing, so changing
   * its visibility has no visual effect.
   */
  @NonNull
  public final Guideline guide;

  /**
   * Despite its name, input is an ImageFilterView rather than an editable field; the text-bearing
   * view is tvInput.
   */
  @NonNull
  public final ImageFilterView input;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivChangeUserType;

  @NonNull
  public final ImageFilterView ivNotLoginAvatar;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvChangeAccount;

  /**
   * tvComment and tvViews use the app's DrawableCompatTextView type, while every other text view
   * here is a plain TextView, so code that needs its extra API must go through these two fields.
   */
  @NonNull
  public final DrawableCompatTextView tvComment;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNotLogin;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final DrawableCompatTextView tvViews;

  @NonNull
  public final View viewNotLogin;

  /**
   * Private, so bind is the only way to create an instance; bind checks every argument for null
   * first, which keeps every public field non-null.
   */
  private LayoutCommentInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupChangeAccount, @NonNull Group groupInput, @NonNull Group groupNotLogin,
      @NonNull Group groupOptionMenu, @NonNull Guideline guide, @NonNull ImageFilterView input,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivChangeUserType,
      @NonNull ImageFilterView ivNotLoginAvatar, @NonNull TextView tvAccountType,
      @NonNull TextView tvChangeAccount, @NonNull DrawableCompatTextView tvComment,
      @NonNull TextView tvInput, @NonNull TextView tvLike, @NonNull TextView tvNotLogin,
      @NonNull TextView tvUserName, @NonNull DrawableCompatTextView tvViews,
      @NonNull View viewNotLogin) {
    this.rootView = rootView;
    this.groupChangeAccount = groupChangeAccount;
    this.groupInput = groupInput;
    this.groupNotLogin = groupNotLogin;
    this.groupOptionMenu = groupOptionMenu;
    this.guide = guide;
    this.input = input;
    this.ivAvatar = ivAvatar;
    this.ivChangeUserType = ivChangeUserType;
    this.ivNotLoginAvatar = ivNotLoginAvatar;
    this.tvAccountType = tvAccountType;
    this.tvChangeAccount = tvChangeAccount;
    this.tvComment = tvComment;
    this.tvInput = tvInput;
    this.tvLike = tvLike;
    this.tvNotLogin = tvNotLogin;
    this.tvUserName = tvUserName;
    this.tvViews = tvViews;
    this.viewNotLogin = viewNotLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams are generated for the root, so its
    // layout_width/height attributes are not applied until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when a parent is given, so inflate returns the inflated
    // root rather than the parent; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_comment_input_view, parent, false);
    // Attaching is done by hand after inflation, which needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentInputViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // and the return inside runs only when all eighteen lookups succeed. If group_change_account
    // is found but group_input is absent, id is R.id.group_input when control leaves the block,
    // and the message names it.
    missingId: {
      id = R.id.group_change_account;
      Group groupChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeAccount == null) {
        break missingId;
      }

      id = R.id.group_input;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.group_not_login;
      Group groupNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupNotLogin == null) {
        break missingId;
      }

      id = R.id.group_option_menu;
      Group groupOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionMenu == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.input;
      ImageFilterView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_change_user_type;
      ImageView ivChangeUserType = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeUserType == null) {
        break missingId;
      }

      id = R.id.iv_not_login_avatar;
      ImageFilterView ivNotLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNotLoginAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      TextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      DrawableCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_not_login;
      TextView tvNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_views;
      DrawableCompatTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.view_not_login;
      View viewNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewNotLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, for
      // example when bind is given some other view.
      return new LayoutCommentInputViewBinding((ConstraintLayout) rootView, groupChangeAccount,
          groupInput, groupNotLogin, groupOptionMenu, guide, input, ivAvatar, ivChangeUserType,
          ivNotLoginAvatar, tvAccountType, tvChangeAccount, tvComment, tvInput, tvLike,
          tvNotLogin, tvUserName, tvViews, viewNotLogin);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps every field non-null instead of deferring the error to the
    // first use of a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
