/*
 * Declares storage for send-status records keyed by msgId. Inserts, single or batch, return int
 * results, and the existence check matches both msgId and id.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.MsgRecord;

import java.util.List;

/**
 *   发送消息状态保存数据库接口
 */

public interface IMsgRecordDao {

    void createMsgRecordTable();

    int insertMsgRecord(MsgRecord record);

    int deleteMsgRecord(String msgId);

    boolean  isMsgRecordExist(String msgId, String id);

    int batchInsertMsgRecord(List<MsgRecord> recordList);

}
