/*
 * Persists group bulletins, each identified by the pair of group_id and bulletin_id, and offers
 * upserts, attribute updates, queries and deletes built on the base DAO helpers. Raw SQL updates
 * target tb_group_bulletin2. saveOrUpdateGroupBulletinList runs repeated single upserts inside one
 * transaction. The dynamic query and update build their WHERE or SET clauses from map keys and
 * bind every value as a string. deleteAllOldBulletinTable separately scans sqlite_master and drops
 * tables whose names carry the tb_group_bulletin_ prefix.
 */
package com.pelnenex.tortatix.database.dao.impl.chat.group

import android.text.TextUtils

import cn.ittiger.database.util.CursorUtil

import com.tencent.wcdb.Cursor
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent
import com.pelnenex.tortatix.database.dao.interfaze.chat.group.IGroupBulletinDao
import com.pelnenex.tortatix.utils.PalLog

/**
 * 群公告
 */
class GroupBulletinDaoImpl : BaseDaoImpl(), IGroupBulletinDao {

    /**
     * checkParamsEmpty guards both arguments, but content.id is then asserted non-null, so a
     * bulletin whose id is null throws instead of being skipped.
     */
    override fun saveOrUpdateGroupBulletin(groupId: String?, content: GroupBulletinContent?) {
        if (checkParamsEmpty(groupId, content))
            return
        val bulletinId = content!!.id!!
        //先判断是否存在
        val hasExist = queryIfExist(GroupBulletinContent::class.java, "group_id=? and bulletin_id=?", arrayOf(groupId!!, bulletinId))
        if (hasExist) {//存在修改
            // The update rewrites content, the two timestamps, pin_top and new_user_notice. Each
            // non-string field is turned into its string form through a template before it is
            // bound.
            val sb = "update tb_group_bulletin2 set" +
                    " content=?," +
                    "created_at=?," +
                    "updated_at=?," +
                    "pin_top=?," +
                    "new_user_notice=? " +
                    "where group_id=? and bulletin_id=?"
            update(sb, arrayOf(content.content, "${content.createdAt}", "${content.updatedAt}", "${content.pintop}", "${content.newUserNotice}", groupId, content.id!!))
        } else//不存在新增
            this.save(content)
    }

    override fun saveOrUpdateGroupBulletinList(groupId: String?, contentList: List<GroupBulletinContent>?) {
        PalLog.d(TAG, "saveOrUpdateGroupBulletinList:start!")
        if (checkParamsEmpty(groupId, contentList)) {
            return
        }
        // An exception from any item skips successTransaction, while endTransaction in finally
        // still closes the transaction. The exception is printed, not rethrown.
        try {
            beginTransaction()
            for (content in contentList!!) {
                saveOrUpdateGroupBulletin(groupId, content)
            }
            successTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            endTransaction()
        }
        PalLog.d(TAG, "saveOrUpdateGroupBulletinList:end!")
    }

    override fun queryOnGroupBulletin(groupId: String?, whereAttributeMap: Map<String, Any>): GroupBulletinContent? {
        if (checkParamsEmpty(groupId, whereAttributeMap))
            return null
        // Example: a map {pin_top=1} gives " group_id=?  and pin_top=? " with parameters [groupId,
        // "1"]. Keys become column names, and values are bound.
        var whereVal = " group_id=? "
        val paramStrArray = ArrayList<String>(whereAttributeMap.size)
        paramStrArray.add(groupId!!)
        for ((key, value) in whereAttributeMap) {
            whereVal += " and " + key + "=? "
            paramStrArray.add("$value")
        }
        return queryOne(GroupBulletinContent::class.java, whereVal,  paramStrArray.toTypedArray())
    }

    override fun queryOneGroupBulletin(groupId: String?, bulletinId: String?): GroupBulletinContent? {
        return queryOne(GroupBulletinContent::class.java, "group_id=? and bulletin_id=?", arrayOf(groupId!!, bulletinId!!))
    }

    override fun queryGroupBulletinList(groupId: String?): List<GroupBulletinContent>? {
        return query(GroupBulletinContent::class.java, "group_id=? ", arrayOf(groupId!!))
    }

    override fun updateAttribute(groupId: String?, bulletinId: String?, attributeMap: Map<String, Any>) {
        if (checkParamsEmpty(groupId, attributeMap))
            return
        // The counter i keeps a comma off the first SET item. Example: {content=a, pin_top=1}
        // gives "set content=? ,pin_top=?  where group_id=? and bulletin_id=?" with params [a, 1,
        // groupId, bulletinId].
        var i = 0
        val sb = StringBuilder("update tb_group_bulletin2 set ")
        val params = ArrayList<String>(attributeMap.size)
        for ((key, value) in attributeMap) {
            if (i != 0) {
                sb.append(",")
            }
            sb.append(key)
            sb.append("=? ")
            i++
            params.add("$value")
        }
        sb.append(" where group_id=? and bulletin_id=?")
        params.add(groupId!!)
        params.add(bulletinId!!)
        update(sb.toString(), params.toTypedArray())
    }

    override fun deleteGroupBulletin(groupId: String?, bulletinId: String?) {
        if (checkParamsEmpty(groupId, bulletinId))
            return
        delete(GroupBulletinContent::class.java, "group_id=? and bulletin_id=?", arrayOf(groupId!!, bulletinId!!))
    }

    override fun deleteGroupBulletin(groupId: String?) {
        if (checkParamsEmpty(groupId))
            return
        delete(GroupBulletinContent::class.java, "group_id=? ", arrayOf(groupId!!))
    }

    /*
     * 删除所有旧的群公告表
     */
    override fun deleteAllOldBulletinTable() {
        var cursor: Cursor? = null
        try {
            // In LIKE, "_" matches any single character, so this pattern only finds candidates.
            // Each name is checked again with startsWith before it is dropped. tb_group_bulletin2
            // has just one character after "bulletin", so it fails both tests.
            val tableNameTemplate = "tb_group_bulletin__%"
            var tableName: String?
            cursor = query("select name from sqlite_master where type='table' and tbl_name LIKE ?", arrayOf(tableNameTemplate))
            if (CursorUtil.isCursorRight(cursor)) {
                val count = cursor!!.count
                for (i in 0 until count) {
                    cursor!!.moveToPosition(i)
                    tableName = cursor!!.getString(0)
                    PalLog.d(TAG, "deleteAllOldBulletinTable:tableName=$tableName")
                    if (TextUtils.isEmpty(tableName)) {
                        continue
                    }

                    if (tableName!!.startsWith("tb_group_bulletin_")) {
                        // A table name cannot be bound as a parameter, so the name read from
                        // sqlite_master is spliced into the DROP statement.
                        execSQL("drop table if exists $tableName")
                    }

                }
            } else {
                CursorUtil.closeCursor(cursor)
                PalLog.d(TAG, "deleteAllOldBulletinTable:Cursor is empty!")
                return
            }
        } catch (e: Exception) {
            PalLog.e(TAG, e.toString())
        } finally {
            CursorUtil.closeCursor(cursor)
        }
    }
}
