/*
 * Declares storage for chat background settings. Each entry is saved, looked up or deleted by a
 * chat id together with an int type, and one call clears every stored background.
 */
package com.pelnenex.tortatix.database.biz.interfaze.setting;

import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;

public interface IChatBackGroundBiz {
    public void setChatBackGround(ChatBackGround chatBackGround); //设置聊天背景

    public ChatBackGround queryChatBackGround(String chatId, int type); //根据类型查询聊天背景

    public void saveOrUpdateChatBackGround(ChatBackGround chatBackGround); //保存或者更新聊天背景

    public void deleteChatBackGround(String chatId, int type); //根据类型删除聊天背景


    public void cleanAllChatBackGround(); //清除所有的聊天背景

}
