/*
 * Declares only a private constant naming the "push_common_setting" store.
 */
package com.pelnenex.tortatix.config.push;

public final class PushCommonSettingSpKt {
    private static final String SP_NAME = "push_common_setting";
}
