/*
 * Keeps a log of user actions in tb_user_action, each with a chat room and an action time. One
 * query reads the whole log newest first and picks distinct chat rooms in code. The other lets SQL
 * group by chat room and rank rooms by action count. clearRecordByTime prunes records older than a
 * given time.
 */
package com.pelnenex.tortatix.database.dao.impl.user

import cn.ittiger.database.util.CursorUtil
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord
import com.pelnenex.tortatix.database.dao.interfaze.user.IUserActionDao

class UserActionDaoImpl : BaseDaoImpl(), IUserActionDao {
    override fun clearRecordByTime(time: Long) {
        // Records with action_time strictly below time are removed, so time 1000 removes a record
        // at 999 but keeps one at 1000.
        delete(
            "tb_user_action",
            " where " + "action_time" + "<?",
            arrayOf("" + time)
        )
    }

    override fun queryAll(): List<UserActionRecord> {
        val builder = StringBuilder()
        builder.append("select * from ")
        builder.append("tb_user_action")
        builder.append(" order by ")
        builder.append("action_time")
        builder.append(" desc")
        return queryBySQL(
            UserActionRecord::class.java,
            builder.toString(),
            null
        )
    }

    override fun queryRecordListOrderByTimeDesc(
        time: Long,
        count: Int
    ): List<UserActionRecord> {
        // The loop relies on queryAll returning rows newest first, which is what lets it stop at
        // the first record older than time.
        val list = queryAll()
        if (list != null && !list.isEmpty()) {
            val set: HashSet<String> = HashSet()
            val the: MutableList<UserActionRecord> = ArrayList<UserActionRecord>()
            for (record in list) {
                // Example: with records [room A at 50, room B at 40, room A at 40, room C at 30],
                // time 35 and count 5, the result is A@50 and B@40. The second A is a duplicate
                // and is skipped, and 30 is below 35, which ends the loop.
                if (record.actionTime < time) {
                    break
                }
                // The cap is checked before adding, so at most count distinct rooms come back, and
                // a count of 0 gives an empty list.
                if (the.size >= count) {
                    break
                }
                // Only the newest record per chat room is kept, because later records for the same
                // room come after it in the descending list.
                if (!set.contains(record.chatRoomId)) {
                    the.add(record)
                    set.add(record.chatRoomId)
                }
            }
            return the
        }
        return ArrayList()
    }

    override fun queryUserListOrderByCountDesc(time: Long, count: Int): List<UserActionRecord> {
        /*
         * select *,count(chatroom_id) as count1 from tb_user_action
         * where action_time> ? and chatroom_type=0
         * group by chatroom_id
         * order by count1 desc
         * limit ?
         */
        val sql: String =
            "select *," + "count(" + "chatroom_id" + ")" + " as count1" +
                    " from tb_user_action where " + "action_time" + "> ? " +
                    " and " + "chatroom_type" + "=" + 0 +
                    " group by " + "chatroom_id" +
                    " order by count1 desc" + " limit ?"
        // Time and limit are bound as strings, and only chatroom_type 0 rows are counted. The
        // filter is strictly after time, so a record exactly at time is neither counted here nor
        // removed by clearRecordByTime.
        val cursor = query(sql, arrayOf("" + time, "" + count))
        val records =
            CursorUtil.parseCursor(cursor, UserActionRecord::class.java)
        return records
    }

    override fun saveData(userActionRecord: UserActionRecord): Long {
        return save(userActionRecord)
    }
}
