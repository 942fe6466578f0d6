/*
 * Holds only a private constant repeating the "contact_setting" store name.
 */
package com.pelnenex.tortatix.config;

final public class ContactSettingSpKt {
    final private static String SP_NAME = "contact_setting";
}
