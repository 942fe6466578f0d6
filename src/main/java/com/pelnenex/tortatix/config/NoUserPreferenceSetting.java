/*
 * Holds a night-mode value and a flag for the night-mode change notice in the
 * "no_user_preference_setting" store, through the singleton's inherited accessors. Reading the
 * night mode can fall back to UserPreferenceSetting and copy that value in here.
 */
package com.pelnenex.tortatix.config;

/**
 * 用于存储跟用户无关的设置
 */
public final class NoUserPreferenceSetting extends BaseConfig {
    public static final NoUserPreferenceSetting INSTANCE = new NoUserPreferenceSetting();
    /**
     * Sentinel for no stored value; a mode actually saved as -100 would read as absent.
     */
    private static final int MODE_NIGHT_NO_DATA = -100;
    private static final String KEY_CHANGE_NIGHT_NOTICE = "change_notice";
    private static final String KEY_NIGHT_MODE = "night_mode";

    private NoUserPreferenceSetting() {
        super("no_user_preference_setting", false);
    }

    /**
     * 获取夜间模式变化，提示标识
     *
     * @return 是否展示换肤提示弹窗：true-展示过，false-未展示
     */
    public static final boolean getChangeNightNotice() {
        return INSTANCE.getBooleanValue(KEY_CHANGE_NIGHT_NOTICE, false);
    }

    /**
     * Example: nothing is stored here and the user-level store returns 2, so 2 is written here and
     * returned, and later calls read it directly. If neither store has a value, defaultMode is
     * returned and nothing is written.
     */
    public static final int getNightMode(int defaultMode) {
        int nightMode = INSTANCE.getIntValue(KEY_NIGHT_MODE, MODE_NIGHT_NO_DATA);
        if (nightMode != MODE_NIGHT_NO_DATA) {
            return nightMode;
        }
        // 本地无数据时迁移用户级设置中的夜间模式
        int nightMode2 = UserPreferenceSetting.getNightMode(MODE_NIGHT_NO_DATA);
        if (nightMode2 != MODE_NIGHT_NO_DATA) {
            setNightMode(nightMode2);
            return nightMode2;
        }
        return defaultMode;
    }

    /**
     * 设置夜间模式变化，提示标识
     *
     * @param isChangeNightNotice
     */
    public static final void setChangeNightNotice(boolean isChangeNightNotice) {
        INSTANCE.setBooleanValue(KEY_CHANGE_NIGHT_NOTICE, isChangeNightNotice);
    }

    /**
     * 设置夜间模式
     *
     * @param mode
     */
    public static final void setNightMode(int mode) {
        INSTANCE.setIntValue(KEY_NIGHT_MODE, mode);
    }
}
