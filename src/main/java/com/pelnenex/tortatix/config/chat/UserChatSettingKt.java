/*
 * Declares only a private constant naming the "user_chat_setting" store.
 */
package com.pelnenex.tortatix.config.chat;

public final class UserChatSettingKt {
    private static final String SP_NAME = "user_chat_setting";
}
