/*
 * Keeps one chain node per message-and-user key, and for each user code the node whose turn is
 * pending. initChain links a message list into one chain per user. updateChainForSendOnBuildFinish
 * then adds, readies or unlinks a node and starts processing if that node is the user's pending
 * one. As each node runs, the callback passes it to sendTriggerCallBack and moves the user's
 * pending pointer to the node after it.
 */
package com.pelnenex.tortatix.manager.chain

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User

class ForwardChatMsgChainManager {
    /**
     * Nodes are keyed by getKey(message id, user code), so one message sent to two users gives two
     * separate nodes.
     */
    private val mForwardChatMsgChainMap: MutableMap<String?, ForwardChatMsgChain> by lazy {
        mutableMapOf()
    }
    /**
     * Holds, per user code, the next node expected to run. A null value means nothing is pending,
     * which lets ADD claim the slot.
     */
    internal val mPendingChainMap: MutableMap<String?, ForwardChatMsgChain?> by lazy {
        mutableMapOf()
    }

    /**
     * Creates or reuses the node for currentChatMsg and points its previous and next at the
     * neighbours' nodes. Only this node's pointers are set, so the neighbours' links come from
     * their own calls, as in initChain. A null or blank-id current message yields null and sets no
     * links.
     */
    private fun bindChain(
        lastChatMsg: ChatMsg?,
        currentChatMsg: ChatMsg?,
        nextChatMsg: ChatMsg?,
        user: User
    ):
            ForwardChatMsgChain? {
        return saveMsgToChain(currentChatMsg, user)?.also { currentChain ->
            currentChain.previous = lastChatMsg?.run {
                saveMsgToChain(this, user)
            }
            currentChain.next = nextChatMsg?.run {
                saveMsgToChain(this, user)
            }

        }
    }

    private fun getKey(msgId: String, userCode: String): String = "$msgId$userCode"

    /**
     * Scans all nodes for one of this user with no next. If several match, the earliest inserted
     * wins, since mutableMapOf keeps insertion order.
     */
    private fun getTheEndChain(userCode: String): ForwardChatMsgChain? {
        mForwardChatMsgChainMap.values.forEach { process ->
            if (process.next == null && process.user?.code == userCode) return process
        }
        return null
    }

    private val mChainProcessCallBack: ChainProcessCallBack by lazy {
        object : ChainProcessCallBack {
            override fun chainProcess(
                chain: ForwardChatMsgChain,
                nextChain: ForwardChatMsgChain?
            ) {
                sendTriggerCallBack?.sendTrigger(chain)
                //设置下一组处理为当前链的下一条
                mPendingChainMap[chain.user!!.code] = nextChain
            }

        }
    }

    /**
     * Returns null for a null message or blank id. An existing node keeps its links and user; only
     * its message is replaced.
     */
    private fun saveMsgToChain(msg: ChatMsg?, user: User): ForwardChatMsgChain? {
        return if (msg != null && msg.id.isNullOrBlank().not()) {
            val key: String = getKey(msg.id, user.code)
            var chain = mForwardChatMsgChainMap[key]
            if (chain == null) {
                chain = ForwardChatMsgChain().also {
                    it.key = key
                    it.chatMsg = msg
                    it.user = user
                }
                mForwardChatMsgChainMap[key] = chain
            } else {
                chain.chatMsg = msg
            }
            chain
        } else null
    }

    private fun updateChainOnBuildFinish(
        msgId: String,
        msg: ChatMsg?,
        user: User,
        ifReSend: Boolean,
        level: Int,
        actionType: ChainActionType
    ) {
        val key = getKey(msgId, user.code)
        when (actionType) {
            // Joins the node's neighbours. If the removed node was pending, pending advances, and
            // an already-ready successor runs at once.
            ChainActionType.DELETE -> {
                mForwardChatMsgChainMap[key]?.let {
                    mForwardChatMsgChainMap.remove(key)
                    it.previous?.next = it.next
                    it.next?.previous = it.previous
                    if (mPendingChainMap[user.code]?.key == key) {
                        //如果当前删除的是待处理组，为链添加下一条
                        mPendingChainMap[user.code] = it.next
                        if (it.next?.isReady == true) it.next?.process(mChainProcessCallBack)
                    }
                }
            }

            // Ignores a key that has no node. Setting isReady lets checkForSend start the node if
            // it is pending.
            ChainActionType.UPDATE -> {
                mForwardChatMsgChainMap[key]?.let {
                    it.chatMsg = msg
                    it.ifReSend = ifReSend
                    it.level = level
                    it.isReady = true
                }
            }
            // With no tail for this user, an unlinked node is created; otherwise the new node is
            // appended after the tail. In both cases it becomes pending only if the user had
            // nothing pending.
            ChainActionType.ADD -> {
                // 检查 mForwardChatMsgChainMap 是否有属于当前user的链最后一个,有则直接接在链尾的next,更新链尾的next为此链,并放入map,没有则构建
                user.code.let { userCode ->
                    val theEndChain = getTheEndChain(userCode)
                    if (theEndChain == null) {
                        bindChain(null, msg, null, user)?.let { currentChain ->
                            currentChain.also {
                                it.user = user
                                it.ifReSend = ifReSend
                                it.level = level
                                it.isReady = true
                                if (mPendingChainMap[userCode] == null) mPendingChainMap[userCode] = it
                            }
                        }
                    } else {
                        //直接接在链尾的next
                        saveMsgToChain(msg, user)?.let { currentChain ->
                            currentChain.also {
                                it.user = user
                                it.ifReSend = ifReSend
                                it.level = level
                                it.previous = theEndChain
                                it.isReady = true
                                if (mPendingChainMap[userCode] == null) mPendingChainMap[userCode] = it
                            }
                        }?.also { theEndChain.next = it }

                    }
                }
            }
        }
    }

    /**
     * The node at index 0 becomes each user's pending node. Nodes are not marked ready here, so
     * nothing runs until an UPDATE or ADD for the pending message.
     */
    fun initChain(chatMsgList: List<ChatMsg>, userList: List<User>) {
        //以chatMsgList为参照,将消息按序链接
        userList.forEach { user ->
            chatMsgList.forEachIndexed { index, chatMsg ->
                bindChain(
                    if (index - 1 < 0) null else chatMsgList[index - 1],
                    chatMsg,
                    if (index + 1 < chatMsgList.size) chatMsgList[index + 1] else null,
                    user
                ).also {
                    if (index == 0) mPendingChainMap[user.code] = it
                }
            }
        }
    }

    fun updateChainForSendOnBuildFinish(
        rawMsgId: String,
        chatMsg: ChatMsg,
        user: User,
        ifReSend: Boolean,
        level: Int,
        actionType: ChainActionType
    ) {
        updateChainOnBuildFinish(rawMsgId, chatMsg, user, ifReSend, level, actionType)
        // Runs after the update, so the check sees the node's new ready state and any pending
        // change made by DELETE.
        checkForSend(rawMsgId, user.code)
    }

    private fun checkForSend(msgId: String, userCode: String) {
        // A null pending node gives a null key, which never matches. A pending node that is not
        // ready returns from process at once.
        mPendingChainMap[userCode]?.key.let {
            if (it == getKey(msgId, userCode))
                mPendingChainMap[userCode]?.process(mChainProcessCallBack)
        }
    }

    var sendTriggerCallBack: SendTriggerCallBack? = null

    interface SendTriggerCallBack {
        fun sendTrigger(chain: ForwardChatMsgChain)
    }
}
