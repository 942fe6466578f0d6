/*
 * Removes a user's local data after the user confirms. cleanUserWithEnsureDialog asks for
 * confirmation, and on consent clearNotExistUserData deletes the user's database rows, chat
 * message table and recent message on a background thread. Back on the UI thread it clears the
 * search cache and posts events before reporting success. Deleted ids are kept in a shared set
 * that the synchronized methods guard and isUserDeleted reads. A single lazily created instance is
 * exposed through the companion object.
 */
package com.pelnenex.tortatix.repository.user

import android.content.Context
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.database.dao.impl.UserDeptRelateDaoImpl
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBUserNotExist
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.search.SearchManager
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.AlertDialog
import bolts.Task
import de.greenrobot.event.EventBus
import java.util.HashSet

class UserNotExistRepository {


    /**
     * Private and never cleared here, so recorded ids stay for the life of the instance; only
     * touched through the synchronized methods.
     */
    private var deleteUserSet = HashSet<String>()

    /**
     * The positive button reports true to callback and the negative button reports false.
     */
    private fun alertCheckDialog(context: Context,
                                 title: String, msg: String, callback: (Boolean) -> Unit) {
        AlertDialog(context).builder()
                .setCancelable(false)
                .setTitle(title)
                .setMsg(msg)
                .setPositiveButton(
                        context.resources.getString(R.string.sure)) { callback(true) }
                .setNegativeButton(
                        context.resources.getString(R.string.cancel)) { callback(false) }
                .show()
    }

    private fun clearNotExistUserData(context: Context, userId: String, callback: (Boolean) -> Unit) {
        // Clear the local data on a background thread, then notify listeners on the UI thread
        Task.call({
            PalLog.d(TAG, "clearNotExistUserData->start!")
            // Runs first, so the id is recorded in deleteUserSet even if a later deletion throws.
            deleteNotExistUserInfoInDb(userId)
            BizFactory.getBizImpl(ChatBizImpl::class.java).dropChatMsgTable(false, userId)
            BizFactory.getBizImpl(RecentMsgBizImpl::class.java).deleteRecentMsg(userId)
            PalLog.d(TAG, "clearNotExistUserData->clear:end!")
        }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
            if (task.isFaulted) {
                // Any exception from the background block lands here; the cache clear and events
                // are skipped and the caller gets false.
                PalLog.d(TAG, "clearNotExistUserData->failed: " + task.error)
                callback(false)
                return@continueWith
            }
            // Reached only when every deletion step completed without throwing.
            SearchManager.getInstance().clearSearchCache()
            EventBus.getDefault().post(EBUserNotExist(userId))
            EBDownFrequencyManager.getInstance()
                    .postImmediately(EBRefreshChatFragment())
            callback(true)
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Synchronized because adds happen on the background executor while lookups may come from
     * other threads.
     */
    @Synchronized
    fun addDeleteUserRecord(userId: String) {
        deleteUserSet.add(userId)
    }

    /**
     * cleanFinished gets false on cancel or failure and true only after all clearing steps
     * succeed; after confirmation it is invoked on the UI thread.
     */
    fun cleanUserWithEnsureDialog(context: Context, userId: String, cleanFinished: ((Boolean) -> Unit)) {
        val title = context.resources.getString(R.string.delete_user_warning_title)
        val notice = context.resources.getString(R.string.delete_user_warning_notice)
        this.alertCheckDialog(context, title, notice) { confirmed ->
            if (confirmed) {
                this.clearNotExistUserData(context, userId, cleanFinished)
            } else {
                cleanFinished(false)
            }
        }
    }

    /**
     * Marks the id as deleted before removing the user row, department relations and group
     * memberships; runs on the caller's thread, which is the background executor when called from
     * clearNotExistUserData.
     */
    fun deleteNotExistUserInfoInDb(userId: String) {
        addDeleteUserRecord(userId)
        DaoFactory.getDaoImpl(UserDaoImpl::class.java).deleteUser(userId)
        DaoFactory.getDaoImpl(UserDeptRelateDaoImpl::class.java).deleteAllUserRelate(userId)
        DaoFactory.getDaoImpl(GroupUserRelateDaoImpl::class.java).deleteGroupUserByUserId(userId)
    }

    @Synchronized
    fun isUserDeleted(userId: String): Boolean {
        return deleteUserSet.contains(userId)
    }

    companion object {
        private const val TAG = "UserNotExistRepository"
        @JvmStatic
        val instance: UserNotExistRepository by
                lazy (LazyThreadSafetyMode.SYNCHRONIZED) { UserNotExistRepository() }
    }
}
