/*
 * Declares chat background storage on top of IBaseDao, with each background addressed by a chat ID
 * together with an int chat type.
 */
package com.pelnenex.tortatix.database.dao.interfaze.setting;

import com.pelnenex.tortatix.database.dao.base.IBaseDao;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;

/**
 * ChatBackGround
 */
public interface IChatBackGround extends IBaseDao {

    public void createTable();

    public void setChatBackGround(ChatBackGround chatBackGround);

    public void saveOrUpdateChatBackGround(ChatBackGround chatBackGround);

    public ChatBackGround queryChatBackGround(String chatID, int chatType);

    public void deleteChatBackGround(String chatID, int chatType);

    /**
     * Takes no key, unlike deleteChatBackGround, which needs both chat ID and chat type.
     */
    public void cleanAllChatBackGround();
}
