/*
 * Declares operations on stored chat messages per conversation, where most methods take an isGroup
 * flag and a chatId to identify the conversation. It covers creating and dropping message tables,
 * saving single messages or lists, querying by id, time, type or unread count, marking messages
 * read, deleting, and restoring from backup. Callers should watch argument order, because
 * queryOldChatMstWithFileAsc takes chatId before isGroup, unlike its neighbours.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;

public interface IChatBiz {
	public void dropAllChatMsgTable();

	/**
	 * One overload takes the isGroup flag, and the next one takes only the chat id.
	 */
	public void dropChatMsgTable(boolean isGroup, final String chatId);

	public void dropChatMsgTable(String chatId);

	/**
	 * Answers whether a message id exists in the conversation without returning the message.
	 */
	public boolean queryIfExist(boolean isGroup, final String chatId,
			final String msgId);

	public ChatMsg queryChatMsg(boolean isGroup, String chatId, String msgId);

	public ChatMsg querySimpleChatMsg(boolean isGroup, String chatId,
			String msgId);

	public ChatMsg queryLastChatMsgOrderByTime(boolean isGroup, String chatId);

	public void createChatMsgTable(boolean isGroup, String chatId);

	public int saveOrUpdateChatMsg(boolean isGroup, String chatId, ChatMsg chatMsg);

	public boolean saveOrUpdateChatMsgList(boolean isGroup, final String chatId,
                                           final List<ChatMsg> chatMsgList);

	/**
	 * This is kept apart from saveOrUpdateChatMsgList for backup inserts. It has the same
	 * arguments and also returns a boolean.
	 */
	public boolean insertChatMsgListForBackup(boolean isGroup, final String chatId,
                                              final List<ChatMsg> chatMsgList);

	/**
	 * Takes a single markReadMsgId and a list of msgIds in one call.
	 */
	public void updateMarkReadChatMsg(boolean isGroup, String chatId,
                                      String markReadMsgId, final List<String> msgIds);

	public void deleteChatMsg(boolean isGroup, final String chatId,
			final String msgId);

	/**
	 * 删除聊天记录，全文检索
	 * 
	 * @param chatId
	 */
	public void deleteFtsMsg(final String chatId);

	public List<ChatMsg> queryAll(boolean isGroup, String chatId);
	
	/**
	 * Filters by one mimetype and an array of subtypes, with a limit on the result.
	 */
	public List<ChatMsg> queryAllTypeChatMsg(final boolean isGroup,
			final String chatId,final String mimetype,final String[] subtypes,final int limit);

	/**
	 * The isUp flag sets which direction the page runs from the given time.
	 */
	public List<ChatMsg> queryPage(boolean isGroup, String chaTid, long time,
			int limit, boolean isUp);

	/**
	 * Paging starts from an unread count instead of a time.
	 */
	public List<ChatMsg> queryPageFromUnreadNum(boolean isGroup, String chatId,
			int unreadNum, int limit);

	public List<ChatMsg> queryOldMsgByTime(final boolean isGroup,
			final String chatId, final long crateTime, final int limit);

	public List<ChatMsg> queryNewMsg(boolean isGroup, String chatId,
			long crateTime, int limit);
	
	/**
	 * 
	 * @param chatId
	 * @param isGroup
	 * @param fileTypes
	 * @param curCreated
	 * @param limit
	 * @param maxPageSize
	 * @return
	 */
	public List<ChatMsg> queryOldChatMstWithFileAsc(final String chatId,final boolean isGroup,final List<String> fileTypes,  final long curCreated , final int limit ,
													final int maxPageSize);

	/**
	 * Takes the same arguments as queryOldMsgByTime.
	 */
	public List<ChatMsg> queryOldMsg(boolean isGroup, String chatId,
			long crateTime, int limit);
	
	/**
	 * 保存或更新信息和判断是否有冲突（备份方式）
	 * 
	 * @param isGroup
	 * @param otherTableName
	 * @param message
	 * @return true 成功（异常，列不存在，不处理） false 已存在，有冲突情况，要删除该表进行恢复
	 */
	public boolean saveOrUpdateChatMsgInChatTbOnly(final boolean isGroup, final String otherTableName, final ChatMsg message);

	/**
	 * 删除会话聊天记录
	 * 
	 * @param isGroup
	 * @param chatId
	 * @param timeStamp
	 */
	void deleteChatMsgBeforeTime(final boolean isGroup, final String chatId, long timeStamp);
}
