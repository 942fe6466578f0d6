/*
 * Two user preferences exposed through static accessors, each delegating to the single INSTANCE,
 * whose BaseConfig store is named "user_preference_setting".
 */
package com.pelnenex.tortatix.config;

/**
 *
 * 用户偏好设置项
 */
public final class UserPreferenceSetting extends BaseConfig
{
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    public static final UserPreferenceSetting INSTANCE = new UserPreferenceSetting();

    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_SET_PSW_ALREADY = "set_psw";

    /**
     * 夜间模式
     */
    public static final int getNightMode(int defaultValue) {
        return INSTANCE.getIntValue(KEY_NIGHT_MODE, defaultValue);
    }
    public static final void setNightMode(int newValue) {
        INSTANCE.setIntValue(KEY_NIGHT_MODE, newValue);
    }

    /**
     * 是否已设置过密码
     */
    public static final boolean getSetPswAlready() {
        // True is the default handed to BaseConfig, so the answer is true until a value has been
        // stored.
        return INSTANCE.getBooleanValue(KEY_SET_PSW_ALREADY, true);
    }
    public static final void setSetPswAlready(boolean newValue) {
        INSTANCE.setBooleanValue(KEY_SET_PSW_ALREADY, newValue);
    }


    private UserPreferenceSetting() {
        super("user_preference_setting");
    }
}
