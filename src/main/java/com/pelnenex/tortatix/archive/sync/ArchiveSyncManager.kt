/*
 * Keeps the archive messages stored locally in step with the server through a chain of
 * asynchronous requests. A round first fetches the server's archive version and stops if it equals
 * a stored non-zero version. Otherwise it compares the server's id list with the database: it
 * updates changed times, deletes uploaded entries the server no longer lists, and fetches, parses
 * and saves details for ids missing locally. A round that completes calls innerRecheck, which
 * stores the server version and starts another round until the retry limit. The volatile fields
 * are shared between network callbacks and background tasks, and each path that ends a sync goes
 * through syncFinished.
 */
package com.pelnenex.tortatix.archive.sync

import android.annotation.SuppressLint
import android.content.Context
import com.pelnenex.tortatix.archive.upload.UploadState
import com.pelnenex.tortatix.config.ArchiveSetting
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.archive.EBArchiveRefreshList
import com.pelnenex.tortatix.eventbus.archive.EBArchiveSyncNotice
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveDetail
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveDetailList
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveIdInfo
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveVersion
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.ArchiveRequest
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import bolts.Task
import de.greenrobot.event.EventBus

/**
 * The object keeps a Context in a static field, but syncAllArchive only ever stores the
 * application context there.
 */
@SuppressLint("StaticFieldLeak")
object ArchiveSyncManager {
    private const val TAG = "ArchiveSyncManager"
    /**
     * Used as the context for every request callback; it stays null until the first sync supplies
     * one.
     */
    private var mContext: Context? = null
    /**
     * Version reported by the server in the current sync; innerRecheck saves it to ArchiveSetting
     * and cleanCache resets it to 0.
     */
    @Volatile
    private var netVersion: Long = 0
    /**
     * Set true at the start of every round and set false only in cleanCache; it gates the public
     * entry point.
     */
    @Volatile
    private var isSyncing = false
    /**
     * Counts calls to innerRecheck within one sync. With a limit of 3, the first two calls start
     * rounds 2 and 3, and the third call ends the sync, so there are at most three rounds.
     */
    @Volatile
    private var innerRetryCount = 0

    private const val MAX_RETRY_COUNT = 3

    /**
     * 执行存档同步
     *
     * @param context Context
     */
    @JvmStatic
    fun syncAllArchiveWithRetry(context: Context) {
        PalLog.d(TAG, "syncAllArchiveWithRetry:entry!")
        // A call made while a sync is running is dropped, not queued.
        if (isSyncing) {
            PalLog.d(TAG, "syncAllArchiveWithRetry:isSyncing is true!")
            return
        }

        syncAllArchive(context)
    }

    /**
     * Internal rechecks pass null, so the context stored by the first call is kept.
     */
    private fun syncAllArchive(context: Context?) {
        if (context != null) {
            mContext = context.applicationContext
        }
        isSyncing = true
        // Posts the sync state as true so views can show progress.
        notifySyncState()

        getArchiveVersion({
            val lastVersion = ArchiveSetting.getLastVersion()
            // A stored version of 0 counts as no version yet, so such a round always goes on to
            // compare ids.
            if (0L != lastVersion && lastVersion == it) {
                PalLog.d(TAG, "syncAllArchive:same version=$lastVersion!")
                syncFinished()
                return@getArchiveVersion
            }

            getArchiveIds()
        })
        { syncFinished() }
    }

