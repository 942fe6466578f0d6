/*
 * Builds a TfsMsg from the current row of a full-text message cursor. It reads through
 * BaseConverter helpers that return 0 or an empty string when a column is missing or unreadable.
 */
package com.pelnenex.tortatix.backup.db.converter;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;

/**
 * Fts 全文检索转换器
 *
 */

public class FtsConverter extends BaseConverter<TfsMsg, Cursor> {

    /**
     * Column names for the layout that has no msg_id column. The else branch reads the snake_case
     * names instead.
     */
    public static final String MSG_ID = "identifier";
    public static final String IS_GROUP = "isGroup";
    public static final String REMOTE_CODE = "remoteCode";
    public static final String SENDER_CODE = "scode";

    @Override
    public TfsMsg convert(Cursor cursor) {
        TfsMsg tfsMsg = new TfsMsg();

        // 没有 msg_id 列时按另一套列名读取
        if (getColumnIndex("msg_id", cursor) < 0) {
            tfsMsg.setMsgId(readString(MSG_ID, cursor));
            tfsMsg.setIsGroup(readInt(IS_GROUP, cursor));
            tfsMsg.setRemoteCode(readString(REMOTE_CODE, cursor));
            tfsMsg.setSenderCode(readString(SENDER_CODE, cursor));
        } else {
            tfsMsg.setMsgId(readString("msg_id", cursor));
            tfsMsg.setIsGroup(readInt("is_group", cursor));
            tfsMsg.setRemoteCode(readString("remote_code", cursor));
            tfsMsg.setSenderCode(readString("sender_code", cursor));
        }
        // type, content and time have the same column names in both layouts.
        tfsMsg.setType(readString("type", cursor));
        tfsMsg.setContent(readString("content", cursor));
        tfsMsg.setTime(readLong("time", cursor));

        return tfsMsg;
    }
}
