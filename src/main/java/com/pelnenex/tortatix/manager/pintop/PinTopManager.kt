/*
 * Keeps chat "pin top" state consistent between the server, a local database and an in-memory
 * cache. Callers enqueue work through commonSyncTrigger or lowFrequencySyncTrigger, which post
 * messages to a main-looper Handler. The handler calls pinTopSync only while no request is in
 * flight and re-posts otherwise. pinTopSync raises mInSyncProgress and routes to fullSync (fetch
 * the server list, reconcile it with checkPinTopListAndUpdateDB, upload the differences) or
 * simpleSync (reconcile one entry and maybe upload it). The completion and failure callbacks lower
 * the flag so delayed messages can run; release drops the caches and queued messages.
 */
package com.pelnenex.tortatix.manager.pintop

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo
import com.pelnenex.tortatix.database.dao.impl.pintop.PinTopDaoImpl
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopBean
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopRequestBean
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopResponseBean
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.PinTopRequest
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import bolts.Task

/**
 * Singleton that registers as a BaseMemory, so memory cleanup reaches it through cleanMemory.
 */
object PinTopManager : BaseMemory() {

    private const val TAG = "PinTopManager"

    /**
     * 同步刷新 列表
     */
    const val TYPE_FULL = 1

    /**
     * 手动置顶
     */
    const val TYPE_MANUAL = 2

    /**
     * 后台指令同步
     */
    const val TYPE_CMD = 3

    /**
     * 常规 普通信息同步 延时2秒
     */
    private const val WHAT_COMMON = 1044

    /**
     * 低频同步 全量刷新
     */
    private const val WHAT_LOW_FREQUENCY = 1045

    /**
     * 普通 延迟2s
     */
    private const val COMMON_HANDLE_DELAY = 2000L

    /**
     * 全量 低频刷新 间隔3小时
     */
    private const val PROCESS_INTERVAL = 10800000L

    /**
     * 网络请求中，禁止进行新的同步
     */
    @Volatile
    private var mInSyncProgress = false

    /**
     * 存储手动置顶请求
     */
    private val mPendingPinTopList: MutableList<PinTopInfo> by lazy { mutableListOf() }

    /**
     * 置顶数据 数据库缓存
     */
    private val mPinTopListDBCache: MutableList<PinTopInfo> by lazy { mutableListOf() }

    /**
     * 上一次执行全量刷新的serverTime
     */
    private var mLastFullSyncTime = MyAppSetting.getPinTopFullSyncTime()

