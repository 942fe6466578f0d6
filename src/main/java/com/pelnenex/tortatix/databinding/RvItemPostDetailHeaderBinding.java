/*
 * Holds typed references to the ten child views of the post detail header and to its
 * ConstraintLayout root, so callers can fill them without looking them up again. A caller either
 * inflates the layout through one of the inflate overloads, both of which end in bind, or hands an
 * already inflated root to bind directly. bind looks up each child by id in a fixed order and
 * stops at the first one it cannot find, so a binding object exists only when every view was
 * found. The root and all fields are final and set once in the private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnenex.tortatix.R;
import com.velrofen.widget.PostUserInfoView;

/**
 * Views of rv_item_post_detail_header, the header of the post detail list: author, title, content,
 * images or linked article, status, delete button and the comments title.
 */
public final class RvItemPostDetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final FrameLayout flLink;

  @NonNull
  public final ImageFilterView ivLink;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvCommentsTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PostUserInfoView userInfoView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private RvItemPostDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete,
      @NonNull FrameLayout flLink,
      @NonNull ImageFilterView ivLink,
      @NonNull RecyclerView rvImage,
      @NonNull TextView tvCommentsTitle,
      @NonNull TextView tvContent,
      @NonNull TextView tvLink,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTitle,
      @NonNull PostUserInfoView userInfoView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.flLink = flLink;
    this.ivLink = ivLink;
    this.rvImage = rvImage;
    this.tvCommentsTitle = tvCommentsTitle;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout parameters from a container
   * and stays detached for the caller to add.
   */
  @NonNull
  public static RvItemPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it, and attaching is
    // always done in the separate step below; attachToParent true with a null parent therefore
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_post_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPostDetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after an early exit from the block it still names the
    // missing view.
    int id;
    // Each lookup leaves this labeled block on null, and reaching the return means all were found;
    // for example, if btn_delete and fl_link exist but iv_link does not, id ends as R.id.iv_link
    // and the later views are never searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fl_link;
      FrameLayout flLink = ViewBindings.findChildViewById(rootView, id);
      if (flLink == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageFilterView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_comments_title;
      TextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      PostUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new RvItemPostDetailHeaderBinding((ConstraintLayout) rootView,
          btnDelete,
          flLink,
          ivLink,
          rvImage,
          tvCommentsTitle,
          tvContent,
          tvLink,
          tvStatus,
          tvTitle,
          userInfoView);
    }
    // Turns the id into its full resource name, such as com.pelnenex.tortatix:id/tv_title, so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
