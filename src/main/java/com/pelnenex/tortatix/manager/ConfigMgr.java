/*
 * Holds process-wide configuration flags that are filled from stored settings when the singleton
 * is first built. The constructor sets the static IS_OPEN_LOG and IS_HTTP_MODE flags and turns
 * database module logging off. destroy drops the instance, so the next getInstance reads the
 * settings again.
 */
package com.pelnenex.tortatix.manager;

import cn.ittiger.database.log.DBLog;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;

/**
 * 配置管理类
 */

public class ConfigMgr {
    public static boolean IS_OPEN_LOG;//是否打开Log日志
    public static boolean IS_HTTP_MODE;//表示http、xmpp通讯模式
    public static boolean IS_OPEN_STACK_FUNCTION_INFO;//是否打印调用堆信息
    private static final String TAG = "ConfigMgr";
    private static ConfigMgr mgr;  //管理入口类

    /**
     * Field initializers run before the constructor body, so the constructor always reads false
     * here and IS_OPEN_LOG comes from the stored setting.
     */
    private boolean isOpenDebugMode = false;

    private void release() {
    }

    private ConfigMgr() {
        // The static flags are assigned only when an instance is constructed, so they stay false
        // until getInstance is first called.
        IS_OPEN_LOG = getIsOpenDebugMode() ? true : MyAppSettingNoClear.getIsOpenLog(MyAppApplication.getContext());
        IS_HTTP_MODE = MyAppSettingNoClear.getIsHttpMode(MyAppApplication.getContext());
        setDbModulePrintLog(false);
    }

    private void setDbModulePrintLog(boolean open) {
        DBLog.debugEnable(open);
    }

    public boolean getIsOpenDebugMode() {
        return isOpenDebugMode;
    }

    public static void destroy() {
        if (null != mgr) {
            mgr.release();
            mgr = null;
        }
    }

    public static ConfigMgr getInstance() {
        if (null == mgr) {
            synchronized (ConfigMgr.class) {
                if (null == mgr) {
                    mgr = new ConfigMgr();
                }
            }
        }
        return mgr;
    }

}