    /**
     * Returns true when the database already covers every server id after updates and deletions.
     * Returns false when it has started a detail download, which then does the refresh and recheck
     * itself.
     */
    private fun compareArchiveList(infos: Array<ArchiveIdInfo>): Boolean {
        //分析更新或者添加列表
        val ids = HashMap<String, ArchiveIdInfo>()
        for (info in infos) {
            // A null msg_id throws here; getArchiveIds catches the exception and ends the sync.
            ids[info.msg_id!!] = info
        }

        var dataUpdate = false
        val bizImpl = BizFactory.getBizImpl(ArchiveBizImpl::class.java)
        val chatMsgs = bizImpl.queryAllArchiveMsg()


        if (!chatMsgs.isNullOrEmpty()) {
            chatMsgs.forEach { msg ->
                val info = ids.remove(msg.id)
                if (null != info) {
                    // ctime is parsed from text; a non-numeric value throws and ends the sync
                    // through the caller's catch.
                    var ctime = info.ctime?.toLong()
                    if (null != ctime && msg.time != ctime) {
                        dataUpdate = true
                        //update
                        msg.time = ctime
                        bizImpl.saveorUpdateArchiveMsg(msg)
                    }
                    return@forEach
                }

                //删除多余的存档：已上传到服务端，但是无法查询到存档id了
                //未上传服务器的不做处理
                val state = msg.sendState
                // Only successfully uploaded entries are removed; pending or failed uploads are
                // left for the uploader.
                if (state == UploadState.UPLOAD_STATE_SUCCESS.state) {
                    ArchiveRepository.deleteArchiveInDb(msg.id, msg.body.type)
                    dataUpdate = true
                } else {
                    PalLog.d(TAG, "compareArchiveList:id not in server but not uploadSuccess! id=${msg.id}")
                }
            }
        }

        // The detail callback will refresh and recheck, so returning false keeps the caller from
        // rechecking now.
        if (ids.isNotEmpty()) {
            getArchiveDetailListFromNet(ids.keys)
            return false
        }

        //通知更新视图
        if (dataUpdate) {
            notifyRefreshData()
        }

        return true
    }

    /**
     * 根据msg_id获取存档详细信息
     */
    private fun getArchiveDetailListFromNet(keys: Set<String>) {
        val params = keys.toTypedArray()
        ArchiveRequest.getArchiveDetails(params,
            object : BusinessCallback<BaseEntity<ArchiveDetailList>>(mContext, false, true) {
                override fun onSuccess(entity: BaseEntity<ArchiveDetailList>?) {
                    super.onSuccess(entity)

                    //解析存档对象,后台处理
                    val archiveList = entity?.payload?.archive_infos ?: run { syncFinished(); return }

                    // Parsing and database writes run on the bolts background executor, not the
                    // callback thread.
                    Task.call({
                        try {
                            //存储到db中
                            val chatMsgs = parseArchiveList(archiveList)
                            saveArchiveList(chatMsgs)
                            notifyRefreshData()
                            // The next round compares again, and the ids just saved should now
                            // match.
                            innerRecheck()
                        } catch (e: Exception) {
                            syncFinished()
                        }
                    }, Task.BACKGROUND_EXECUTOR)

                }

                override fun onFail() {
                    super.onFail()
                    syncFinished()
                }
            })
    }

    private fun getArchiveIds() {
        ArchiveRequest.getArchiveIds(object : BusinessCallback<BaseEntity<Array<ArchiveIdInfo>>>(mContext, false, true) {
            override fun onSuccess(entity: BaseEntity<Array<ArchiveIdInfo>>?) {
                super.onSuccess(entity)
                // A missing payload becomes an empty list, so compareArchiveList then deletes
                // every successfully uploaded local archive.
                val infos = entity?.payload ?: emptyArray()

                Task.call({
                    try {
                        //和本地数据进行比较，分析是否需要更新本地数据
                        val isSame = compareArchiveList(infos)
                        if (isSame) {
                            //进入下一步检测
                            innerRecheck()
                        }
                    } catch (e: Exception) {
                        PalLog.e("NetworkCallback", "getArchiveIds:exception! ${StackTrace2StringUtil.getStackMsg(e)}")
                        syncFinished()
                    }
                }, Task.BACKGROUND_EXECUTOR)

            }

            override fun onFail() {
                super.onFail()
                syncFinished()
            }
        })
    }

    private fun getArchiveVersion(success: (Long) -> Unit, failed: () -> Unit) {
        ArchiveRequest.getArchiveVersion(object : BusinessCallback<BaseEntity<ArchiveVersion>>(mContext, false, true) {
            override fun onSuccess(entity: BaseEntity<ArchiveVersion>?) {
                super.onSuccess(entity)

                // A missing version becomes 0, which the caller's check treats as not matching.
                netVersion = entity?.payload?.last_version ?: 0
                success(netVersion)
            }

            override fun onFail() {
                super.onFail()
                PalLog.d("NetworkCallback", "getArchiveVersion:onFail!")
                failed()
            }
        })
    }

