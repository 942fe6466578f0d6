/*
 * Keeps three login-flow flags in the "login_setting" store through the singleton's inherited
 * boolean accessors: privacy agreement accepted, login type chosen, and a login has succeeded.
 * Each getter returns false until its setter has stored true.
 */
package com.pelnenex.tortatix.config;

public final class LoginSettingSp extends BaseConfig {
    public static final LoginSettingSp INSTANCE = new LoginSettingSp();

    private static final String IS_AGREE_PRIVACY = "is_agree_privacy";
    private static final String SELECT_LOGIN_TYPE_SETTINGS = "select_login_type";
    /**
     * The stored key is the literal "long_succeed_already"; renaming it would make existing
     * installs read false again.
     */
    private static final String LOGIN_SUCCEED_ALREADY = "long_succeed_already";

    private LoginSettingSp() {
        super("login_setting", false);
    }

    /**
     * 获取是否同意用户协议与隐私政策。
     */
    public static final boolean getAgreePrivacyAlready() {
        // False by default, so a fresh install is treated as not having agreed.
        return INSTANCE.getBooleanValue(IS_AGREE_PRIVACY, false);
    }

    /**
     * 获取是否已经登录成功过
     */
    public static final boolean getLoginSucceedAlready() {
        return INSTANCE.getBooleanValue(LOGIN_SUCCEED_ALREADY, false);
    }

    /**
     * 获取是否选择过登录类型
     */
    public static final boolean getSelectLoginType() {
        return INSTANCE.getBooleanValue(SELECT_LOGIN_TYPE_SETTINGS, false);
    }

    /**
     * 设置是否同意用户协议与隐私政策。
     */
    public static final void setAgreePrivacyAlready(boolean agree) {
        INSTANCE.setBooleanValue(IS_AGREE_PRIVACY, agree);
    }

    /**
     * 设置是否已经登录成功过
     */
    public static final void setLoginSucceedAlready(boolean succeed) {
        INSTANCE.setBooleanValue(LOGIN_SUCCEED_ALREADY, succeed);
    }

    /**
     * 设置是否选择过登录类型
     */
    public static final void setSelectLoginType(boolean select) {
        INSTANCE.setBooleanValue(SELECT_LOGIN_TYPE_SETTINGS, select);
    }
}
