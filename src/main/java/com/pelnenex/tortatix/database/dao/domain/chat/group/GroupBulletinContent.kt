/*
 * Holds one group bulletin as a row of tb_group_bulletin2, which Gson can also fill from JSON,
 * along with a few view-side flags that are not stored. The two buildBulletin factories create an
 * entry either from a server bulletin item or from the fields of a message. Both mark it read when
 * the creator code matches selfCode from MemoryMgr, and unread otherwise. orderBulletin sorts a
 * list in place so pinned bulletins come first, then, for a newcomer, those flagged for new users,
 * then by update time and creation time, newest first.
 */
package com.pelnenex.tortatix.database.dao.domain.chat.group

import android.text.TextUtils
import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.NotDBColumn
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table
import com.google.gson.annotations.SerializedName
import com.pelnenex.tortatix.manager.MemoNameMgr
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.retorfit.entity.GroupBulletin
import java.io.Serializable

@Table(name = "tb_group_bulletin2")
class GroupBulletinContent : Serializable {
    @PrimaryKey(columnName = "bulletin_id")
    @SerializedName("id")
    var id: String? = null

    @Column(columnName = "creator_code")
    @SerializedName("created_code")
    var createdCode: String? = null

    @Column(columnName = "creator_name")
    @SerializedName("created_name")
    var createdName: String? = null

    /**
     * Gson also accepts the JSON key crate_time for this field.
     */
    @Column(columnName = "created_at")
    @SerializedName(value = "created_at", alternate = ["crate_time"])
    var createdAt: Long = 0


    @Column(columnName = "updated_at")
    @SerializedName("updated_at")
    var updatedAt: Long = 0

    @Column(columnName = "group_id")
    @SerializedName("group_id")
    var gcode: String? = null
    //是否置顶  1置顶 0非置顶
    @Column(columnName = "pin_top")
    var pintop: Int = 0
    //新用户是否阅读了公告,0 未阅读 1 阅读了
    @Column(columnName = "new_user_notice")
    var newUserNotice = GroupBulletinContent.NewUserNotReadNotify

    //read ==0  read   read= 1unread
    @Column(columnName = "read")
    var read: Int = UNREAD

    @Column(columnName = "content")
    @SerializedName("content")
    var content: String? = null


    /**
     * NotDBColumn fields are not stored, so a row read back from the table has their default
     * values.
     */
    @NotDBColumn
    var expand = false
    @NotDBColumn
    var contentOverMaxLine: Boolean? = null
    @NotDBColumn
    var bulletin_at: Long = 0
    companion object {
        //已读
        const val READ = 0
        //未读
        const val UNREAD = 1
        //是新用户第一次查看公告
        const val NewUserNotify = 1
        //不是新用户第一次查看公告
        const val NotNewUserNotify = 0
        //是新用户阅读了新公告
        const val NewUserReadNotifyAlready = 1
        //是新用户未阅读了新公告
        const val NewUserNotReadNotify = 0

        //置顶
        const val PinTop = 1
        //不显示置顶
        const val UnPinTop = 0
        /**
         * Copies the server item field by field, where is_stick sets pintop and is_newcomer_read
         * sets newUserNotice.
         */
        fun buildBulletin(bulletinItem: GroupBulletin.BulletinItem): GroupBulletinContent {
            val bulletin = GroupBulletinContent()
            bulletin.id = bulletinItem.id
            bulletin.createdCode = bulletinItem.createdCode
            bulletin.createdName = bulletinItem.createdName
            bulletin.createdAt = bulletinItem.createdAt
            bulletin.updatedAt = bulletinItem.updatedAt
            bulletin.gcode = bulletinItem.gcode
            bulletin.content = bulletinItem.content
            val selfCode = MemoryMgr.getInstance().selfCode
            // An empty creator code never counts as the current user, so the bulletin stays
            // UNREAD. A match sets 0, which is the READ value.
            if (!TextUtils.isEmpty(bulletinItem.createdCode) && bulletinItem.createdCode == selfCode) {
                bulletin.read = 0
            } else {
                bulletin.read = UNREAD
            }
            bulletin.pintop = bulletinItem.is_stick
            bulletin.newUserNotice = bulletinItem.is_newcomer_read
            return bulletin
        }

        /**
         * Builds a bulletin from message fields, and updatedAt, pintop and newUserNotice keep
         * their defaults of 0, 0 and NewUserNotReadNotify.
         */
        fun buildBulletin(msgid: String, createTime: Long, scode: String, sname: String, gcode: String, content: String): GroupBulletinContent {
            var sname = sname
            // When MemoNameMgr knows the user, its showName3 replaces the sender name that was
            // passed in, and with no match sname is kept.
            val user = MemoNameMgr.getUser(scode)
            if (user != null) {
                sname = user.showName3
            }
            val bulletin = GroupBulletinContent()
            bulletin.id = msgid
            bulletin.createdCode = scode
            bulletin.createdName = sname
            bulletin.createdAt = createTime
            bulletin.gcode = gcode
            bulletin.content = content

            val selfCode = MemoryMgr.getInstance().selfCode
            if (!TextUtils.isEmpty(scode) && scode == selfCode) {
                bulletin.read = 0
            } else {
                bulletin.read = UNREAD
            }
            return bulletin
        }

        //依次按置顶、新用户公告、更新时间、创建时间的优先级降序排序
        fun orderBulletin(isNewComer: Boolean, dataList: MutableList<GroupBulletinContent>) {
            // Each pass is a stable sort, so the last pass decides the order first and the earlier
            // passes only break its ties, and reordering the passes would change the priority. For
            // example, A pinned and updated at 5 and B unpinned and updated at 9 end as A then B,
            // because the pintop pass runs last.
            if (dataList.size > 1) {
                dataList.sortWith(Comparator { item, t1 ->
                   when {
                        (item.createdAt > t1.createdAt) -> -1
                        (item.createdAt < t1.createdAt) -> 1
                        else -> 0
                    }
                })
            }

            if (dataList.size > 1) {
                dataList.sortWith(Comparator { item, t1 ->
                 when {
                        (item.updatedAt > t1.updatedAt) -> -1
                        (item.updatedAt < t1.updatedAt) -> 1
                        else -> 0
                    }
                })
            }

            // Runs only for a newcomer and puts bulletins whose newUserNotice is 1 ahead of those
            // with 0.
            if (isNewComer && dataList.size > 1) {
                dataList.sortWith(Comparator { item, t1 ->
                   when {
                        (item.newUserNotice > t1.newUserNotice) -> -1
                        (item.newUserNotice < t1.newUserNotice) -> 1
                        else -> 0
                    }
                })
            }

            if (dataList.size > 1) {
                dataList.sortWith(Comparator { item, t1 ->
                    when {
                        (item.pintop > t1.pintop) -> -1
                        (item.pintop < t1.pintop) -> 1
                        else -> 0
                    }
                })
            }

        }
    }

}
