/*
 * Declares a final class with no declared fields or methods.
 */
package com.pelnenex.tortatix.activity.setting.pref;

public final class SettingPrefs {
}
