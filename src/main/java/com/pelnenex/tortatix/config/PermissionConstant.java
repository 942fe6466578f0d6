package com.pelnenex.tortatix.config;

/**
 * 应用信息展示权限常量
 */
public class PermissionConstant {

    // 展示应用基础信息 - 应用
    public static final int PERMISSION_APPLICATION_SHOW_APP = 1;
    // 展示应用基础信息 - 应用邮箱
    public static final int PERMISSION_APPLICATION_SHOW_EMAIL = 2;
}
