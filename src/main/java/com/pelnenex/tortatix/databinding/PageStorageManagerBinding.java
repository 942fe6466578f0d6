/*
 * Gives typed access to the views of the page_storage_manager layout, so callers don't have to
 * look each one up themselves. Both inflate methods inflate the layout and pass its root to bind.
 * A caller can also pass a root it inflated elsewhere straight to bind. bind finds fifteen child
 * views in a fixed order and builds an instance only when all of them are present. Otherwise it
 * throws and names the first id it could not find. After that the instance only hands out the root
 * through getRoot and the child views through its public final fields.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and bind is its only caller, so an instance exists only after every
 * lookup has succeeded. Every field therefore refers to a view under the same root.
 */
public final class PageStorageManagerBinding implements ViewBinding {
  /**
   * This is the layout's outermost view. It is private and returned by getRoot, which narrows the
   * interface's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLlStorageDetail;

  @NonNull
  public final LinearLayout idLlStorageLoading;

  @NonNull
  public final ProgressBar idPbMidProgressNotice;

  @NonNull
  public final TextView idTvStorageAppCleanAll;

  @NonNull
  public final TextView idTvStorageAppUsedCacheDesc;

  @NonNull
  public final TextView idTvStorageAppUsedCacheManage;

  @NonNull
  public final TextView idTvStorageAppUsedCacheSize;

  @NonNull
  public final TextView idTvStorageAppUsedCacheTitle;

  @NonNull
  public final TextView idTvStorageAppUsedChatDesc;

  @NonNull
  public final TextView idTvStorageAppUsedChatManage;

  @NonNull
  public final TextView idTvStorageAppUsedChatSize;

  @NonNull
  public final TextView idTvStorageAppUsedChatTitle;

  @NonNull
  public final TextView idTvStorageLeftTitle;

  @NonNull
  public final TextView idTvStorageUsedSize;

  @NonNull
  public final TextView idTvStorageUsedTitle;

  /**
   * Only stores references. Finding and checking the views has already happened in bind, so
   * nothing here can fail.
   */
  private PageStorageManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLlStorageDetail, @NonNull LinearLayout idLlStorageLoading,
      @NonNull ProgressBar idPbMidProgressNotice, @NonNull TextView idTvStorageAppCleanAll,
      @NonNull TextView idTvStorageAppUsedCacheDesc, @NonNull TextView idTvStorageAppUsedCacheManage,
      @NonNull TextView idTvStorageAppUsedCacheSize, @NonNull TextView idTvStorageAppUsedCacheTitle,
      @NonNull TextView idTvStorageAppUsedChatDesc, @NonNull TextView idTvStorageAppUsedChatManage,
      @NonNull TextView idTvStorageAppUsedChatSize, @NonNull TextView idTvStorageAppUsedChatTitle,
      @NonNull TextView idTvStorageLeftTitle, @NonNull TextView idTvStorageUsedSize,
      @NonNull TextView idTvStorageUsedTitle) {
    this.rootView = rootView;
    this.idLlStorageDetail = idLlStorageDetail;
    this.idLlStorageLoading = idLlStorageLoading;
    this.idPbMidProgressNotice = idPbMidProgressNotice;
    this.idTvStorageAppCleanAll = idTvStorageAppCleanAll;
    this.idTvStorageAppUsedCacheDesc = idTvStorageAppUsedCacheDesc;
    this.idTvStorageAppUsedCacheManage = idTvStorageAppUsedCacheManage;
    this.idTvStorageAppUsedCacheSize = idTvStorageAppUsedCacheSize;
    this.idTvStorageAppUsedCacheTitle = idTvStorageAppUsedCacheTitle;
    this.idTvStorageAppUsedChatDesc = idTvStorageAppUsedChatDesc;
    this.idTvStorageAppUsedChatManage = idTvStorageAppUsedChatManage;
    this.idTvStorageAppUsedChatSize = idTvStorageAppUsedChatSize;
    this.idTvStorageAppUsedChatTitle = idTvStorageAppUsedChatTitle;
    this.idTvStorageLeftTitle = idTvStorageLeftTitle;
    this.idTvStorageUsedSize = idTvStorageUsedSize;
    this.idTvStorageUsedTitle = idTvStorageUsedTitle;
  }

  /**
   * Returns the same root that was passed to bind. When inflate was called with a parent and
   * attachToParent was true, this root has already been added to that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The root therefore gets no layout parameters from any container and is
   * attached nowhere, so the caller must add getRoot to a parent itself before it can be shown.
   */
  @NonNull
  public static PageStorageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. A non-null parent only supplies layout parameters for the
   * root. When attachToParent is true, parent must not be null, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static PageStorageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_storage_manager, parent, false);
    // Attaching is done here, after inflating, because inflating with attach set would return the
    // parent instead of the layout's root. bind needs the root so it can cast it and search
    // beneath it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all fifteen ids, whether or not it came from inflate.
   * The passed view itself must be a LinearLayout, otherwise the final cast throws
   * ClassCastException, even after every lookup has passed.
   */
  @NonNull
  public static PageStorageManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.id_ll_storage_detail;
      // The cast runs before the null check. A missing view comes back as null, gets through the
      // cast, and is caught by the check below. A view of a different type under this id throws
      // ClassCastException here instead.
      LinearLayout idLlStorageDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlStorageDetail == null) {
        break missingId;
      }

      id = R.id.id_ll_storage_loading;
      LinearLayout idLlStorageLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlStorageLoading == null) {
        break missingId;
      }

      id = R.id.id_pb_mid_progress_notice;
      ProgressBar idPbMidProgressNotice = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (idPbMidProgressNotice == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_clean_all;
      TextView idTvStorageAppCleanAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppCleanAll == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_cache_desc;
      TextView idTvStorageAppUsedCacheDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedCacheDesc == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_cache_manage;
      TextView idTvStorageAppUsedCacheManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedCacheManage == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_cache_size;
      TextView idTvStorageAppUsedCacheSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedCacheSize == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_cache_title;
      TextView idTvStorageAppUsedCacheTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedCacheTitle == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_chat_desc;
      TextView idTvStorageAppUsedChatDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedChatDesc == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_chat_manage;
      TextView idTvStorageAppUsedChatManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedChatManage == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_chat_size;
      TextView idTvStorageAppUsedChatSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedChatSize == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_app_used_chat_title;
      TextView idTvStorageAppUsedChatTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageAppUsedChatTitle == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_left_title;
      TextView idTvStorageLeftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageLeftTitle == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_used_size;
      TextView idTvStorageUsedSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageUsedSize == null) {
        break missingId;
      }

      id = R.id.id_tv_storage_used_title;
      TextView idTvStorageUsedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvStorageUsedTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null values, which is what makes every
      // field non-null.
      return new PageStorageManagerBinding((LinearLayout) rootView, idLlStorageDetail,
          idLlStorageLoading, idPbMidProgressNotice, idTvStorageAppCleanAll,
          idTvStorageAppUsedCacheDesc, idTvStorageAppUsedCacheManage, idTvStorageAppUsedCacheSize,
          idTvStorageAppUsedCacheTitle, idTvStorageAppUsedChatDesc, idTvStorageAppUsedChatManage,
          idTvStorageAppUsedChatSize, idTvStorageAppUsedChatTitle, idTvStorageLeftTitle,
          idTvStorageUsedSize, idTvStorageUsedTitle);
    }
    // Reached only through a break, so id holds the first id that failed. For example, if
    // id_ll_storage_detail is found but id_ll_storage_loading is not, the search stops there and
    // the remaining thirteen ids are never checked. getResourceName then returns that id in its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind or inflate never
    // need to check the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
