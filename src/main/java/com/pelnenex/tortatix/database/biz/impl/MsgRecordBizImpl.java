/*
 * Converts between MsgRecordPojo, which callers use, and the MsgRecord entity stored by
 * MsgRecordDaoImpl, and forwards each operation to that DAO fetched from DaoFactory. The two
 * private builders copy the same three values, msgIdAppTime, msgTime and msgId, in each direction.
 * The batch, insert and query methods all pass through these builders.
 */
package com.pelnenex.tortatix.database.biz.impl;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IMsgRecordBiz;
import com.pelnenex.tortatix.database.biz.pojo.MsgRecordPojo;
import com.pelnenex.tortatix.database.dao.domain.MsgRecord;
import com.pelnenex.tortatix.database.dao.impl.MsgRecordDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgRecordBizImpl extends BaseBizImpl implements IMsgRecordBiz {

    /**
     * Returns null when checkParamsEmpty flags the pojo; otherwise copies the three fields into a
     * new entity.
     */
    private MsgRecord buildMsgRecordFromMsgRecordPojo(MsgRecordPojo msgRecordPojo) {
        if(checkParamsEmpty(msgRecordPojo)) {
            return null;
        }
        return new MsgRecord(msgRecordPojo.getMsgIdAppTime(), msgRecordPojo.getMsgTime(), msgRecordPojo.getMsgId());
    }

    private MsgRecordPojo buildMsgRecordPojoFromMsgRecord(MsgRecord msgRecord) {
        if(checkParamsEmpty(msgRecord)) {
            return null;
        }
        return new MsgRecordPojo(msgRecord.getMsgIdAppTime(), msgRecord.getMsgTime(), msgRecord.getMsgId());
    }

    @Override
    public int batchSaveMsgRecordList(List<MsgRecordPojo> msgRecordPojoList) {
        // Each pojo is converted in list order, and the whole list goes to one
        // batchInsertMsgRecord call, whose return value comes back as the count.
        int count = 0;
        List<MsgRecord> msgRecordList = new ArrayList<>();
        for(MsgRecordPojo msgRecordPojo : msgRecordPojoList) {
            msgRecordList.add(buildMsgRecordFromMsgRecordPojo(msgRecordPojo));
        }
        MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
        count = msgRecordDao.batchInsertMsgRecord(msgRecordList);
        return count;
    }

    @Override
    public int batchSaveMsgRecordMap(Map<String, MsgRecordPojo> msgRecordPojoMap) {
        // Only the map's values are stored: keys are ignored, and insert order follows the map's
        // iteration order.
        int count = 0;
        List<MsgRecord> list = new ArrayList<>();
        for(Map.Entry<String, MsgRecordPojo> entry : msgRecordPojoMap.entrySet()) {
            list.add(buildMsgRecordFromMsgRecordPojo(entry.getValue()));
        }
        MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
        count = msgRecordDao.batchInsertMsgRecord(list);
        return count;
    }

    @Override
    public int deleteMsgRecord(String msgIdAppTime) {
        MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
        return msgRecordDao.deleteMsgRecord(msgIdAppTime);
    }

    @Override
    public int deleteMsgRecordBeforeTime(long msgTime) {
        MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
        // Deletes rows whose msg_time is strictly below msgTime, bound as a string; for example,
        // 1000 becomes "1000", and a row at exactly 1000 is kept.
        msgRecordDao.delete(MsgRecord.class, "msg_time<?", new String[]{msgTime + ""});
        return 3;
    }

    @Override
    public int insertMsgRecord(MsgRecordPojo msgRecordPojo) {
        MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
        return msgRecordDao.insertMsgRecord(buildMsgRecordFromMsgRecordPojo(msgRecordPojo));
    }

    @Override
    public boolean isMsgRecordExist(String msgIdAppTime, String msgId) {
        MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
        return msgRecordDao.isMsgRecordExist(msgIdAppTime, msgId);
    }

    @Override
    public List<MsgRecordPojo> queryAll() {
        // Each stored entity is converted back to a pojo, so the result has one entry per row the
        // DAO returns.
        List<MsgRecordPojo> msgRecordPojoList = new ArrayList<>();
        MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
        List<MsgRecord> msgRecordList = msgRecordDao.queryAll(MsgRecord.class);
        for(MsgRecord msgRecord : msgRecordList) {
            msgRecordPojoList.add(buildMsgRecordPojoFromMsgRecord(msgRecord));
        }
        return msgRecordPojoList;
    }

}
