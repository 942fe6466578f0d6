/*
 * Refreshes the friend-invite summary in the recent-message store. A call is skipped if the saved
 * refresh time is later than msgTime, or if an earlier request is still pending. Otherwise
 * NewRequestPresenter fetches the invite list from the network. Its view callback then counts the
 * new entries on a background thread and saves the first entry with that count. It also stores the
 * current server time as the refresh time, then either runs the caller's callback or posts two
 * EventBus refresh events. The shared refreshing flag is cleared in both the success and the error
 * callback.
 */
package com.pelnenex.tortatix.presenter.invite

import com.pelnenex.tortatix.config.ContactSettingSp
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.Invite
import com.pelnenex.tortatix.eventbus.EBRefreshApplyFriend
import com.pelnenex.tortatix.eventbus.EBRefreshUnReadApplyFriend
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.presenter.NewRequestPresenter
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import de.greenrobot.event.EventBus

/*
 **刷新邀请相关信息，并存储到数据库
 * 1.获取新的邀请数据，除开主动和自己审核过的，获取数量
 * 2.检查最新一条邀请信息，将之存储入最近消息
 * */
object RefreshInviteInfoPresenter {
    private const val TAG = "RefreshInviteInfoPresenter"
    /**
     * Set before the network request starts and cleared in either view callback, so calls made
     * while a request is pending return early.
     */
    private var refreshing = false

    fun refreshRecentInviteInfo(
        msgTime: Long,
        refreshComplete: (() -> Unit)? = null
    ) {
        // The saved refresh time is the server time written after the last successful save, so
        // only messages newer than the last refresh start a new one. For example, saved 1000 and
        // msgTime 900 is skipped.
        if (ContactSettingSp.getAppFriendRefreshTime() > msgTime) {
            PalLog.w(TAG, "refreshRecentInviteInfo:msgTime is small! not do refresh")
            return
        }
        if (refreshing) {
            PalLog.w(TAG, "refreshRecentInviteInfo:refreshing!")
            return
        }
        refreshing = true
        val presenter =
            NewRequestPresenter(object : NewRequestPresenter.NewRequestView {
                override fun showGetNewRequestError(error: String?) {
                    refreshing = false
                }

                override fun showNewRequest(list: List<Invite>?) {
                    // Cleared before the background counting starts, so another refresh may begin
                    // while this one is still saving.
                    refreshing = false
                    // 在后台线程统计并保存邀请信息
                    Task.call({
                        // On a null or empty list nothing is saved, the refresh time stays the
                        // same, and neither the callback nor the events fire.
                        if (!ListUtil.isListAvailable(list)) {
                            PalLog.w(TAG, "refreshRecentInviteInfo:data is null>error!")
                            return@call
                        }
                        //最新一条邀请消息时间
                        val entryTime = ContactSettingSp.getAppFriendEntryTime()
                        PalLog.w(TAG, "refreshRecentInviteInfo:entryTime=$entryTime")
                        var newRequsetCount = 0
                        for (invite in list!!) {
                            // Counts only invites newer than the saved entry time, whose state is
                            // not 1, and whose invitee is not the current user. With entryTime
                            // 500, invites at 600 (state 0), 400 and 700 (state 1) give a count of
                            // 1.
                            if (invite.time > entryTime && invite.state != 1 && MemoryMgr.getInstance().selfCode != invite.inviteeCode) {
                                newRequsetCount++

                                PalLog.w(
                                    TAG,
                                    "refreshRecentInviteInfo:invite=" + invite.time
                                )
                            }
                        }
                        //综合管理员申请及新的好友申请
                        BizFactory.getBizImpl(RecentMsgBizImpl::class.java)
                            .saveOrUpdateNewInviteRecentMsg(
                                list[0],
                                newRequsetCount
                            )
                        //记录本次刷新时间
                        ContactSettingSp.setAppFriendRefreshTime(DateUtil.getServerTimeval(System.currentTimeMillis()))
                        // Runs on the background executor thread, and a supplied callback replaces
                        // both events rather than adding to them.
                        if (refreshComplete != null) {
                            refreshComplete.invoke()
                        } else {
                            EventBus.getDefault().post(EBRefreshApplyFriend())
                            EventBus.getDefault().post(EBRefreshUnReadApplyFriend())
                        }

                    }, Task.BACKGROUND_EXECUTOR)
                }
            })
        presenter.getNetNewRequest()
    }
}