    /**
     * 执行内部存档校验
     */
    private fun innerRecheck() {
        // Increments the counter and finishes once it reaches MAX_RETRY_COUNT. Otherwise it saves
        // netVersion first, so the next round ends early at the version check if the server
        // version has not changed.
        PalLog.d(TAG, "innerRecheck:entry!")

        //重试次数检测
        innerRetryCount++
        if (innerRetryCount >= MAX_RETRY_COUNT) {
            PalLog.d(TAG, "innerRecheck:isSyncing is true!")
            syncFinished()
            return
        }

        ArchiveSetting.setLastVersion(netVersion)
        syncAllArchive(null)
    }

    /**
     * 将服务端的数据解析为本地数据库对象（主要分析聚合对象）
     *
     * @param list
     */
    private fun parseArchiveList(list: List<ArchiveDetail>): List<ChatMsg> {
        // Uses the encryptChatMsgGson instance from GsonUtil to read each item's data into a
        // ChatMsg.
        val gson = GsonUtil.getInstance().encryptChatMsgGson
        val chatMsgList = arrayListOf<ChatMsg>()
        for (item in list) {
            try {
                val chatMsg = gson.fromJson(item.data, ChatMsg::class.java)
                if (null == chatMsg) {
                    PalLog.d(TAG, "parseArchiveList:gson failed!")
                    continue
                }
                // If the stored JSON lacks an id, the server msg_id takes its place, so ids match
                // in later comparisons.
                if (chatMsg.id.isNullOrEmpty()) {
                    chatMsg.id = item.msg_id
                }

                // The server ctime wins when present, and the entry is marked uploaded because it
                // came from the server.
                chatMsg.time = item.ctime?.toLong() ?: chatMsg.time
                chatMsg.sendState = UploadState.UPLOAD_STATE_SUCCESS.state
                val body = chatMsg.body
                if (body == null) {
                    PalLog.d(TAG, " parseArchiveList:body error!")
                    continue
                }

                // Mix bodies get their content resolved into mixList before saving.
                if ("mix" == body.type) {
                    val mixList = ChatMsgBuilder.resolveMixMessage(body.content)
                    body.mixList = mixList
                }

                chatMsgList.add(chatMsg)
            } catch (e: Exception) {
                val msg = StackTrace2StringUtil.getStackMsg(e)
                PalLog.d(TAG, " parseArchiveList:$e stack=$msg")
            }
        }

        PalLog.d(TAG, " parseArchiveList:size=${chatMsgList.size}")
        return chatMsgList
    }


    //保存存档信息
    private fun saveArchiveList(chatMsgList: List<ChatMsg>) {
        // An empty list skips the database call.
        if (chatMsgList.isEmpty()) return

        //执行数据保存
        val bizImpl = BizFactory.getBizImpl(ArchiveBizImpl::class.java)
        bizImpl.saveorUpdateArchiveMsgList(chatMsgList)
    }


    //通知视图层刷新
    private fun notifyRefreshData() {
        EventBus.getDefault().post(EBArchiveRefreshList())
    }

    /**
     * Resets the shared state before posting, so listeners receive false.
     */
    private fun syncFinished() {
        PalLog.d(TAG, "syncFinished:entry!")
        cleanCache()
        notifySyncState()
    }

    private fun cleanCache() {
        PalLog.d(TAG, "cleanCache:entry!")
        isSyncing = false
        netVersion = 0

        // Resetting the counter lets the next public sync start with a full set of rounds.
        innerRetryCount = 0
    }

    //通知视图展示同步状态
    private fun notifySyncState() {
        // Posts whatever isSyncing holds at this moment: true at the start of a round, false after
        // cleanCache.
        EventBus.getDefault().post(EBArchiveSyncNotice(isSyncing))
    }

    @JvmStatic
    fun isSyncing(): Boolean {
        return isSyncing
    }
}
