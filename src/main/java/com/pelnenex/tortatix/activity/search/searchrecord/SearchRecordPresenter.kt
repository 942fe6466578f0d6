/*
 * Loads two short lists of recent chat-room actions for the search screen, the most-used rooms and
 * the most recent ones, and then purges old records. Each query runs as a bolts Task on the
 * background executor, and its result is handed to the view on the UI thread. Both queries and the
 * purge share one cutoff from minTimeS, so they always work on the same time window. loadData is
 * the only public entry point that starts this work; addUserAction just writes a new record
 * through the repository.
 */
package com.pelnenex.tortatix.activity.search.searchrecord

import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.user.UserActionBizImpl
import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.user.UserActionRepository
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.util.concurrent.Callable

class SearchRecordPresenter(cateView: SearchRecordView) : BasePresenter<SearchRecordPresenter.SearchRecordView>(cateView) {
    /**
     * Runs the delete on the background executor so database work stays off the caller's thread;
     * the returned Task is not observed, so a failure is neither reported nor retried.
     */
    private fun cleanOldData() {
        val task: Callable<Any?> = Callable<Any?> {
            PalLog.d(Tag, "cleanOldData:entry!")
            val recordBiz: UserActionBizImpl = BizFactory.getBizImpl(UserActionBizImpl::class.java)
            recordBiz.clearRecordByTime(minTimeS)
            null
        }
        Task.call(task, Task.BACKGROUND_EXECUTOR)
    }

    /**
     * Cutoff in seconds, computed again on every read so each query uses the current time; for
     * example, 1,700,000,000,123 ms from getMonthAgoTime becomes 1,700,000,000 s, because integer
     * division drops the milliseconds.
     */
    private val minTimeS: Long
        get() {
            val time: Long = DateUtil.getMonthAgoTime(1)
            return time / 1000
        }

    /**
     * Fetches up to RECENT_CONTACTS_MAX_COUNT (10) records newer than the cutoff, newest first.
     */
    private fun loadRecentSearchContact() {
        val task: Callable<List<UserActionRecord>?> = Callable<List<UserActionRecord>?> {
            val recordBiz: UserActionBizImpl = BizFactory.getBizImpl(UserActionBizImpl::class.java)
            recordBiz.queryRecordListOrderByTimeDesc(minTimeS, RECENT_CONTACTS_MAX_COUNT)
        }
        val hasQueriedTask = Task.call(task, Task.BACKGROUND_EXECUTOR)
        // The continuation runs on the UI thread whether the query succeeded or not, so the view
        // may receive null; the safe call skips delivery when mView is null.
        hasQueriedTask.continueWith({ task ->
            val data: List<UserActionRecord>? = task.getResult()
            mView?.showRecentContact(data)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Same flow as loadRecentSearchContact, but ranks rooms by action count and keeps up to
     * TOP_CONTACTS_MAX_COUNT (5).
     */
    private fun loadTopContacts() {
        val task: Callable<List<UserActionRecord>?> = Callable<List<UserActionRecord>?> {
            val recordBiz: UserActionBizImpl = BizFactory.getBizImpl(UserActionBizImpl::class.java)
            recordBiz.queryUserListOrderByCountDesc(minTimeS, TOP_CONTACTS_MAX_COUNT)
        }
        val hasQueriedTask = Task.call(task, Task.BACKGROUND_EXECUTOR)
        hasQueriedTask.continueWith({ task ->
            val data: List<UserActionRecord>? = task.getResult()
            mView?.showTopContactData(data)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Only the room id, type, name and robot flag are passed on; every other field of the record
     * is ignored here.
     */
    fun addUserAction(userAction: UserActionRecord) {
        UserActionRepository.addUserAction(userAction.chatRoomId, userAction.chatRoomType,
            userAction.chatRoomName, userAction.isRobot)
    }

    /**
     * The two queries run concurrently on the background executor, so either view callback may
     * arrive first; the purge is posted 2000 ms later on HandlerManager's handler and then moves
     * to the background itself.
     */
    fun loadData() {
        loadTopContacts()
        loadRecentSearchContact()
        // Purge records older than a month once the lists have been requested
        HandlerManager.getHandler().postDelayed(Runnable { cleanOldData() }, 2 * 1000.toLong())
    }

    /**
     * Both callbacks run on the UI thread and must accept a null list.
     */
    interface SearchRecordView : IBaseView {
        fun showRecentContact(recentSearchContact: List<UserActionRecord>?)
        fun showTopContactData(topContact: List<UserActionRecord>?)
    }

    companion object {
        const val TOP_CONTACTS_MAX_COUNT: Int = 5
        const val Tag: String = "SearchRecordPresenter"
        private const val RECENT_CONTACTS_MAX_COUNT: Int = 10
    }
}
