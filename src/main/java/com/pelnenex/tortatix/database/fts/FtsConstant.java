/*
 * Holds shared names for FTS tables and their columns, along with two integer count constants.
 */
package com.pelnenex.tortatix.database.fts;

public class FtsConstant {

    public final static String FTS_TABLE_MSG = "fts_tb_msg";
    public static final String FTS_TABLE_NOTE_INFO = "fts_tb_note";
    public static final int FTS_SEARCH_MAX_COUNT = 3000;
    public static final int CHAT_MSG_QUERY_LIMIT_COUNT = 200;

    /**
     * Column names grouped for the note FTS table.
     */
    public static class FtsTbNoteInfo {
        public static final String ARCHIVE_ID = "archive_id";
        public static final String CONTENT = "content";

        public static final String NOTE_ID = "note_id";
    }

    /**
     * Column names for the message FTS table; MSG_TYPE maps to the column "type", not "msg_type".
     */
    public static class FtsTbMsg {
        public final static String REMOTE_CODE = "remote_code";
        public final static String SENDER_CODE = "sender_code";
        public final static String CONTENT = "content";
        public final static String IS_GROUP = "is_group";
        public final static String MSG_TYPE = "type";
        public final static String MSG_ID = "msg_id";
        public final static String TIME = "time";
    }


}
