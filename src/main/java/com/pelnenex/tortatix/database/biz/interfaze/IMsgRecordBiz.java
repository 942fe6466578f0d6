package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.biz.pojo.MsgRecordPojo;

import java.util.List;
import java.util.Map;

public abstract interface IMsgRecordBiz
{
	public abstract int insertMsgRecord(MsgRecordPojo paramMsgRecordPojo);

	public abstract List<MsgRecordPojo> queryAll();

	public abstract boolean isMsgRecordExist(String paramString1, String paramString2);

	/**
	 * The map and list batch saves both return an int. Only the map form carries its own keys.
	 */
	public abstract int batchSaveMsgRecordMap(Map<String, MsgRecordPojo> paramMap);

	public abstract int batchSaveMsgRecordList(List<MsgRecordPojo> paramList);

	public abstract int deleteMsgRecord(String paramString);

	public abstract int deleteMsgRecordBeforeTime(long paramLong);
}
