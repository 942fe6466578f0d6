/*
 * Sends a request that binds a chat room to category tags or unbinds it, and mirrors a successful
 * change into the local category member table. Both public entry points go through
 * bindCateToChatCallNet. That helper runs the database writes on the background executor and then
 * calls back on the UI thread. addOrDeleteLater toggles the single later-reply tag from the chat's
 * current flag, also saves the tag row itself, updates the pojo and posts a category list refresh.
 * bindCateToChat applies arbitrary add and delete sets and posts refreshes for the category list
 * and the chat list. Local writes happen only after onSuccess, and the caller's failed lambda is
 * reached only from onFail.
 */
package com.pelnenex.tortatix.activity.recentcate

import android.content.Context

import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.recent.RecentCategoryBizImpl
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList
import com.pelnenex.tortatix.fragment.recent.RecentCategoryPojo
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.memory.chat.RecentCategoryMemory
import com.pelnenex.tortatix.retorfit.request.RecentCategoryRequest
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

import de.greenrobot.event.EventBus

object RecentCateRepository {
    private const val tag = "RecentCateRepository"

    /**
     * Each id in addCateList gets a member row for chatRoomId, and each id in deleteCateList has
     * its row for chatRoomId deleted; a null set is skipped. success may be null, and the same
     * sets that were sent to the server drive the local writes.
     */
    private fun bindCateToChatCallNet(
        context: Context,
        chatRoomId: String,
        chatRoomType: Int,
        addCateList: Set<String>?,
        deleteCateList: Set<String>?,
        success: (() -> Unit)?,
        failed: () -> Unit
    ) {
        RecentCategoryRequest.bindRecentCategory(
            chatRoomId,
            chatRoomType,
            addCateList,
            deleteCateList,
            object : BusinessCallback<BaseEntity<Any>>(context, false, false) {
                override fun onSuccess(entity: BaseEntity<Any>?) {
                    super.onSuccess(entity)
                    // Because continueWith runs whatever the outcome of the preceding task,
                    // success still fires on the UI thread if a database write throws.
                    Task.call({
                        //插入数据库
                        val bizImpl = BizFactory.getBizImpl(
                            RecentCategoryBizImpl::class.java
                        )
                        if (addCateList != null) {
                            // The category's cached member set is removed before each write, so
                            // the next read reloads it from the database instead of returning a
                            // stale set.
                            for (cateId in addCateList) {
                                //去除缓存
                                RecentCategoryMemory.instance
                                    .removeCateMemberSet(cateId)
                                val member = RecentCategoryMember()
                                member.chatRoomId = chatRoomId
                                member.chatRoomType = chatRoomType
                                member.categoryId = cateId
                                bizImpl.saveMemberData(member)
                            }
                        }

                        if (deleteCateList != null) {
                            for (cateId in deleteCateList) {
                                //去除缓存
                                RecentCategoryMemory.instance
                                    .removeCateMemberSet(cateId)
                                // The delete is keyed by category id and chat room id only;
                                // chatRoomType is not used here.
                                bizImpl.deleteOneMember(cateId, chatRoomId)
                            }
                        }
                        null
                    }, Task.BACKGROUND_EXECUTOR).continueWith({
                        //刷新标签页
                        success?.invoke()
                        null
                    }, Task.UI_THREAD_EXECUTOR)
                }

                override fun onFail() {
                    super.onFail()
                    failed()
                }
            })
    }

    /**
     * Toggles the later-reply tag. For example, isLaterToDeal=false gives addCateList={"1"} and an
     * empty deleteCateList; after the server succeeds, the member is saved and isLaterToDeal
     * becomes true.
     */
    fun addOrDeleteLater(
        context: Context, recentChatPojo: RecentMsgPojo,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        val chatRoomType = recentChatPojo.chatroomType
        val chatRoomId = recentChatPojo.chatroomId
        // A null or empty id fails at once, before any request is sent.
        if (chatRoomId.isNullOrEmpty()) {
            PalLog.e(tag, "addOrDeleteLater:chatRoomId is null>error!")
            failed()
            return
        }
        val addCateList: MutableSet<String> = HashSet()
        val deleteCateList: MutableSet<String> = HashSet()
        //是否加到稍后回复中（稍后回复标签 id 为 "1"）
        var laterFlag = false
        if (recentChatPojo.isLaterToDeal) { //删除
            laterFlag = false
            deleteCateList.add("1")
        } else {  //添加
            laterFlag = true
            addCateList.add("1")
        }

        // The flag is fixed in a val so that both nested lambdas read the value decided above.
        val laterFlag2 = laterFlag
        bindCateToChatCallNet(context, chatRoomId, chatRoomType, addCateList, deleteCateList, {
            //标签页加数据库
            Task.call({
                //插入数据库
                val bizImpl = BizFactory.getBizImpl(
                    RecentCategoryBizImpl::class.java
                )
                //将稍后回复添加到数据库
                val cateLater = RecentCategoryPojo.createCateLaterPojo()
                // The later-reply category row is saved or updated, so the category exists locally
                // next to its membership row.
                bizImpl.saveOrUpdate(cateLater.toRecentCate())
                // The membership for "1" follows the toggle: it is saved when adding, and deleted
                // by category id and chat room id when removing.
                if (laterFlag2) {
                    val member = RecentCategoryMember()
                    member.chatRoomId = chatRoomId
                    member.chatRoomType = chatRoomType
                    member.categoryId = "1"
                    bizImpl.saveMemberData(member)
                } else {
                    bizImpl.deleteOneMember("1", chatRoomId)
                }
                null
            }, Task.BACKGROUND_EXECUTOR).continueWith({
                //刷新聊天数据库和页面
                if (!recentChatPojo.chatroomId.isNullOrEmpty()) {
                    // The pojo's flag is written back only after the server and database steps
                    // succeed; the id is checked again here before the write.
                    recentChatPojo.isLaterToDeal = laterFlag2
                }
                //去掉标签内存缓存
                RecentCategoryMemory.instance
                    .removeCateMemberSet("1")
                EventBus.getDefault().post(EBRefreshRecentCateList(false))

                //回调
                success?.invoke()
                null
            }, Task.UI_THREAD_EXECUTOR)
        }, failed)
    }

    /**
     * The sets are passed through unchanged. On success this posts the category list refresh
     * directly, hands the chat list refresh to EBDownFrequencyManager, and then invokes success.
     */
    fun bindCateToChat(
        context: Context,
        chatRoomId: String,
        chatRoomType: Int,
        addCateList: Set<String>?,
        deleteCateList: Set<String>?,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        bindCateToChatCallNet(context, chatRoomId, chatRoomType, addCateList, deleteCateList, {
            //刷新最近聊天标签
            EventBus.getDefault().post(EBRefreshRecentCateList(false))
            //分组到列表，刷新聊天列表
            EBDownFrequencyManager.getInstance().postDownFrequency(EBRefreshChatFragment())

            //回调
            success()
        }, failed)
    }
}
