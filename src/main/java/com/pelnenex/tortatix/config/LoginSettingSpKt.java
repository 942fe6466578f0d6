/*
 * Holds only a private constant repeating the "login_setting" store name.
 */
package com.pelnenex.tortatix.config;

final public class LoginSettingSpKt {
    final private static String SP_NAME = "login_setting";
}
