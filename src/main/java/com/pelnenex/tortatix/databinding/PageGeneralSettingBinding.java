/*
 * Binds the page_general_setting layout, rooted in a ScrollView, to twenty-one child views,
 * fourteen of them RelativeLayouts. The inflate overloads produce the view tree and pass it to
 * bind. bind checks all twenty-one ids one after another and builds the binding only when each one
 * is present. If any is absent, bind throws a NullPointerException naming the first missing id, so
 * a layout change that drops or renames one of these ids fails at the first inflate rather than
 * when a field is later used.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnenex.tortatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageGeneralSettingBinding implements ViewBinding {
  /**
   * getRoot overrides with ScrollView as its return type, so callers get ScrollView methods
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivCastRight;

  @NonNull
  public final ImageView ivMyAccountCastRight;

  @NonNull
  public final RelativeLayout layoutAppStart;

  /**
   * Required like every other field: a layout variant that leaves out layout_debug_tool or
   * line_debug_tool cannot be bound by this class.
   */
  @NonNull
  public final RelativeLayout layoutDebugTool;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutMyAccount;

  @NonNull
  public final RelativeLayout layoutNewMessageRemind;

  @NonNull
  public final RelativeLayout layoutPreferences;

  @NonNull
  public final RelativeLayout layoutRenewVersion;

  @NonNull
  public final RelativeLayout layoutTodoSetting;

  @NonNull
  public final RelativeLayout layoutUploadLog;

  @NonNull
  public final RelativeLayout layoutVersion;

  /**
   * lineDebugTool and lineLog are typed as plain View, so the layout may use any widget class for
   * these two ids.
   */
  @NonNull
  public final View lineDebugTool;

  @NonNull
  public final View lineLog;

  @NonNull
  public final RelativeLayout rlBroadcastGroup;

  @NonNull
  public final RelativeLayout rlChatHistoryBackup;

  @NonNull
  public final RelativeLayout rlCleanAllChatRecord;

  @NonNull
  public final RelativeLayout rlStorage;

  @NonNull
  public final TextView tvAutoStartBadge;

  @NonNull
  public final TextView tvMyAccountBadge;

  @NonNull
  public final TextView tvVersion;

  /**
   * Twenty-two parameters: the root first, then the views in the same alphabetical field order
   * bind uses. With so many RelativeLayout arguments, a misordered call still compiles but binds
   * rows to the wrong fields.
   */
  private PageGeneralSettingBinding(@NonNull ScrollView rootView, @NonNull ImageView ivCastRight,
      @NonNull ImageView ivMyAccountCastRight, @NonNull RelativeLayout layoutAppStart,
      @NonNull RelativeLayout layoutDebugTool, @NonNull RelativeLayout layoutLogout,
      @NonNull RelativeLayout layoutMyAccount, @NonNull RelativeLayout layoutNewMessageRemind,
      @NonNull RelativeLayout layoutPreferences, @NonNull RelativeLayout layoutRenewVersion,
      @NonNull RelativeLayout layoutTodoSetting, @NonNull RelativeLayout layoutUploadLog,
      @NonNull RelativeLayout layoutVersion, @NonNull View lineDebugTool, @NonNull View lineLog,
      @NonNull RelativeLayout rlBroadcastGroup, @NonNull RelativeLayout rlChatHistoryBackup,
      @NonNull RelativeLayout rlCleanAllChatRecord, @NonNull RelativeLayout rlStorage,
      @NonNull TextView tvAutoStartBadge, @NonNull TextView tvMyAccountBadge,
      @NonNull TextView tvVersion) {
    // Every field is final and assigned once, so a binding keeps the same view objects for its
    // lifetime; inflating again produces a new binding.
    this.rootView = rootView;
    this.ivCastRight = ivCastRight;
    this.ivMyAccountCastRight = ivMyAccountCastRight;
    this.layoutAppStart = layoutAppStart;
    this.layoutDebugTool = layoutDebugTool;
    this.layoutLogout = layoutLogout;
    this.layoutMyAccount = layoutMyAccount;
    this.layoutNewMessageRemind = layoutNewMessageRemind;
    this.layoutPreferences = layoutPreferences;
    this.layoutRenewVersion = layoutRenewVersion;
    this.layoutTodoSetting = layoutTodoSetting;
    this.layoutUploadLog = layoutUploadLog;
    this.layoutVersion = layoutVersion;
    this.lineDebugTool = lineDebugTool;
    this.lineLog = lineLog;
    this.rlBroadcastGroup = rlBroadcastGroup;
    this.rlChatHistoryBackup = rlChatHistoryBackup;
    this.rlCleanAllChatRecord = rlCleanAllChatRecord;
    this.rlStorage = rlStorage;
    this.tvAutoStartBadge = tvAutoStartBadge;
    this.tvMyAccountBadge = tvMyAccountBadge;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received; no new lookup happens.
    return rootView;
  }

  @NonNull
  public static PageGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the branch below; a non-null parent still lets the inflater create
    // layout params for the ScrollView root.
    View root = inflater.inflate(R.layout.page_general_setting, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, so a parent must be passed
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGeneralSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // All twenty-one lookups share this pattern and run in field order. For example, if
      // layout_upload_log is the only absent id, the ten lookups before it succeed, the break
      // leaves id at R.id.layout_upload_log, and the ten after it are skipped.
      id = R.id.iv_cast_right;
      ImageView ivCastRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCastRight == null) {
        break missingId;
      }

      id = R.id.iv_my_account_cast_right;
      ImageView ivMyAccountCastRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAccountCastRight == null) {
        break missingId;
      }

      id = R.id.layout_app_start;
      RelativeLayout layoutAppStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppStart == null) {
        break missingId;
      }

      id = R.id.layout_debug_tool;
      RelativeLayout layoutDebugTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebugTool == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      RelativeLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_my_account;
      RelativeLayout layoutMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAccount == null) {
        break missingId;
      }

      id = R.id.layout_new_message_remind;
      RelativeLayout layoutNewMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewMessageRemind == null) {
        break missingId;
      }

      id = R.id.layout_preferences;
      RelativeLayout layoutPreferences = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreferences == null) {
        break missingId;
      }

      id = R.id.layout_renew_version;
      RelativeLayout layoutRenewVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRenewVersion == null) {
        break missingId;
      }

      id = R.id.layout_todo_setting;
      RelativeLayout layoutTodoSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodoSetting == null) {
        break missingId;
      }

      id = R.id.layout_upload_log;
      RelativeLayout layoutUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadLog == null) {
        break missingId;
      }

      id = R.id.layout_version;
      RelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.line_debug_tool;
      // Assigned to a View variable, so only the absence of the id can fail this lookup, never the
      // widget's class.
      View lineDebugTool = ViewBindings.findChildViewById(rootView, id);
      if (lineDebugTool == null) {
        break missingId;
      }

      id = R.id.line_log;
      View lineLog = ViewBindings.findChildViewById(rootView, id);
      if (lineLog == null) {
        break missingId;
      }

      id = R.id.rl_broadcast_group;
      RelativeLayout rlBroadcastGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlBroadcastGroup == null) {
        break missingId;
      }

      id = R.id.rl_chat_history_backup;
      RelativeLayout rlChatHistoryBackup = ViewBindings.findChildViewById(rootView, id);
      if (rlChatHistoryBackup == null) {
        break missingId;
      }

      id = R.id.rl_clean_all_chat_record;
      RelativeLayout rlCleanAllChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlCleanAllChatRecord == null) {
        break missingId;
      }

      id = R.id.rl_storage;
      RelativeLayout rlStorage = ViewBindings.findChildViewById(rootView, id);
      if (rlStorage == null) {
        break missingId;
      }

      id = R.id.tv_auto_start_badge;
      TextView tvAutoStartBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartBadge == null) {
        break missingId;
      }

      id = R.id.tv_my_account_badge;
      TextView tvMyAccountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountBadge == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-one views were found.
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; the arguments follow the
      // constructor's parameter order.
      return new PageGeneralSettingBinding((ScrollView) rootView, ivCastRight,
          ivMyAccountCastRight, layoutAppStart, layoutDebugTool, layoutLogout, layoutMyAccount,
          layoutNewMessageRemind, layoutPreferences, layoutRenewVersion, layoutTodoSetting,
          layoutUploadLog, layoutVersion, lineDebugTool, lineLog, rlBroadcastGroup,
          rlChatHistoryBackup, rlCleanAllChatRecord, rlStorage, tvAutoStartBadge,
          tvMyAccountBadge, tvVersion);
    }
    // Runs only after a break; the name comes from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
