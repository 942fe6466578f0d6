package com.pelnenex.tortatix.presenter.message;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;

/**
 * Prepares the files of a message of one type before it is sent. Each method ends by handing the
 * message with its server urls to the listener, or null when it cannot be sent.
 */
public interface BaseMessageTypeUploadInter {

    /**
     * Uploads the message's local files.
     */
    void uploadFile(ChatMsg chatMsg, ChatroomPresenter.BuildChatMsgListener listener);

    /**
     * Asks the server to reuse the files behind the message's existing urls.
     */
    void uploadFileByUrl(ChatMsg chatMsg, ChatroomPresenter.BuildChatMsgListener listener);
}
