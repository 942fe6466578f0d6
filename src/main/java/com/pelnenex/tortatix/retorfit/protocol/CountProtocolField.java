/*
 * Holds string keys for counted events and broadcast actions: scan results, steps of the
 * auto-start guide dialog, changes to the unread message count and a list refresh after a tab
 * re-tap. The constants carry no logic.
 */
package com.pelnenex.tortatix.retorfit.protocol;

public class CountProtocolField {
    public static final String SCAN_SUCCESS = "scan_success";                              //扫码成功
    public static final String AUTO_START_CLICK_OK = "auto_start_click_ok";                //自动启动界面点击ok 后触发
    public static final String ACTION_SHOW_AUTO_START_DIALOG = "show_auto_start_dialog";   //展示自动启动引导对话框
    public static final String ACTION_SCAN_QR_CODE_RESULT = "scan_qr_code_result";         // 扫码结果

    public static final String UN_READ_MSG_COUTN = "unread_msg_count";                     // 通知未读数量变化

    public static final String ACTION_ON_TAP_MARK_READ = "on_tap_mark_read";               //底部tab重击后刷新列表
}
