/*
 * Detects duplicate chat messages by a key made from message id and time. New keys are buffered in
 * an in-memory LinkedHashMap and written to the msg_record table in batches, once the buffer
 * reaches FLUSH_COUNT or when flushChatHistoryInMemory is called. isMsgRepeat checks the buffer
 * first and then the database. For that reason, a message should be committed through
 * commitChatHistoryToMemory after it is accepted, so later copies are caught.
 */
package com.pelnenex.tortatix.manager;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.MsgRecordBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.MsgRecordPojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天内容消息唯一性管理者
 */

public class MsgRecordManager {

    /**
     * Returned by isMsgRepeat only for a null message.
     */
    public final static int MSG_COMMON_ERROR = 0;

    /**
     * 消息重复
     */
    public final static int MSG_REPEAT = 1;

    /**
     * 消息不重复
     */
    public final static int MSG_NOT_REPEAT = 2;

    /**
     * 每个10条的时候存储到数据库
     */
    private static final int FLUSH_COUNT = 10;

    /**
     * Insertion order is kept, so a batch is handed to the database in arrival order. The flush
     * replaces this reference, so always access it through the class lock.
     */
    private static Map<String, MsgRecordPojo> notSaveMsgRecentPojoMap = new LinkedHashMap<String, MsgRecordPojo>();
    private static final String TAG = "MsgRecordManager";

    /**
     * 这里是msgId和时间的组合唯一ID
     *
     * @param chatMsg 消息
     * @return 组合成的ID
     */
    public static String msgIdAppendTime(ChatMsg chatMsg) {
        // Messages the user sent from Android keep their raw id as the key. All others get the
        // time appended.
        if (chatMsg.getUa() == ChatMsg.USERAGENT_ANDROID
                && MemoryMgr.getInstance().getSelfCode().equals(chatMsg.getScode())) {//ua 为 2 且由自己发送的消息，直接使用原 msgId
            return chatMsg.getId();
        }

        return msgIdAppendTime(chatMsg.getId(), chatMsg.getTime());
    }

    /**
     * 这里是msgId和时间的组合唯一ID
     *
     * @param msgId 消息id
     * @param msgTime 时间
     * @return 组合成的ID
     */
    public static String msgIdAppendTime(String msgId, long msgTime) {
        // Concatenates with no separator. For example, id "m1" and time 5 give "m15".
        StringBuilder builder = new StringBuilder();
        builder.append(msgId);
        builder.append(msgTime);
        return builder.toString();
    }

    /**
     * 将聊天信息插入本地到内存中，得等到一定数量时才插入到数据库
     *
     * @param chatMsg 聊天消息
     */
    public static void commitChatHistoryToMemory(ChatMsg chatMsg) {
        if (!needInsertToMsgRecordTable(chatMsg)) {
            return;
        }

        int size = 0;

        synchronized (MsgRecordManager.class) {

            // Re-committing the same key replaces the entry, so the size does not grow.
            MsgRecordPojo pojo = new MsgRecordPojo(msgIdAppendTime(chatMsg), chatMsg.getTime(), chatMsg.getId());

            notSaveMsgRecentPojoMap.put(pojo.getMsgIdAppTime(), pojo);
            size = notSaveMsgRecentPojoMap.size();


        }
        // The size is read inside the lock but the flush runs outside it. A concurrent flush may
        // already have emptied the buffer, which the flush handles by returning early.
        if (size >= FLUSH_COUNT) {//每10条的时候存储到数据库
            flushChatHistoryInMemory();
        }
    }

    /**
     * 将最近刷在内存中的聊天对象刷入数据库
     */
    public static void flushChatHistoryInMemory() {
        // Swaps in a fresh map under the lock and writes the old one afterwards. This keeps the
        // database write from blocking committers. New messages go to the new map while the batch
        // is saved.
        Map<String, MsgRecordPojo> pojos;
        synchronized (MsgRecordManager.class) {
            if (notSaveMsgRecentPojoMap.size() == 0) {
                return;
            }

            pojos = notSaveMsgRecentPojoMap;
            notSaveMsgRecentPojoMap = new LinkedHashMap<String, MsgRecordPojo>();
        }

        if (!ListUtil.isMapAvailable(pojos)) {
            return;
        }
        BizFactory.getBizImpl(MsgRecordBizImpl.class).batchSaveMsgRecordMap(pojos);

    }

    /**
     * 将聊天消息记录插入msg_record表
     *
     * @param chatMsg 聊天消息
     */
    public static void insertToMsgRecordTable(ChatMsg chatMsg) {
        // Writes straight to the database, skipping both the buffer and the
        // needInsertToMsgRecordTable filter.
        if (chatMsg == null) {
            PalLog.d(TAG, "insertToMsgRecordTable chatMsg is null>error!");
            return;
        }
        MsgRecordPojo pojo = new MsgRecordPojo(msgIdAppendTime(chatMsg), chatMsg.getTime(), chatMsg.getId());

        BizFactory.getBizImpl(MsgRecordBizImpl.class).insertMsgRecord(pojo);
    }

    private static synchronized boolean isChatMsgContainInMemory(String msgIdAppTime) {
        boolean containsKey = notSaveMsgRecentPojoMap.containsKey(msgIdAppTime);

        return containsKey;
    }

    /**
     * 监测消息是否是重复的
     *
     * @param chatMsg 检测消息
     *
     */
    public static int isMsgRepeat(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return MSG_COMMON_ERROR;
        }

        //对于不需要插入到表里的类型，默认是认为不重复的
        if (!needInsertToMsgRecordTable(chatMsg)) {
            return MSG_NOT_REPEAT;
        }

        String msgIdAppTime = msgIdAppendTime(chatMsg);
        if (isChatMsgContainInMemory(msgIdAppTime)) {
            return MSG_REPEAT;
        }

        String msgId = chatMsg.getId();

        // Queries by both the combined key and the raw id. The buffer check above catches messages
        // not yet flushed.
        boolean exist = BizFactory.getBizImpl(MsgRecordBizImpl.class)
                .isMsgRecordExist(msgIdAppTime, msgId);
        if (exist) {
            return MSG_REPEAT;
        } else {
            return MSG_NOT_REPEAT;
        }

    }

    /**
     * 是否需要将消息插入 msg_record 表中
     *
     * @param chatMsg 消息
     * @return 是否需要插入到消息表或更新
     */
    public static boolean needInsertToMsgRecordTable(ChatMsg chatMsg) {
        // A null message, a null body or a blacklisted body type is never recorded, so isMsgRepeat
        // treats it as not repeated.
        if (chatMsg == null) {
            return false;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            return false;
        }
        if (ChatMsg.isInSaveMsgRecordTableBlacklistType(body.getType())) {
            return false;
        }

        return true;

    }

    /**
     * Reads only the database, so entries still in the unflushed buffer are not included.
     */
    public static List<MsgRecordPojo> queryAll() {
        List<MsgRecordPojo> pojos = BizFactory
                .getBizImpl(MsgRecordBizImpl.class).queryAll();

        return pojos;
    }
}
