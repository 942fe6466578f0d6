/*
 * Declares storage for chat messages, shaped around one table per conversation whose name
 * getTableName derives from the group flag and the conversation code. Most methods take that
 * isGroupChat and toCode pair to find the table, and some overloads take only toCode or a table
 * name. Reads cover single messages by statusId, pages around a time, and pages placed by an
 * unread count. Writes cover single saves, backup inserts of lists and save-or-update variants,
 * plus deletion of single messages, messages before a time, or whole tables.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;

public interface IChatDao {
    /**
     * 创建群聊或单聊数据库，并且建立索引
     */
    void createTable(String tableName);
    
    void createIndex(String tableName);

    /**
     * 根据是否是群聊，和toCode来得到表名
     */
    String getTableName(boolean isGroupChat, String toCode);

    /**
     * Writes a whole list into one conversation's table and reports success as a boolean.
     */
    boolean insertIntoChatMsgForBackup(boolean isGroupChat, String toCode, List<ChatMsg> list);

    boolean saveChatMsg(boolean isGroupChat, String toCode, ChatMsg chatMsg);

    List<ChatMsg> queryAll(boolean isGroupChat, String toCode);

    /**
     * isGroup and code play the same roles as isGroupChat and toCode elsewhere; time anchors the
     * page and pageSize caps its length.
     */
    List<ChatMsg> queryPage(boolean isGroup, String code, long time, int pageSize, boolean previous);

    ChatMsg queryChatMsg(boolean isGroupChat, String toCode, String statusId);

    List<ChatMsg> queryOldChatMstWithFileAsc(boolean isGroupChat, String toCode, List<String> fileTypeList, long time, int limitLow, int number);

    /**
     * The caller supplies the where clause with its bind values in parma, plus a row limit num, so
     * the caller owns the SQL condition.
     */
    List<ChatMsg> queryAllTypeChatMsg(boolean isGroupChat, String toCode, String where, String[] parma, int num);

    ChatMsg querySimpleChatMsg(boolean isGroup, String code, String statusId);

    void updateChatMsg(boolean isGroupChat, String toCode, ChatMsg chatMsg);

    /**
     * Returns an int, unlike the batch-execute variants, which return a boolean.
     */
    int saveOrUpdateChatMsg(boolean isGroupChat, String toCode, ChatMsg chatMsg);

    int saveOrUpdateChatMsg(String toCode, ChatMsg chatMsg);

    /**
     * 　查询最后一条消息
     */
    ChatMsg queryLastChatMsgOrderByTime(boolean isGroupChat, String toCode);

    void deleteChatMsg(boolean isGroupChat, String toCode, String msgStatusId);
    /**
     * , 根据时间返回消息,时间要比传入的时间早,时间从晚到早进行排列
     *
     * @param isGroupChat 是否是群聊
     * @param toCode      　群聊的Gc_code  　单聊则是朋友的 user_code
     * @param time        　根据时间取出之前要发送的信息
     * @param num         要取出的记录条数
     * @return
     */
    List<ChatMsg> queryOldMsgByTime(boolean isGroupChat, String toCode, long time, int num);

    /**
     * Drops the whole table for one conversation, while deleteChatMsgBeforeTime removes only
     * messages before the given time.
     */
    void dropChatMsgTable(boolean isGroupChat, String toCode);
    
    void deleteChatMsgBeforeTime(boolean isGroupChat, String toCode, long time);

    void dropAllChatMsgTable();

    /**
     * Takes a table name directly, for callers that have already resolved it through getTableName.
     */
    boolean queryIfExist(String tableName, String statusId);

    /**
     *
     * @param isGroupChat
     * @param toCode
     * @param pageSize
     * @param unReadNum
     * @return
     */
    List<ChatMsg> queryPageFromUnreadNum(boolean isGroupChat, String toCode, int pageSize, int unReadNum);


    void dropChatMsgTable(String toCode);


    void deleteChatMsgTable(String toCode);


    /**
     * Same parameters as the deleteChatMsg above, reordered with toCode first and the group flag
     * second.
     */
    void deleteChatMsg(String toCode, boolean isGroupChat, String msgStatusId);

    boolean queryIfExist(boolean isGroupChat, String toCode, String msgStatusId);

    /**
     * Unlike the updateChatMsg above, this overload reports success as a boolean.
     */
    boolean updateChatMsg(String toCode, ChatMsg chatMsg, boolean isGroupChat);

    List<ChatMsg> queryAll(String toCode);

    /**
     * 保存或更新ChatMsg信息
     *
     * @param isGroupChat
     * @param toCode          　群聊code,或单聊朋友code
     * @param chatMsg
     * @return
     */
    boolean saveOrUpdateChatMsgSupportBatchExecute(boolean isGroupChat, String toCode, ChatMsg chatMsg);

    /**
     * In this longer form, isBatchExec and whereCaluse let the caller set batching and the match
     * condition; the shorter overload takes neither.
     */
    boolean saveOrUpdateChatMsgSupportBatchExecute(boolean isGroupChat, String toCode, boolean isBatchExec, String whereCaluse, ChatMsg chatMsg);

    int saveOrUpdateChatMsgV2(String toCode, ChatMsg chatMsg);

    boolean saveChatMsg(String toCode, ChatMsg chatMsg);
}
