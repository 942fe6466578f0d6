/*
 * Declares storage for archived chat messages, held as ChatMsg records keyed by statusId. Callers
 * can check for a record before saving or use saveorUpdateArchive. They can read one message, all
 * messages, or a page bounded by a time and a count.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;

/**
 * 已归档的聊天消息表
 * 
 */
public interface IArchiveDao {
	public void createArchiveTable();
	public boolean saveArchive(ChatMsg chatMsg);
	public void saveorUpdateArchive(ChatMsg chatMsg);
	public void updateArchive(ChatMsg chatMsg);
	public boolean queryIfExist(String statusId);
	public ChatMsg queryArchive(String statusId);
	public List<ChatMsg> queryPage(long time, int number);
	public List<ChatMsg> queryExceptThisState(int state);
	public void deleteArchive(String statusId);
	public List<ChatMsg> queryAll();
	public String getTableName();

}
