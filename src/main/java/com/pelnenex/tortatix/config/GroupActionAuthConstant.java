/*
 * Defines group-action permission flags as powers of two, so several can be OR-ed into one int,
 * and tests one flag against such a mask.
 */
package com.pelnenex.tortatix.config;

/**
 * 群组接口权限常量基础值
 * 群组接口常量判断
 */
public class GroupActionAuthConstant {

    // 默认开放所有权限
    public static int GROUP_ACTION_OF_ENABLE_All = 0;

    // 禁止邀请好友入群接口
    public static int GROUP_ACTION_OF_DISABLE_ADD_MEMBER = 1;

    // 禁止移除群成员接口
    public static int GROUP_ACTION_OF_DISABLE_REMOVE_MEMBER = 2;

    // 禁止使用邀请链接接口
    public static int GROUP_ACTION_OF_DISABLE_INVITE_LINK = 4;

    // 禁止修改群头像接口
    public static int GROUP_ACTION_OF_DISABLE_CHANGE_AVATAR = 8;

    // 禁止修改群名称接口
    public static int GROUP_ACTION_OF_DISABLE_CHANGE_NAME = 16;

    // 禁止获取群二维码接口
    public static int GROUP_ACTION_OF_DISABLE_QR_CODE = 32;

    // 禁止自主退群接口
    public static int GROUP_ACTION_OF_DISABLE_LEAVE = 64;

    // 禁止解散群组接口
    public static int GROUP_ACTION_OF_DISABLE_DISMISS = 128;

    // 禁止修改动态群组分类接口
    public static int GROUP_ACTION_OF_DISABLE_CATEGORY = 256;

    // 禁止群成员审批接口
    public static int GROUP_ACTION_OF_DISABLE_MEMBER_APPROVAL = 512;

    // 禁止设置管理员接口
    public static int GROUP_ACTION_OF_DISABLE_EDIT_ADMIN = 1024;

    // 禁止移交群主接口
    public static int GROUP_ACTION_OF_DISABLE_TRANSFER_OWNER = 2048;

    /**
     * True when any bit of situation is also set in action. Example: action 9 (1|8) with situation
     * 8 gives 8, so true; with situation 2 it gives 0, so false. Passing
     * GROUP_ACTION_OF_ENABLE_All (0) always yields false.
     */
    public static boolean isActionOfDisable(int action, int situation) {
        return (action & situation) > 0;
    }
}
