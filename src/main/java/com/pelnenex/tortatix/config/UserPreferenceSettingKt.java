/*
 * Declares only a private constant naming the "user_preference_setting" store.
 */
package com.pelnenex.tortatix.config;

public final class UserPreferenceSettingKt {
    private static final String SP_NAME = "user_preference_setting";
}
