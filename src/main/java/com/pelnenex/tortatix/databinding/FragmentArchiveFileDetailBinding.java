/*
 * Gives typed access to the fragment_archive_file_detail layout. This is a RelativeLayout root
 * with the fullscree_close TextView, the id_iv_file_type ImageView, two further TextViews and two
 * ViewStubs. inflate creates the layout and hands its root to bind, which looks up all six
 * children in declared order and throws at the first missing one. bind only locates the ViewStubs
 * and does not inflate them.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentArchiveFileDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fullscreeClose;

  @NonNull
  public final ImageView idIvFileType;

  @NonNull
  public final TextView idTvShowFileNotSupport;

  @NonNull
  public final TextView idTvShowFileOpen;

  /**
   * This field holds the stub itself. ViewStub.inflate replaces the stub in its parent with the
   * inflated layout, so after that this field no longer refers to a view in the hierarchy. The
   * inflated view is the one inflate returns.
   */
  @NonNull
  public final ViewStub viewStubCloudMovFile;

  /**
   * This stub is handled the same way as the one above. bind must see both stubs before either is
   * inflated, because an inflated stub is no longer in the hierarchy to be found.
   */
  @NonNull
  public final ViewStub viewStubImgFile;

  @NonNull
  public static FragmentArchiveFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout parameters from parent but does not attach. The addView below
    // attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_archive_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentArchiveFileDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fullscreeClose, @NonNull ImageView idIvFileType,
      @NonNull TextView idTvShowFileNotSupport, @NonNull TextView idTvShowFileOpen,
      @NonNull ViewStub viewStubCloudMovFile, @NonNull ViewStub viewStubImgFile) {
    this.rootView = rootView;
    this.fullscreeClose = fullscreeClose;
    this.idIvFileType = idIvFileType;
    this.idTvShowFileNotSupport = idTvShowFileNotSupport;
    this.idTvShowFileOpen = idTvShowFileOpen;
    this.viewStubCloudMovFile = viewStubCloudMovFile;
    this.viewStubImgFile = viewStubImgFile;
  }

  @NonNull
  public static FragmentArchiveFileDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.fullscree_close;
      TextView fullscreeClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreeClose == null) {
        break missingId;
      }

      id = R.id.id_iv_file_type;
      ImageView idIvFileType = ViewBindings.findChildViewById(rootView, id);
      if (idIvFileType == null) {
        break missingId;
      }

      id = R.id.id_tv_show_file_not_support;
      TextView idTvShowFileNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (idTvShowFileNotSupport == null) {
        break missingId;
      }

      id = R.id.id_tv_show_file_open;
      TextView idTvShowFileOpen = ViewBindings.findChildViewById(rootView, id);
      if (idTvShowFileOpen == null) {
        break missingId;
      }

      // The stub is found like any other view. The assignment needs a ViewStub, so a layout where
      // this id belongs to another view class fails with ClassCastException.
      id = R.id.view_stub_cloud_mov_file;
      ViewStub viewStubCloudMovFile = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCloudMovFile == null) {
        break missingId;
      }

      id = R.id.view_stub_img_file;
      ViewStub viewStubImgFile = ViewBindings.findChildViewById(rootView, id);
      if (viewStubImgFile == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new FragmentArchiveFileDetailBinding((RelativeLayout) rootView, fullscreeClose,
          idIvFileType, idTvShowFileNotSupport, idTvShowFileOpen, viewStubCloudMovFile,
          viewStubImgFile);
    }
    // id names the first of the six ids that was not found. For example, if only the two stubs are
    // missing, it is view_stub_cloud_mov_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
