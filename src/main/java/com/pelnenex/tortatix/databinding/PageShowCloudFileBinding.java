/*
 * Binds layout page_show_cloud_file, whose root is a RelativeLayout, to typed fields for an
 * ImageView, a LinearLayout, two TextViews and three ViewStubs. One field, idLrlShowFile, is the
 * root itself rather than a child found by id. inflate creates the views, optionally adds them to
 * a parent and passes the root to bind. bind looks up the seven children in order and throws
 * NullPointerException naming the first id not found. A returned object has no null fields.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.tortatix.R;

public final class PageShowCloudFileBinding implements ViewBinding {
  /**
   * The same object as idLrlShowFile; both are set from the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvFileType;

  @NonNull
  public final LinearLayout idLlShowFile;

  /**
   * Never looked up by id, so it cannot trigger the missing-view error, but it fails with
   * ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout idLrlShowFile;

  @NonNull
  public final TextView idTvShowFileNotSupport;

  @NonNull
  public final TextView idTvShowFileOpen;

  /**
   * Holds the ViewStub itself; after ViewStub.inflate the stub leaves the hierarchy, but this
   * field still refers to the stub and not to the inflated view.
   */
  @NonNull
  public final ViewStub viewStubCloudImgFile;

  @NonNull
  public final ViewStub viewStubCloudMovFile;

  @NonNull
  public final ViewStub viewStubCloudTxtFile;

  @NonNull
  public static PageShowCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageShowCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.page_show_cloud_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageShowCloudFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records each lookup before it is made, so a break names the first child not found.
    missingId: {
      id = R.id.id_iv_file_type;
      ImageView idIvFileType = ViewBindings.findChildViewById(rootView, id);
      if (idIvFileType == null) {
        break missingId;
      }

      id = R.id.id_ll_show_file;
      LinearLayout idLlShowFile = ViewBindings.findChildViewById(rootView, id);
      if (idLlShowFile == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because the child lookups search only
      // beneath the root.
      RelativeLayout idLrlShowFile = (RelativeLayout) rootView;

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

      id = R.id.view_stub_cloud_img_file;
      // The result is cast to ViewStub on assignment, so this lookup succeeds only while the stub
      // is still in the hierarchy; once inflated, the stub no longer appears under its id.
      ViewStub viewStubCloudImgFile = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCloudImgFile == null) {
        break missingId;
      }

      id = R.id.view_stub_cloud_mov_file;
      ViewStub viewStubCloudMovFile = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCloudMovFile == null) {
        break missingId;
      }

      id = R.id.view_stub_cloud_txt_file;
      ViewStub viewStubCloudTxtFile = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCloudTxtFile == null) {
        break missingId;
      }

      // rootView is passed twice, once cast for the root field and once as idLrlShowFile, so both
      // fields refer to one view.
      return new PageShowCloudFileBinding((RelativeLayout) rootView, idIvFileType, idLlShowFile,
          idLrlShowFile, idTvShowFileNotSupport, idTvShowFileOpen, viewStubCloudImgFile,
          viewStubCloudMovFile, viewStubCloudTxtFile);
    }
    // Only a child lookup can lead here, because idLrlShowFile is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PageShowCloudFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIvFileType, @NonNull LinearLayout idLlShowFile,
      @NonNull RelativeLayout idLrlShowFile, @NonNull TextView idTvShowFileNotSupport,
      @NonNull TextView idTvShowFileOpen, @NonNull ViewStub viewStubCloudImgFile,
      @NonNull ViewStub viewStubCloudMovFile, @NonNull ViewStub viewStubCloudTxtFile) {
    this.rootView = rootView;
    this.idIvFileType = idIvFileType;
    this.idLlShowFile = idLlShowFile;
    // Assigned the root view, so getRoot and this field return the same object.
    this.idLrlShowFile = idLrlShowFile;
    this.idTvShowFileNotSupport = idTvShowFileNotSupport;
    this.idTvShowFileOpen = idTvShowFileOpen;
    this.viewStubCloudImgFile = viewStubCloudImgFile;
    this.viewStubCloudMovFile = viewStubCloudMovFile;
    this.viewStubCloudTxtFile = viewStubCloudTxtFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared to return RelativeLayout, so callers get the root's real type without a cast.
    return rootView;
  }
}
