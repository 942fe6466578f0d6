/*
 * Holds only a private constant repeating the "no_user_preference_setting" store name.
 */
package com.pelnenex.tortatix.config;

final public class NoUserPreferenceSettingKt {
    final private static String SP_NAME = "no_user_preference_setting";
}
