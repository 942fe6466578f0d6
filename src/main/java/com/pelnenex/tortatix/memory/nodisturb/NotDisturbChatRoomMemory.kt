/*
 * Keeps in memory the codes of chat rooms whose message mode is "dnd", one set for group rooms and
 * one for single rooms, so lookups need no database query. initDataFromDb fills both sets from the
 * user and group DAOs, the remove methods drop single entries, and containByChatType uses a
 * numeric chat type to pick which set to check. Each read and write of a set goes through a method
 * synchronized on the shared instance, so a reload and a lookup on different threads do not
 * interleave within one set.
 */
package com.pelnenex.tortatix.memory.nodisturb

import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.utils.PalLog

class NotDisturbChatRoomMemory : BaseMemory() {
    private val groupChatRoomNotDisturbSet = HashSet<String>()
    private val singleChatRoomNotDisturbSet = HashSet<String>()

    companion object {
        private const val TAG = "NotDisturbChatRoomMemory"
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NotDisturbChatRoomMemory() }
    }

    /**
     * グループチャットルームをクリアしてすべて追加
     */
    @Synchronized
    fun cleanAndAddAllGroupChatRoom(chatRoomIdSet: Set<String>) {
        // Clearing before adding makes the call a full replacement, so codes absent from
        // chatRoomIdSet no longer match.
        groupChatRoomNotDisturbSet.clear()
        groupChatRoomNotDisturbSet.addAll(chatRoomIdSet)
    }

    /**
     * 個人チャットルームをクリアしてすべて追加
     */
    @Synchronized
    fun cleanAndAddAllSingleChatRoom(chatRoomIdSet: Set<String>) {
        singleChatRoomNotDisturbSet.clear()
        singleChatRoomNotDisturbSet.addAll(chatRoomIdSet)
    }

    /**
     * メモリクリーン
     */
    @Synchronized
    override fun cleanMemory() {
        groupChatRoomNotDisturbSet.clear()
        singleChatRoomNotDisturbSet.clear()
    }

    /**
     * 指定タイプの対象がチャットルームメモリまたはそれのリストに存在するかどうか
     */
    fun containByChatType(chatRoomId: String?, chatType: Int?): Boolean {
        // A null or empty ID, or a null type, counts as not found instead of throwing.
        if (chatRoomId.isNullOrEmpty() || chatType == null) {
            return false
        }
        // Type 1 checks the group set and type 0 checks the single set; any other value, such as
        // 2, returns false.
        if (1 == chatType) {
            return containGroup(chatRoomId)
        } else if (chatType == 0) {
            return containUser(chatRoomId)
        } else {
            return false
        }
    }

    /**
     * 存在するかどうか
     */
    @Synchronized
    fun containGroup(code: String): Boolean {
        return groupChatRoomNotDisturbSet.contains(code)
    }

    /**
     * 存在するかどうか
     */
    @Synchronized
    fun containUser(code: String): Boolean {
        return singleChatRoomNotDisturbSet.contains(code)
    }

    /**
     * Initialization data
     */
    fun initDataFromDb() {
        PalLog.d(TAG, "initDataFromDb:entry!")
        val userDao = DaoFactory.getDaoImpl(UserDaoImpl::class.java)
        // The !! throws NullPointerException if the DAO returns null, which leaves the single set
        // untouched and skips loading groups.
        val users = userDao.queryUserCodeListByMessageMode("dnd")!!
        // The single set is replaced before the group query runs, so until then the group set
        // still holds its previous content.
        cleanAndAddAllSingleChatRoom(users)
        PalLog.d(TAG, "initDataFromDb:user end!")
        val groupDao = DaoFactory.getDaoImpl(GroupDaoImpl::class.java)
        val groups = groupDao.queryGroupCodeListByMessageMode("dnd")!!
        cleanAndAddAllGroupChatRoom(groups)
        PalLog.d(TAG, "initDataFromDb:group end! groupCodeS.size=${groups.size}")
    }

    /**
     * グループチャットルームを削除
     */
    @Synchronized
    fun removeGroupChatRoom(chatRoomId: String) {
        groupChatRoomNotDisturbSet.remove(chatRoomId)
    }

    /**
     * 個人チャットルームを削除
     */
    @Synchronized
    fun removeSingleChatRoom(chatRoomId: String) {
        singleChatRoomNotDisturbSet.remove(chatRoomId)
    }


}
