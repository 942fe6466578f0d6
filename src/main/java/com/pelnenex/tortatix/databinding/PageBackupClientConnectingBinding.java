/*
 * Inflates the page_backup_client_connecting layout and binds its LinearLayout root plus
 * twenty-one children: a ConstraintLayout, three BackupProgressView instances, and a mix of
 * ImageView, LinearLayout and TextView children. inflate builds the tree unattached, adds it to
 * the parent when asked, then hands it to bind. bind looks up each child in a fixed order, setting
 * id before each search, and leaves the labeled block on the first null. Only a complete set
 * reaches the private constructor, so every public field of an instance is non-null; a missing
 * child raises a NullPointerException whose message carries that child's resource name.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.backup.view.BackupProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageBackupClientConnectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clResult;

  /**
   * The three BackupProgressView fields come from ids cv_backup_state_chat_file,
   * cv_backup_state_db_merge and cv_backup_state_db_receive; each must be that class or a subclass
   * in the layout.
   */
  @NonNull
  public final BackupProgressView cvBackupStateChatFile;

  @NonNull
  public final BackupProgressView cvBackupStateDbMerge;

  @NonNull
  public final BackupProgressView cvBackupStateDbReceive;

  @NonNull
  public final ImageView idIvBackupConnectStateImg;

  /**
   * Bound as a TextView, as the cast in bind decides; code using it gets TextView methods,
   * whatever its name suggests.
   */
  @NonNull
  public final TextView idLlBackupConnectFinishedCount;

  @NonNull
  public final LinearLayout idLlBackupConnectState;

  @NonNull
  public final LinearLayout idLlBackupDataSpaceNotice;

  @NonNull
  public final LinearLayout idLlBackupSpaceLeftNotice;

  @NonNull
  public final LinearLayout idLlBackupSpaceNotEnough;

  @NonNull
  public final TextView idTvBackupConnectNotice1;

  @NonNull
  public final TextView idTvBackupConnectNotice2;

  @NonNull
  public final TextView idTvBackupDataSpace;

  @NonNull
  public final TextView idTvBackupModeStorageLeft;

  @NonNull
  public final TextView idTvBackupSpaceLeft;

  @NonNull
  public final TextView idTxBackupFinished;

  @NonNull
  public final ImageView ivBackupState;

  @NonNull
  public final LinearLayout llBackupState;

  @NonNull
  public final TextView tvBackupTips;

  @NonNull
  public final TextView tvFailedTips;

  @NonNull
  public final TextView tvSuccessTips;

  /**
   * The twenty-two parameters are positional and many share the type TextView or LinearLayout, so
   * swapping two arguments still compiles yet binds the wrong views; keep this order in step with
   * the call at the end of bind.
   */
  private PageBackupClientConnectingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clResult, @NonNull BackupProgressView cvBackupStateChatFile,
      @NonNull BackupProgressView cvBackupStateDbMerge,
      @NonNull BackupProgressView cvBackupStateDbReceive, @NonNull ImageView idIvBackupConnectStateImg,
      @NonNull TextView idLlBackupConnectFinishedCount,
      @NonNull LinearLayout idLlBackupConnectState,
      @NonNull LinearLayout idLlBackupDataSpaceNotice,
      @NonNull LinearLayout idLlBackupSpaceLeftNotice,
      @NonNull LinearLayout idLlBackupSpaceNotEnough, @NonNull TextView idTvBackupConnectNotice1,
      @NonNull TextView idTvBackupConnectNotice2, @NonNull TextView idTvBackupDataSpace,
      @NonNull TextView idTvBackupModeStorageLeft, @NonNull TextView idTvBackupSpaceLeft,
      @NonNull TextView idTxBackupFinished, @NonNull ImageView ivBackupState,
      @NonNull LinearLayout llBackupState, @NonNull TextView tvBackupTips,
      @NonNull TextView tvFailedTips, @NonNull TextView tvSuccessTips) {
    this.rootView = rootView;
    this.clResult = clResult;
    this.cvBackupStateChatFile = cvBackupStateChatFile;
    this.cvBackupStateDbMerge = cvBackupStateDbMerge;
    this.cvBackupStateDbReceive = cvBackupStateDbReceive;
    this.idIvBackupConnectStateImg = idIvBackupConnectStateImg;
    this.idLlBackupConnectFinishedCount = idLlBackupConnectFinishedCount;
    this.idLlBackupConnectState = idLlBackupConnectState;
    this.idLlBackupDataSpaceNotice = idLlBackupDataSpaceNotice;
    this.idLlBackupSpaceLeftNotice = idLlBackupSpaceLeftNotice;
    this.idLlBackupSpaceNotEnough = idLlBackupSpaceNotEnough;
    this.idTvBackupConnectNotice1 = idTvBackupConnectNotice1;
    this.idTvBackupConnectNotice2 = idTvBackupConnectNotice2;
    this.idTvBackupDataSpace = idTvBackupDataSpace;
    this.idTvBackupModeStorageLeft = idTvBackupModeStorageLeft;
    this.idTvBackupSpaceLeft = idTvBackupSpaceLeft;
    this.idTxBackupFinished = idTxBackupFinished;
    this.ivBackupState = ivBackupState;
    this.llBackupState = llBackupState;
    this.tvBackupTips = tvBackupTips;
    this.tvFailedTips = tvFailedTips;
    this.tvSuccessTips = tvSuccessTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBackupClientConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBackupClientConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent's layout params without attaching; addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_backup_client_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBackupClientConnectingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups start here and follow the constructor order; the first missing id ends the search,
      // so later missing ids go unreported until that one exists.
      id = R.id.cl_result;
      ConstraintLayout clResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if a different widget type sits at this id, before
      // the null check is reached.
      id = R.id.cv_backup_state_chat_file;
      BackupProgressView cvBackupStateChatFile = (BackupProgressView) ViewBindings.findChildViewById(rootView, id);
      if (cvBackupStateChatFile == null) {
        break missingId;
      }

      id = R.id.cv_backup_state_db_merge;
      BackupProgressView cvBackupStateDbMerge = (BackupProgressView) ViewBindings.findChildViewById(rootView, id);
      if (cvBackupStateDbMerge == null) {
        break missingId;
      }

      id = R.id.cv_backup_state_db_receive;
      BackupProgressView cvBackupStateDbReceive = (BackupProgressView) ViewBindings.findChildViewById(rootView, id);
      if (cvBackupStateDbReceive == null) {
        break missingId;
      }

      // Worked case: if the previous four children exist and this one does not, the break leaves
      // id equal to R.id.id_iv_backup_connect_state_img, and the message ends in
      // com.pelnenex.tortatix:id/id_iv_backup_connect_state_img.
      id = R.id.id_iv_backup_connect_state_img;
      ImageView idIvBackupConnectStateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIvBackupConnectStateImg == null) {
        break missingId;
      }

      // The type comes from the cast: this id is read as a TextView, not a LinearLayout.
      id = R.id.id_ll_backup_connect_finished_count;
      TextView idLlBackupConnectFinishedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupConnectFinishedCount == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_connect_state;
      LinearLayout idLlBackupConnectState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupConnectState == null) {
        break missingId;
      }

      // The four LinearLayout lookups from here on each require that class or a subclass at their
      // id.
      id = R.id.id_ll_backup_data_space_notice;
      LinearLayout idLlBackupDataSpaceNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupDataSpaceNotice == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_space_left_notice;
      LinearLayout idLlBackupSpaceLeftNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupSpaceLeftNotice == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_space_not_enough;
      LinearLayout idLlBackupSpaceNotEnough = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupSpaceNotEnough == null) {
        break missingId;
      }

      // Two separate ids, id_tv_backup_connect_notice_1 and id_tv_backup_connect_notice_2, feed
      // two TextView fields.
      id = R.id.id_tv_backup_connect_notice_1;
      TextView idTvBackupConnectNotice1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupConnectNotice1 == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_connect_notice_2;
      TextView idTvBackupConnectNotice2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupConnectNotice2 == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_data_space;
      TextView idTvBackupDataSpace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupDataSpace == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_mode_storage_left;
      TextView idTvBackupModeStorageLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupModeStorageLeft == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_space_left;
      TextView idTvBackupSpaceLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupSpaceLeft == null) {
        break missingId;
      }

      // id_tx_backup_finished is checked as a TextView like the other text ids; the tx prefix does
      // not change the type.
      id = R.id.id_tx_backup_finished;
      TextView idTxBackupFinished = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTxBackupFinished == null) {
        break missingId;
      }

      id = R.id.iv_backup_state;
      ImageView ivBackupState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackupState == null) {
        break missingId;
      }

      // ll_backup_state and id_ll_backup_connect_state are distinct ids, each bound to its own
      // LinearLayout field.
      id = R.id.ll_backup_state;
      LinearLayout llBackupState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackupState == null) {
        break missingId;
      }

      id = R.id.tv_backup_tips;
      TextView tvBackupTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTips == null) {
        break missingId;
      }

      id = R.id.tv_failed_tips;
      TextView tvFailedTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTips == null) {
        break missingId;
      }

      // This is the last of the twenty-one lookups; reaching the return below means none of them
      // returned null.
      id = R.id.tv_success_tips;
      TextView tvSuccessTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout or
      // this throws ClassCastException.
      return new PageBackupClientConnectingBinding((LinearLayout) rootView, clResult,
          cvBackupStateChatFile, cvBackupStateDbMerge, cvBackupStateDbReceive,
          idIvBackupConnectStateImg, idLlBackupConnectFinishedCount, idLlBackupConnectState,
          idLlBackupDataSpaceNotice, idLlBackupSpaceLeftNotice, idLlBackupSpaceNotEnough,
          idTvBackupConnectNotice1, idTvBackupConnectNotice2, idTvBackupDataSpace,
          idTvBackupModeStorageLeft, idTvBackupSpaceLeft, idTxBackupFinished, ivBackupState,
          llBackupState, tvBackupTips, tvFailedTips, tvSuccessTips);
    }
    // getResourceName turns the failing numeric id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
