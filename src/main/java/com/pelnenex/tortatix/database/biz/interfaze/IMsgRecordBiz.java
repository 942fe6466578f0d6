/*
 * Declares storage for message records keyed by a msgIdAppTime string, with single and batch
 * saves, an existence check, a full listing, and deletion by key or by time.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.biz.pojo.MsgRecordPojo;

import java.util.List;
import java.util.Map;

public abstract interface IMsgRecordBiz
{
	public abstract int insertMsgRecord(MsgRecordPojo msgRecordPojo);

	public abstract List<MsgRecordPojo> queryAll();

	public abstract boolean isMsgRecordExist(String msgIdAppTime, String msgId);

	/**
	 * Batch saving accepts either a map keyed by string or a plain list of records.
	 */
	public abstract int batchSaveMsgRecordMap(Map<String, MsgRecordPojo> msgRecordPojoMap);

	public abstract int batchSaveMsgRecordList(List<MsgRecordPojo> msgRecordPojoList);

	public abstract int deleteMsgRecord(String msgIdAppTime);

	/**
	 * Deletes by a cutoff time instead of a key.
	 */
	public abstract int deleteMsgRecordBeforeTime(long msgTime);
}
