/*
 * Binds the backup connection and progress layout, rooted in a LinearLayout. It holds fourteen
 * child views: two BackupProgressView instances, connection state image, notice and count texts, a
 * state container and image, and a result ConstraintLayout with success, failure and tip texts and
 * a finish text. Creation always goes through bind: the inflate variants build the view tree and
 * delegate to it. bind checks each id in turn and throws NullPointerException naming the first
 * absent one. Only a fully resolved set of views reaches the private constructor.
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

public final class PageBackupServerConnectingBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBackupFinish;

  @NonNull
  public final ConstraintLayout clResult;

  /**
   * Both progress fields use the app's own BackupProgressView class, so the views under these ids
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BackupProgressView cvBackupStateChatFileSend;

  @NonNull
  public final BackupProgressView cvBackupStateDbSend;

  @NonNull
  public final ImageView idIvBackupConnectStateImg;

  /**
   * Declared as TextView, matching the type bind assigns to it.
   */
  @NonNull
  public final TextView idLlBackupConnectFinishedCount;

  @NonNull
  public final LinearLayout idLlBackupConnectState;

  @NonNull
  public final TextView idTvBackupConnectNotice2;

  @NonNull
  public final TextView idTvBackupConnectStateNotice1;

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
   * Every argument is stored as given. Null checks are done by bind beforehand, not here.
   */
  private PageBackupServerConnectingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackupFinish, @NonNull ConstraintLayout clResult,
      @NonNull BackupProgressView cvBackupStateChatFileSend,
      @NonNull BackupProgressView cvBackupStateDbSend, @NonNull ImageView idIvBackupConnectStateImg,
      @NonNull TextView idLlBackupConnectFinishedCount,
      @NonNull LinearLayout idLlBackupConnectState, @NonNull TextView idTvBackupConnectNotice2,
      @NonNull TextView idTvBackupConnectStateNotice1, @NonNull ImageView ivBackupState,
      @NonNull LinearLayout llBackupState, @NonNull TextView tvBackupTips,
      @NonNull TextView tvFailedTips, @NonNull TextView tvSuccessTips) {
    this.rootView = rootView;
    this.btnBackupFinish = btnBackupFinish;
    this.clResult = clResult;
    this.cvBackupStateChatFileSend = cvBackupStateChatFileSend;
    this.cvBackupStateDbSend = cvBackupStateDbSend;
    this.idIvBackupConnectStateImg = idIvBackupConnectStateImg;
    this.idLlBackupConnectFinishedCount = idLlBackupConnectFinishedCount;
    this.idLlBackupConnectState = idLlBackupConnectState;
    this.idTvBackupConnectNotice2 = idTvBackupConnectNotice2;
    this.idTvBackupConnectStateNotice1 = idTvBackupConnectStateNotice1;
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
  public static PageBackupServerConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBackupServerConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets inflation use the parent's layout params
    // without attaching. The explicit addView then attaches only when asked, and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.page_backup_server_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBackupServerConnectingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can report which view
    // was missing.
    int id;
    missingId: {
      id = R.id.btn_backup_finish;
      TextView btnBackupFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupFinish == null) {
        break missingId;
      }

      id = R.id.cl_result;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      // The two progress views are looked up one after another. If both are missing, the message
      // names cv_backup_state_chat_file_send, since it is checked first.
      id = R.id.cv_backup_state_chat_file_send;
      BackupProgressView cvBackupStateChatFileSend = ViewBindings.findChildViewById(rootView, id);
      if (cvBackupStateChatFileSend == null) {
        break missingId;
      }

      id = R.id.cv_backup_state_db_send;
      BackupProgressView cvBackupStateDbSend = ViewBindings.findChildViewById(rootView, id);
      if (cvBackupStateDbSend == null) {
        break missingId;
      }

      id = R.id.id_iv_backup_connect_state_img;
      ImageView idIvBackupConnectStateImg = ViewBindings.findChildViewById(rootView, id);
      if (idIvBackupConnectStateImg == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_connect_finished_count;
      TextView idLlBackupConnectFinishedCount = ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupConnectFinishedCount == null) {
        break missingId;
      }

      id = R.id.id_ll_backup_connect_state;
      LinearLayout idLlBackupConnectState = ViewBindings.findChildViewById(rootView, id);
      if (idLlBackupConnectState == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_connect_notice_2;
      TextView idTvBackupConnectNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupConnectNotice2 == null) {
        break missingId;
      }

      id = R.id.id_tv_backup_connect_state_notice_1;
      TextView idTvBackupConnectStateNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (idTvBackupConnectStateNotice1 == null) {
        break missingId;
      }

      id = R.id.iv_backup_state;
      ImageView ivBackupState = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupState == null) {
        break missingId;
      }

      id = R.id.ll_backup_state;
      LinearLayout llBackupState = ViewBindings.findChildViewById(rootView, id);
      if (llBackupState == null) {
        break missingId;
      }

      // The three tip texts are required like the others, even if callers show only one at a time.
      id = R.id.tv_backup_tips;
      TextView tvBackupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTips == null) {
        break missingId;
      }

      id = R.id.tv_failed_tips;
      TextView tvFailedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTips == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      // Fourteen children plus the root, in constructor order; adjacent TextView arguments can be
      // swapped without a compile error. The root cast fails unless bind received a LinearLayout.
      return new PageBackupServerConnectingBinding((LinearLayout) rootView, btnBackupFinish,
          clResult, cvBackupStateChatFileSend, cvBackupStateDbSend, idIvBackupConnectStateImg,
          idLlBackupConnectFinishedCount, idLlBackupConnectState, idTvBackupConnectNotice2,
          idTvBackupConnectStateNotice1, ivBackupState, llBackupState, tvBackupTips, tvFailedTips,
          tvSuccessTips);
    }
    // getResourceName converts the stored id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
