package com.pelnenex.tortatix.config;

/**
 * 选择页调用场景标记
 */
public class ActivityFlag {

    /** 联系人选择页 **/
    public static final int FLAG_SELECT_USER_ACTIVITY = 1;

    /** 群成员选择页 **/
    public static final int FLAG_SELECT_TEAMMEMBER_ACTIVITY = 2;

    /** 群列表选择页 **/
    public static final int FLAG_SELECT_GROUP_ACTIVITY = 3;

    /** 联系人选择页(最近消息) **/
    public static final int FLAG_SELECT_USER_RECENT_MSG_FRAGMENT = 4;

    /** 联系人选择页(所有联系人)  **/
    public static final int FLAG_SELECT_USER_ALL_CONTACTS_FRAGMENT = 5;

    /** 联系人选择页(群内)  **/
    public static final int FLAG_SELECT_USER_IN_GROUP = 7;

}
