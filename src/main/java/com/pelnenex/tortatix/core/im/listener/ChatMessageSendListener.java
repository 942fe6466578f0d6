/*
 * Callback that receives a message's new send state along with its Long id.
 */
package com.pelnenex.tortatix.core.im.listener;

public interface ChatMessageSendListener {
    void onChatMessageStateChanged(MessageSendState messageSendState, Long messageid);
}
