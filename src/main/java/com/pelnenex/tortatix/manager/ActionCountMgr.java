/*
 * Reports user-action analytics events. Each public method puts one value under a fixed key in a
 * new map. buildActionCount then wraps the event name and that map in an ActionCount and passes it
 * to UserRequest.countUserRequest. No state is kept between calls.
 */
package com.pelnenex.tortatix.manager;

import com.pelnenex.tortatix.retorfit.entity.ActionCount;
import com.pelnenex.tortatix.retorfit.request.UserRequest;

import java.util.HashMap;
import java.util.Map;

public class ActionCountMgr {

    public static void countScanQrCodeSucc(boolean succ) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("scan_success", succ);
        buildActionCount("scan_qr_code_result", map);
    }


    /**
     * 统计会话列表置为已读的时候，未读消息的个数
     */
    public static void countOnTapMarkRead(int unreadNumSum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("unread_msg_count", unreadNumSum);
        buildActionCount("on_tap_mark_read", map);
    }


    /**
     * 统计自动启动指南弹窗是否点击了前往
     */
    public static void countShowOpenAutoSwitchDialog(boolean havaClick) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("auto_start_click_ok", havaClick);
        buildActionCount("show_auto_start_dialog", map);
    }

    /**
     * Shared tail of every public method: the action string names the event, and the map carries
     * its single parameter.
     */
    private static void buildActionCount(String action, Map<String, Object> map) {
        ActionCount item = new ActionCount();
        item.setAction(action);
        item.setMap(map);
        UserRequest.countUserRequest(item);
    }


}
