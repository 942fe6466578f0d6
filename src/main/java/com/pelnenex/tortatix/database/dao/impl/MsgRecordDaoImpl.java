/*
 * Keeps message records in tb_msg_record and answers whether a message id is already stored.
 * Single records go through an existence check and then an update or a save. The batch path writes
 * many ids in one transaction with one compiled REPLACE statement.
 */
package com.pelnenex.tortatix.database.dao.impl;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteStatement;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.MsgRecord;
import com.pelnenex.tortatix.database.dao.interfaze.IMsgRecordDao;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.List;

public class MsgRecordDaoImpl extends BaseDaoImpl implements IMsgRecordDao {
	/**
	 * 创建表格
	 */
	@Override
	public void createMsgRecordTable() {
		PalLog.d(TAG, "createMsgRecordTable");
		createTable(MsgRecord.class);
	}

	@Override
	public int deleteMsgRecord(String msgId) {
		if (checkParamsEmpty(msgId)) {
			return 0;
		}
		delete(MsgRecord.class, msgId);
		// Returns 3 after the delete and 0 for an empty id; the value does not depend on whether a
		// row was removed.
		return 3;
	}

	/**
	 * 插入或更新消息收发记录
	 * 
	 * @param msgRecord
	 *            消息收发记录类
	 * @return 参数为空时返回0，否则返回1
	 */
	@Override
	public int insertMsgRecord(MsgRecord msgRecord) {
		if (checkParamsEmpty(msgRecord)) {
			return 0;
		}
		// The record counts as existing when either its msgIdAppTime or its msgId is already
		// stored in msg_id, so a match on either takes the update path.
		if (isMsgRecordExist(msgRecord.getMsgIdAppTime(),
				msgRecord.getMsgId())) {
			update(msgRecord);
		} else {
			save(msgRecord);
		}
		return 1;
	}

	/**
	 * 检查消息是否已经存在
	 *
	 * @param msgId
	 *            消息id
	 * @param oldMsgId
	 *            另一个要匹配的消息id
	 * @return 是否存在
	 */
	@Override
	public boolean isMsgRecordExist(String msgId,String oldMsgId) {
		if (checkParamsEmpty(msgId,oldMsgId)) {
			return false;
		}

		// Counts rows whose msg_id equals either argument. Ids flagged by checkParamsEmpty, an
		// unusable cursor, or any exception all give false.
		String sql = "SELECT count(*) as " + "myCount"
				+ " FROM " + "tb_msg_record" + " WHERE "
				+ "msg_id" + "=? or "+ "msg_id"+"=?";

		Cursor cursor = null;
		try {
			cursor = query(sql, new String[] { msgId,oldMsgId });
			if (!CursorUtil.isCursorRight(cursor)) {
				return false;
			}
			// 只需要查询第一条记录
			cursor.moveToPosition(0);

			int columnIndex = cursor.getColumnIndex("myCount");
			return cursor.getInt(columnIndex) > 0;
		}catch (Exception e){
			PalLog.d(TAG,StackTrace2StringUtil.getStackMsg(e));
			return false;
		} finally {
			CursorUtil.closeCursor(cursor);
		}
	}

	/**
	 * 批量插入操作
	 * 
	 * @param listMsgRecords
	 *            消息记录列表
	 */

	@Override
	public int batchInsertMsgRecord(List<MsgRecord> listMsgRecords) {
		if (listMsgRecords == null || listMsgRecords.size() == 0) {
			return 0;
		}
		// The table is created first so the compiled statement does not fail on a missing table.
		createMsgRecordTable();
		int count = 0;
		SQLiteStatement statement = null;
		try {
			beginTransaction();
			// One statement is compiled and rebound for each record. Only msg_id (taken from
			// msgIdAppTime) and msg_time are written, and REPLACE lets a row that conflicts on a
			// unique key be overwritten instead of aborting the batch.
			statement = getSQLExecuteManager().compileStatement(
					"replace into tb_msg_record (msg_id,msg_time) values(?,?)");
			int size = listMsgRecords.size();
			MsgRecord msgRecord;
			for (int i = 0; i < size; i++) {
				msgRecord = listMsgRecords.get(i);
				statement.bindString(1, msgRecord.getMsgIdAppTime());
				statement.bindLong(2, msgRecord.getMsgTime());
				statement.execute();
				count++;
			}
			successTransaction();
		} catch (Exception e) {
			PalLog.d(TAG, "batchInsertMsgRecord:error=" + StackTrace2StringUtil.getStackMsg(e));
			// Any failure returns 0, even if some rows were executed. The finally block still
			// closes the statement and ends the transaction, without successTransaction having
			// been called.
			return 0;
		}finally {
			if (statement != null) {
				statement.close();
			}
			endTransaction();
		}
		return count;
	}

}
