/*
 * Binds the views of the debug tools page, R.layout.page_debug_tool, whose root is a ScrollView,
 * to twenty-nine typed final fields. These are six Buttons, two LockableButtons, six RadioButtons,
 * a FlowRadioGroup, six RelativeLayout rows, five SwitchViews, two text views and a LinearLayout.
 * inflate adds the root to a parent when asked and passes it to bind. bind checks the twenty-nine
 * ids in alphabetical order and throws at the first one absent with that id's resource name.
 * Otherwise it builds an instance whose final fields are never null, since only bind calls the
 * private constructor.
 */
package com.pelnenex.tortatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.LockableButton;
import com.pelnenex.tortatix.view.SwitchView;
import com.pelnenex.tortatix.view.radiogroup.FlowRadioGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageDebugToolBinding implements ViewBinding {
  /**
   * The ScrollView root given to bind; getRoot returns it, and every bound view is looked up
   * beneath it.
   */
  private final ScrollView rootView;

  /**
   * btnExit and btnUnRegister are typed as LockableButton, so a plain Button under those ids fails
   * the cast in bind.
   */
  public final LockableButton btnExit;

  public final Button btnTestDbSize;

  public final Button btnTestPhoneInfo;

  public final Button btnTestUuid;

  public final LockableButton btnUnRegister;

  public final Button checkNotificationButton;

  public final TextView checkNotificationShow;

  public final Button clearFts;

  /**
   * The six RadioButton fields (devMaster, main, mainOld, preRelease, test, testThs) are bound
   * separately from radioGroup; bind checks only that each id exists with the right type, not
   * which group holds it.
   */
  public final RadioButton devMaster;

  /**
   * bind requires both the RelativeLayout row and the SwitchView for each of httpMode, openLog,
   * stetho, testEnv and webview, while layoutUploadLog has no matching switch field.
   */
  public final RelativeLayout layoutHttpMode;

  public final RelativeLayout layoutOpenLog;

  public final RelativeLayout layoutStetho;

  public final RelativeLayout layoutTestEnv;

  public final RelativeLayout layoutUploadLog;

  public final RelativeLayout layoutWebview;

  public final RadioButton main;

  public final RadioButton mainOld;

  public final Button notificationIntentButton;

  public final LinearLayout packageingLayout;

  public final TextView packageingTime;

  public final RadioButton preRelease;

  /**
   * Typed as FlowRadioGroup; a layout that declares radio_group as another group class throws
   * ClassCastException in bind.
   */
  public final FlowRadioGroup radioGroup;

  public final SwitchView switchviewHttpMode;

  public final SwitchView switchviewOpenLog;

  public final SwitchView switchviewStetho;

  public final SwitchView switchviewTestEnv;

  public final SwitchView switchviewWebview;

  public final RadioButton test;

  public final RadioButton testThs;

  /**
   * Arguments of the same type, such as the six Buttons or five SwitchViews, can be swapped
   * without a compile error, so the argument order in bind's call must match this parameter list
   * exactly.
   */
  private PageDebugToolBinding(ScrollView rootView, LockableButton btnExit,
      Button btnTestDbSize, Button btnTestPhoneInfo, Button btnTestUuid,
      LockableButton btnUnRegister, Button checkNotificationButton,
      TextView checkNotificationShow, Button clearFts,
      RadioButton devMaster, RelativeLayout layoutHttpMode,
      RelativeLayout layoutOpenLog, RelativeLayout layoutStetho,
      RelativeLayout layoutTestEnv, RelativeLayout layoutUploadLog,
      RelativeLayout layoutWebview, RadioButton main, RadioButton mainOld,
      Button notificationIntentButton, LinearLayout packageingLayout,
      TextView packageingTime, RadioButton preRelease,
      FlowRadioGroup radioGroup, SwitchView switchviewHttpMode,
      SwitchView switchviewOpenLog, SwitchView switchviewStetho,
      SwitchView switchviewTestEnv, SwitchView switchviewWebview,
      RadioButton test, RadioButton testThs) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnTestDbSize = btnTestDbSize;
    this.btnTestPhoneInfo = btnTestPhoneInfo;
    this.btnTestUuid = btnTestUuid;
    this.btnUnRegister = btnUnRegister;
    this.checkNotificationButton = checkNotificationButton;
    this.checkNotificationShow = checkNotificationShow;
    this.clearFts = clearFts;
    this.devMaster = devMaster;
    this.layoutHttpMode = layoutHttpMode;
    this.layoutOpenLog = layoutOpenLog;
    this.layoutStetho = layoutStetho;
    this.layoutTestEnv = layoutTestEnv;
    this.layoutUploadLog = layoutUploadLog;
    this.layoutWebview = layoutWebview;
    this.main = main;
    this.mainOld = mainOld;
    this.notificationIntentButton = notificationIntentButton;
    this.packageingLayout = packageingLayout;
    this.packageingTime = packageingTime;
    this.preRelease = preRelease;
    this.radioGroup = radioGroup;
    this.switchviewHttpMode = switchviewHttpMode;
    this.switchviewOpenLog = switchviewOpenLog;
    this.switchviewStetho = switchviewStetho;
    this.switchviewTestEnv = switchviewTestEnv;
    this.switchviewWebview = switchviewWebview;
    this.test = test;
    this.testThs = testThs;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller must add getRoot() to a hierarchy.
   */
  public static PageDebugToolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageDebugToolBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the ScrollView root comes back rather than parent; a
    // true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.page_debug_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type; a view under the right id but of another class
   * throws ClassCastException instead of the absent-view exception.
   */
  public static PageDebugToolBinding bind(View rootView) {
    // Every failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in alphabetical id order; if both clear_fts and test_ths are absent, clear_fts
    // is reached first and is the one named in the exception.
    missingId: {
      id = R.id.btn_exit;
      LockableButton btnExit = (LockableButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_test_db_size;
      Button btnTestDbSize = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTestDbSize == null) {
        break missingId;
      }

      id = R.id.btn_test_phone_info;
      Button btnTestPhoneInfo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTestPhoneInfo == null) {
        break missingId;
      }

      id = R.id.btn_test_uuid;
      Button btnTestUuid = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTestUuid == null) {
        break missingId;
      }

      id = R.id.btn_un_register;
      LockableButton btnUnRegister = (LockableButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUnRegister == null) {
        break missingId;
      }

      id = R.id.check_notification_button;
      Button checkNotificationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (checkNotificationButton == null) {
        break missingId;
      }

      id = R.id.check_notification_show;
      TextView checkNotificationShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkNotificationShow == null) {
        break missingId;
      }

      id = R.id.clear_fts;
      Button clearFts = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearFts == null) {
        break missingId;
      }

      id = R.id.dev_master;
      RadioButton devMaster = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (devMaster == null) {
        break missingId;
      }

      id = R.id.layout_http_mode;
      RelativeLayout layoutHttpMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHttpMode == null) {
        break missingId;
      }

      id = R.id.layout_open_log;
      RelativeLayout layoutOpenLog = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenLog == null) {
        break missingId;
      }

      id = R.id.layout_stetho;
      RelativeLayout layoutStetho = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStetho == null) {
        break missingId;
      }

      id = R.id.layout_test_env;
      RelativeLayout layoutTestEnv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTestEnv == null) {
        break missingId;
      }

      id = R.id.layout_upload_log;
      RelativeLayout layoutUploadLog = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadLog == null) {
        break missingId;
      }

      id = R.id.layout_webview;
      RelativeLayout layoutWebview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWebview == null) {
        break missingId;
      }

      id = R.id.main;
      RadioButton main = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.main_old;
      RadioButton mainOld = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (mainOld == null) {
        break missingId;
      }

      id = R.id.notification_intent_button;
      Button notificationIntentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (notificationIntentButton == null) {
        break missingId;
      }

      id = R.id.packageing_layout;
      LinearLayout packageingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (packageingLayout == null) {
        break missingId;
      }

      id = R.id.packageing_time;
      TextView packageingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (packageingTime == null) {
        break missingId;
      }

      id = R.id.pre_release;
      RadioButton preRelease = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (preRelease == null) {
        break missingId;
      }

      id = R.id.radio_group;
      FlowRadioGroup radioGroup = (FlowRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.switchview_http_mode;
      SwitchView switchviewHttpMode = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchviewHttpMode == null) {
        break missingId;
      }

      id = R.id.switchview_open_log;
      SwitchView switchviewOpenLog = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchviewOpenLog == null) {
        break missingId;
      }

      id = R.id.switchview_stetho;
      SwitchView switchviewStetho = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchviewStetho == null) {
        break missingId;
      }

      id = R.id.switchview_test_env;
      SwitchView switchviewTestEnv = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchviewTestEnv == null) {
        break missingId;
      }

      id = R.id.switchview_webview;
      SwitchView switchviewWebview = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchviewWebview == null) {
        break missingId;
      }

      id = R.id.test;
      RadioButton test = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // The last lookup; passing it means all twenty-nine views were found and the constructor
      // runs.
      id = R.id.test_ths;
      RadioButton testThs = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (testThs == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups succeed, so a wrong root type
      // shows up only when every child was found.
      return new PageDebugToolBinding((ScrollView) rootView, btnExit, btnTestDbSize,
          btnTestPhoneInfo, btnTestUuid, btnUnRegister, checkNotificationButton,
          checkNotificationShow, clearFts, devMaster, layoutHttpMode, layoutOpenLog, layoutStetho,
          layoutTestEnv, layoutUploadLog, layoutWebview, main, mainOld, notificationIntentButton,
          packageingLayout, packageingTime, preRelease, radioGroup, switchviewHttpMode,
          switchviewOpenLog, switchviewStetho, switchviewTestEnv, switchviewWebview, test, testThs);
    }
    // id holds the value assigned right before the failed lookup; getResourceName resolves it to
    // package:type/entry form, e.g. a name ending in id/btn_test_uuid if that lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first absent name, and no instance is built, so callers never
    // hold a partly bound page.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
