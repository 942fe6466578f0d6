/*
 * Implements the chat background business interface by forwarding every call to the
 * ChatBackGroundDaoImpl instance obtained from DaoFactory, with no logic of its own in between.
 * Arguments are passed on unchanged and results are returned as is.
 */
package com.pelnenex.tortatix.database.biz.impl.setting;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.setting.IChatBackGroundBiz;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;
import com.pelnenex.tortatix.database.dao.impl.setting.ChatBackGroundDaoImpl;

/**
 * Holds no state. Each method asks DaoFactory for the DAO on every call instead of keeping it in a
 * field, so what happens on null input, missing rows or failures is decided entirely by the DAO.
 */
public class ChatBackGroundBizImpl extends BaseBizImpl implements IChatBackGroundBiz {


    @Override
    public void saveOrUpdateChatBackGround(ChatBackGround chatBackGround) {
        DaoFactory.getDaoImpl(ChatBackGroundDaoImpl.class).saveOrUpdateChatBackGround(chatBackGround);
    }

    @Override
    public ChatBackGround queryChatBackGround(String chaTid, int type) {
        // The chat id and type are handed to the DAO in the same order, and its result is returned
        // directly.
        return DaoFactory.getDaoImpl(ChatBackGroundDaoImpl.class).queryChatBackGround(chaTid,type);
    }

    @Override
    public void setChatBackGround(ChatBackGround chatBackGround) {
        DaoFactory.getDaoImpl(ChatBackGroundDaoImpl.class).setChatBackGround(chatBackGround);
    }

    @Override
    public void deleteChatBackGround(String chatId, int type) {
        DaoFactory.getDaoImpl(ChatBackGroundDaoImpl.class).deleteChatBackGround(chatId,type);
    }

    @Override
    public void cleanAllChatBackGround() {
        DaoFactory.getDaoImpl(ChatBackGroundDaoImpl.class).cleanAllChatBackGround();
    }
}
