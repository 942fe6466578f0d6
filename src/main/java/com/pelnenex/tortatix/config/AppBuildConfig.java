/*
 * Holds compile-time feature switches and numeric limits as public static final constants; every
 * boolean here is true except GROUP_SCREEN_SHOT_NOTIFICATION. Each value is a constant expression,
 * so Java inlines it into calling code. A change therefore takes effect only once callers are
 * recompiled.
 */
package com.pelnenex.tortatix.config;

public class AppBuildConfig {

    /**
     * This class has no setter or runtime override for these flags, so switching one means editing
     * its literal here and rebuilding.
     */
    public static final boolean SHOW_GROUP_TYPE_SELECTION = true;

    public static final boolean SHOW_SCROLL_GROUP_BULLETIN = true;

    public static final boolean SHOW_GROUP_CODE_TOFFLE = true;

    /**
     * 添加待办开启
     */
    public static final boolean IS_SHOW_TODO_FUNCTION = true;

    /**
     * 添加分享群链接/二维码到app内分享
     */
    public static final boolean IS_SHARE_GROUP_LINK_OR_ORCODE_TO_APP_INNER = true;

    /**
     * 客服开启机器人打招呼功能
     */
    public static final boolean IS_ROBOT_SAY_HELLO = true;

    /**
     * 启动日志
     */
    public static final boolean APP_START_TOFFLE = true;

    /**
     * 二维码，app分享是否用https
     */
    public static final boolean QR_CODE_URL_SCHEME_USE_HTTPS = true;

    /**
     * 设置默认群消息界面MAX支持视频大小
     */
    public static final long MOV_MSG_MAX_SIZE = 2048;
    /**
     * 设置最大支持发送文件的大小
     */
    public static final long FILE_MSG_MAX_SIZE = 2048;

    /*
    * 创建群每次限制选择人员数量限制
    * */
    public static final int SELECT_LIMIT_NUM_CREATE_COMMON_GROUP = 500;
    /*
    * 广播成员选择，每次选择人员上限
    * */
    public static final int SELECT_LIMIT_NUM_BROADCAST_MEM_LIMIT = 20;
    /*
    * 设置是否开启群成员截屏提示的总开关
    * */
    public static final boolean GROUP_SCREEN_SHOT_NOTIFICATION = false;

    /**
     * 打开分析事件
     */
    public static final boolean ANALY_EVENT_TOFFLE = true;

}
