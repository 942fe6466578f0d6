/*
 * Declares storage for archived chat messages: creating the archive table, saving one message or a
 * list, looking up and deleting by message id, and reading all of them or those not in a given
 * state.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;

public abstract interface IArchiveBiz
{
	public abstract void deleteArchiveMsg(String msgId);

	public abstract void createArchiveTable();

	public abstract void saveorUpdateArchiveMsg(ChatMsg chatMsg);

	public abstract void saveorUpdateArchiveMsgList(List<ChatMsg> chatMsgList);

	public abstract ChatMsg queryArchiveMsg(String msgId);

	public abstract List<ChatMsg> queryAllArchiveMsg();

	public abstract List<ChatMsg> queryExceptThisState(int state);

	/**
	 * Pages are keyed by a message time and a page size, not by an offset.
	 */
	public abstract List<ChatMsg> queryPage(long oldestChatMsgTime, int pageSize);
}