    /**
     * Bound to the main looper, so handleMessage runs on the main thread, the same thread that
     * commonSyncTrigger uses to edit mPendingPinTopList through Task.UI_THREAD_EXECUTOR; the
     * pending list is therefore only touched from one thread.
     */
    private val mHandler by lazy {
        val mainLooper = Looper.getMainLooper()
        object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                val arg1 = msg.arg1
                when (msg.what) {
                    WHAT_LOW_FREQUENCY -> {
                        // Drops any other queued low-frequency triggers, so a burst of triggers
                        // leads to at most one check.
                        removeMessages(WHAT_LOW_FREQUENCY)
                        //如果距离上次全量更新的时间超过阈值时间，执行
                        val now = DateUtil.getServerTimeval(System.currentTimeMillis())
                        // Worked example: if the last full sync was at server time T, a trigger at
                        // T+2h is ignored, and one at T+3h or later runs a full sync.
                        // mLastFullSyncTime starts from the persisted setting, so the interval
                        // holds across restarts.
                        if (now - mLastFullSyncTime >= PROCESS_INTERVAL
                            && !mInSyncProgress
                        ) {
                            pinTopSync(null, arg1)
                        }
                    }

                    WHAT_COMMON -> {
                        when {
                            // The Looper recycles msg after handleMessage returns, so a fresh
                            // Message with the same type and payload is built and retried 2 s
                            // later instead of reusing msg.
                            mInSyncProgress -> { //网络请求执行中，延迟当前请求
                                PalLog.d(TAG, "handler WHAT_COMMON in progress >> delay")
                                val message = getMessage(WHAT_COMMON, arg1)
                                message.obj = msg.obj
                                sendMessageDelayed(message, COMMON_HANDLE_DELAY)
                            }

                            // A full sync does not use the pending list, so it runs directly.
                            arg1 == TYPE_FULL -> { pinTopSync(null, arg1) }

                            // This return leaves handleMessage. A manual message finds nothing to
                            // send when its entry has already been consumed or the list was
                            // cleared by release.
                            mPendingPinTopList.isNullOrEmpty() -> { return }  //无手动置顶信息

                            else -> {//普通手动置顶
                                (msg.obj as PinTopInfo?)?.apply {
                                    // Looks the entry up by PinTopInfo equality. commonSyncTrigger
                                    // may have swapped in a newer entry for the same chat, so the
                                    // stored entry, not msg.obj, is the one that is removed and
                                    // synced.
                                    val index = mPendingPinTopList.indexOf(this)
                                    if (index > mPendingPinTopList.size - 1 || index < 0) {
                                        return
                                    }
                                    val pinTopInfo = mPendingPinTopList.removeAt(index)
                                    pinTopSync(pinTopInfo, arg1)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * Delegates to release, which clears both caches and the handler queue.
     */
    override fun cleanMemory() {
        release()
    }


    /**
     * 从服务器获取置顶数据，与本地数据比对后对需调整的群组重新上报
     */
    private fun fullSync() {

        PalLog.d(TAG, "fullSync")
        // The sync flag stays raised from pinTopSync until one of these callbacks, or the upload
        // chain started here, lowers it.
        PinTopRequest.getPinTopList(object : BusinessCallback<BaseEntity<PinTopResponseBean>>(
            MyAppApplication.getContext(), false, true
        ) {
            override fun onSuccess(entity: BaseEntity<PinTopResponseBean>?) {
                super.onSuccess(entity)

                // The reconciliation does database work, so it runs on the background executor and
                // not on the callback thread.
                Task.call({
                    // A missing payload is treated as an empty server list. Every status-0 or
                    // status-2 entry is then deleted, and every status-1 entry is queued for
                    // re-upload.
                    val pinTopList = checkPinTopListAndUpdateDB(entity?.payload?.pin_top_list)
                    //前台回显
                    EBDownFrequencyManager.getInstance().postDownFrequency(EBRefreshChatFragment())
                    // When requests are queued, mInSyncProgress stays true until
                    // uploadPinTopList's callbacks or setPinTopStatusOnUploadSuccess lower it.
                    if (pinTopList.isNotEmpty()) { //对需调整置顶的群组进行重新上传
                        uploadPinTopList(pinTopList)
                    } else {
                        mInSyncProgress = false
                    }
                    null
                }, Task.BACKGROUND_EXECUTOR)

            }

            override fun onFail() {
                super.onFail()
                mInSyncProgress = false
            }
        })

    }


    /**
     * Reconciles one incoming entry against the cache or database, then either uploads it or only
     * refreshes the chat list. It runs on the background executor.
     */
    private fun simpleSync(pinTopInfo: PinTopInfo, type: Int) {
        PalLog.d(TAG, "simpleSync: type = $type, source = ${pinTopInfo.source}")
        Task.call({

            val dao = BizFactory.getBizImpl(PinTopDaoImpl::class.java)

            // 数据库中找出对应的状态
            val localInfo = if (mPinTopListDBCache.contains(pinTopInfo)) {
                mPinTopListDBCache[mPinTopListDBCache.indexOf(pinTopInfo)]
            } else {
                dao?.query(pinTopInfo.chatRoomId!!, pinTopInfo.chatRoomType).also {info ->
                    info?.let { mPinTopListDBCache.add(it) }
                }
            }

            when {
                //不存在持久化，
                localInfo == null -> {
                    // With no local row, only an entry with status 1 is persisted and cached. Any
                    // other status is not stored.
                    if (pinTopInfo.status == 1) { //存入1
                        dao?.saveOrUpdate(pinTopInfo)
                        mPinTopListDBCache.add(pinTopInfo)
                    }
                }
                //服务器数据新 更新数据库
                pinTopInfo.status != localInfo.status && pinTopInfo.time >= localInfo.time && dao != null -> {
                    localInfo.status = pinTopInfo.status
                    localInfo.time = pinTopInfo.time
                    dao.saveOrUpdate(localInfo)
                }
            }

            // Manual pins and entries with source 2 are pushed to the server right away: status 1
            // is sent as is_pin_top 1, and any other status as 0. Other entries only refresh the
            // UI and end the sync.
            if (type == TYPE_MANUAL || pinTopInfo.source == 2) {
                EBDownFrequencyManager.getInstance().postImmediately(EBRefreshChatFragment())
                listOf(PinTopRequestBean(
                    pinTopInfo.chatRoomId!!,
                    pinTopInfo.chatRoomType,
                    if (pinTopInfo.status == 1) 1 else 0
                )).also { if (it.isNotEmpty()) uploadPinTopList(it) else mInSyncProgress = false }
            } else {
                //前台回显
                EBDownFrequencyManager.getInstance().postDownFrequency(EBRefreshChatFragment())
                mInSyncProgress = false
            }
            null
        }, Task.BACKGROUND_EXECUTOR)
    }


    /**
     * 将服务器下发的置顶数据与本地缓存、数据库比对，返回需要重新上报服务器的置顶请求
     *
     * 1、服务器有对应数据：
     *      A、本地状态为0、1且与服务器状态或时间不一致 -> 状态更新为0，时间以服务器为准
     *      B、本地状态为2：服务器时间较新 -> 状态更新为0，时间以服务器为准；否则重新上报取消置顶
     * 2、服务器无对应数据：
     *      A、本地状态为1 -> 重新上报置顶
     *      B、本地状态为0、2 -> 删除内存缓存与持久化数据
     */
    private fun checkPinTopListAndUpdateDB(pinTopList: List<PinTopBean>?): List<PinTopRequestBean> {

        PalLog.d(TAG, "checkPinTopListAndUpdateDB")

        val requestBeans = mutableListOf<PinTopRequestBean>()

        val dao = BizFactory.getBizImpl(PinTopDaoImpl::class.java)

        // The cache is loaded from the database only while it is empty, for example on the first
        // full sync or after release.
        if (mPinTopListDBCache.isEmpty() && dao != null) {
            dao.queryAll()?.let {
                if (it.isNotEmpty()) mPinTopListDBCache.addAll(it)
            }
        }
        val needAddDBList = mutableListOf<PinTopInfo>()
        val pinTopInfoList = mutableListOf<PinTopInfo>()
        // Entries the cache lacks are collected for a batch save. Because the same object goes
        // into both lists, the loop below later compares it with itself and leaves it unchanged.
        pinTopList?.forEach {
            it.toPinTopInfo().apply {
                pinTopInfoList.add(this)
                if (!mPinTopListDBCache.contains(this)) {
                    needAddDBList.add(this)
                }
            }
        }
        //新增的置顶群组
        if (needAddDBList.isNotEmpty()) {
            dao?.save(needAddDBList)
            mPinTopListDBCache.addAll(needAddDBList)
        }


        //遍历本地缓存，迭代中可安全删除
        val iterator = mPinTopListDBCache.listIterator()
        while (iterator.hasNext()) {
            val pinTopInfo = iterator.next()
            if (pinTopInfoList.contains(pinTopInfo)) {
                val pinTopInfoNew = pinTopInfoList[pinTopInfoList.indexOf(pinTopInfo)]
                val status = pinTopInfo.status

                when (status) {
                    // Any difference in status or time resets the entry to status 0 and takes the
                    // server's time. Example: local 1/50 and server x/80 → saved as 0/80.
                    0, 1 -> { //0、1
                        if (pinTopInfo.status != pinTopInfoNew.status || //执行 置顶状态是差异
                                    pinTopInfo.time != pinTopInfoNew.time) { //更新状态和时间
                            pinTopInfo.status = 0
                            pinTopInfo.time = pinTopInfoNew.time
                            dao?.saveOrUpdate(pinTopInfo)
                        }
                    }

                    2 -> { //2
                        // The server must be strictly newer to override a status-2 entry. On an
                        // equal or older server time, a request with is_pin_top 0 is queued and
                        // the local entry is kept.
                        if (pinTopInfoNew.time > pinTopInfo.time) { // 服务器新
                            if (pinTopInfo.status != pinTopInfoNew.status ||
                                    pinTopInfo.time != pinTopInfoNew.time) {
                                pinTopInfo.status = 0
                                pinTopInfo.time = pinTopInfoNew.time
                                dao?.saveOrUpdate(pinTopInfo)
                            }
                        } else { //本地数据新
                            //状态 补偿 重新上报服务器
                            requestBeans.add(PinTopRequestBean(
                                pinTopInfo.chatRoomId!!,
                                pinTopInfo.chatRoomType,
                                0
                            ))
                        }                       }
                }
            } else {
                // Statuses other than 0, 1 and 2 match no branch and are left untouched.
                when (pinTopInfo.status) {
                    0, 2 -> {
                        //服务器无对应的置顶数据 可以删除缓存数据、持久化数据
                        dao?.delete(pinTopInfo)
                        iterator.remove()
                    }

                    1 -> {
                        //服务器无对应的置顶数据 客户端手动置顶的 重新上报服务器
                        requestBeans.add(PinTopRequestBean(
                            pinTopInfo.chatRoomId!!,
                            pinTopInfo.chatRoomType,
                            1
                        ))
                    }
                }
            }
        }

        return requestBeans
    }


    /**
     *  置顶操作
     */
    @JvmStatic
    fun commonSyncTrigger(hasDelay: Boolean, type: Int, pinTopInfo: PinTopInfo?) {
        // Records pending manual or command entries, then posts a WHAT_COMMON message. Full syncs
        // post a message with no payload.
        PalLog.d(TAG, "commonSyncTrigger hasDelay:$hasDelay, type=$type")
        Task.call({
            when (type) {
                TYPE_FULL -> {}
                else -> {
                    pinTopInfo?.let {
                        // For a chat that is already pending, the newer entry (by time) replaces
                        // the stored one and no second message is posted. The message already
                        // queued will pick up the replacement.
                        if (mPendingPinTopList.contains(it)) {// 缓存中已存在当前数据
                            PalLog.d(TAG, "commonSyncTrigger: pinTopInfo is in cache >> return!!")
                            val info = mPendingPinTopList[mPendingPinTopList.indexOf(it)]
                            if (pinTopInfo.time > info.time) {
                                mPendingPinTopList[mPendingPinTopList.indexOf(it)] = it
                            }
                            return@call null
                        } else {
                            mPendingPinTopList.add(it)
                        }
                    }
                }
            }
            // With hasDelay the message is handled after 2 s, otherwise at the next turn of the
            // main looper.
            if (hasDelay) mHandler.sendMessageDelayed(getMessage(WHAT_COMMON, type).apply {
                pinTopInfo?.let { obj = it }
            }, COMMON_HANDLE_DELAY) else mHandler.sendMessage(getMessage(WHAT_COMMON, type).apply {
                pinTopInfo?.let { obj = it }
            })
            null
        }, Task.UI_THREAD_EXECUTOR)
    }


    /**
     * 低频同步 全量刷新
     */
    @JvmStatic
    fun lowFrequencySyncTrigger() {
        PalLog.d(TAG, "lowFrequencySyncTrigger")
        // The type is always TYPE_FULL, and the handler still checks the 3-hour interval before
        // syncing.
        mHandler.sendMessageDelayed(getMessage(WHAT_LOW_FREQUENCY, TYPE_FULL), COMMON_HANDLE_DELAY)
    }


    /**
     * 上传成功后更新缓存与数据库中的置顶状态
     */
    private fun setPinTopStatusOnUploadSuccess(uploadList: List<PinTopRequestBean>) {
        // Runs on the background executor. The continueWith block on the UI thread runs whether or
        // not this block threw, logs any error and lowers the sync flag.
        Task.call({ // 举手之劳 顺便理一下数据
            val dao = DaoFactory.getDaoImpl(PinTopDaoImpl::class.java)
            // A single probe PinTopInfo is re-keyed for each uploaded bean and used to find the
            // cached entry. Beans with no cached entry are skipped.
            PinTopInfo().apply {
                uploadList.forEach {
                    if (mPinTopListDBCache.contains(setKey(it.chatroom_id, it.chatroom_type))) {
                        val pinTopInfo = mPinTopListDBCache[mPinTopListDBCache.indexOf(this)]

                        // A confirmed pin leaves the entry stored with status 0. A confirmed unpin
                        // removes it from both the cache and the database.
                        if (it.is_pin_top == 1) { // 置顶
                            PalLog.d(TAG, "setPinTopStatusOnUploadSuccess >> refresh status")
                            pinTopInfo.status = 0
                            dao?.saveOrUpdate(pinTopInfo)
                        } else { // 不置顶
                            PalLog.d(TAG, "setPinTopStatusOnUploadSuccess >> remove")
                            mPinTopListDBCache.remove(pinTopInfo)
                            dao?.delete(pinTopInfo)
                        }
                    }
                }
            }
            
            mInSyncProgress = false
            
        }, Task.BACKGROUND_EXECUTOR).continueWith({
            if (it.getError() != null) PalLog.e(TAG, "setPinTopStatusOnUploadSuccess:error! ${StackTrace2StringUtil.getStackMsg(it.getError())}")
            mInSyncProgress = false
        }, Task.UI_THREAD_EXECUTOR)
    }


    /**
     * 上传置顶 -》修改网络请求结果处理
     */
    private fun uploadPinTopList(uploadList: List<PinTopRequestBean>) {
        PalLog.d(TAG, "uploadPinTopList")
        // No retry happens on failure. The flag is lowered, and a later trigger or full sync is
        // left to reconcile.
        PinTopRequest.editPinTop(uploadList, object : BusinessCallback<BaseEntity<Any>>(
            MyAppApplication.getContext(), false, true
        ) {
            override fun onSuccess(entity: BaseEntity<Any>?) {
                super.onSuccess(entity)

                setPinTopStatusOnUploadSuccess(uploadList)
            }

            override fun onFail() {
                super.onFail()
                mInSyncProgress = false
            }
        })
    }



    /**
     * Uses Message.obtain to draw from the global message pool. arg1 carries the sync type that
     * handleMessage routes on.
     */
    private fun getMessage(what: Int, type: Int): Message {
        return Message.obtain().apply {
            this.what = what
            this.arg1 = type
        }
    }


    /**
     * Raises mInSyncProgress before any work, so the handler defers other syncs until a completion
     * path lowers it. TYPE_MANUAL and TYPE_CMD need a non-null pinTopInfo, or !! throws.
     */
    fun pinTopSync(pinTopInfo: PinTopInfo?, type: Int) {

        mInSyncProgress = true
        //此次请求记录当前的server time
        if (type == TYPE_FULL) {
            // The server time is recorded and persisted when the request starts, not when it
            // succeeds. A failed full sync therefore still delays the next low-frequency one by 3
            // hours.
            mLastFullSyncTime = DateUtil.getServerTimeval(System.currentTimeMillis())
            MyAppSetting.setPinTopFullSyncTime(mLastFullSyncTime)
        }

        when (type) {
            TYPE_FULL -> fullSync()
            TYPE_MANUAL, TYPE_CMD -> simpleSync(pinTopInfo!!, type)
            else ->{}
        }

    }

    /**
     * 清空缓存并移除待处理的消息
     */
    fun release(){
        // Removing all callbacks and messages also drops delayed retries and low-frequency
        // triggers still in the queue.
        mPendingPinTopList.clear()
        mPinTopListDBCache.clear()
        mHandler.removeCallbacksAndMessages(null)
    }
}
