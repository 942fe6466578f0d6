/*
 * Routes command messages to a handler object chosen by the message body's type string. processMsg
 * is the entry point: it drops messages with no body or an unsupported type, and skips the types
 * in cmdTypeExcludeOffline when this processor handles offline messages. It then asks
 * getCmdConsumer for a consumer. getCmdConsumer builds consumers on first use from the processor's
 * listener and sourceType and caches them in cmdConsumerMap, so each command type maps to one
 * consumer for the processor's lifetime.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.processor.base.BaseCateProcessor
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.BaseCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.CagreeCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.CapplyCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.ComposeCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.CrmCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.DelBulletinCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GADDCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GCATECmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GINVCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GLSETCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GMUTECmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GREFCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GRMCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GaccCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GapplyCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GdndCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GeneralNotifyConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.GlockCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.MarkReadCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.NewBulletinCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.OfflineCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.OnlineCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.PdndCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.PupdateCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.RefreshConfigCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.RefreshDataCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.RejectCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.SyncPinTopCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.SyncReadCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.UpdateBulletinCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.VerifyCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.ViewMsgCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.WithDrawCmdConsumer
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog

/**
 * 离线命令消息处理器
 */
class CateCmdProcessor(
    listener: ProcessEventListener?,
    sourceType: Int,
    isOfflineMsg: Boolean
) : BaseCateProcessor(listener, sourceType, isOfflineMsg) {

    /**
     * 消息处理consumer map
     */

    private val cmdConsumerMap: MutableMap<String, BaseCmdConsumer> by lazy {
        // Starts empty and is filled only by getCmdConsumer, and only with non-null consumers. Any
        // state a consumer keeps therefore carries over between messages of the same type handled
        // by this processor.
        mutableMapOf()
    }

    companion object {

        /**
         * Log tag shared by every PalLog call in this class.
         */
        private const val TAG = "CateCmdProcessor"

        /**
         * 命令类型中，不处理离线消息的命令类型
         */
        private val cmdTypeExcludeOffline: Set<String> by lazy {
            // Checked only in processMsg and only when isOfflineMsg is true. These types still
            // reach their consumers when the processor handles online messages.
            setOf("markread", "compose")
        }
    }

    /**
     * 根据命令类型获取对应的消息处理器
     *
     * @param cmdType 命令类型
     */
    private fun getCmdConsumer(cmdType: String): BaseCmdConsumer? {

        // Logged on every lookup, cache hits included, so each processed message produces one
        // line.
        PalLog.d(TAG, "getCmdConsumer cmdType=$cmdType")

        // Because null results are never stored, a key present in the map always yields a non-null
        // consumer here.
        return if (cmdConsumerMap.containsKey(cmdType)) {
            cmdConsumerMap[cmdType]
        } else {
            // Each branch builds a new consumer. The when runs only on a cache miss, so a given
            // type is constructed at most once per processor.
            val result = when (cmdType) {
                "offline" -> //离线消息命令
                    OfflineCmdConsumer(processEventListener, sourceType)
                "syncpintop" -> {
                    // Like every branch below, the consumer gets this processor's
                    // processEventListener and sourceType. A cached consumer therefore keeps the
                    // values that were in place when it was first built.
                    SyncPinTopCmdConsumer(processEventListener, sourceType)
                }
                "cagree" -> {
                    //同意群聊
                    CagreeCmdConsumer(processEventListener, sourceType)
                }
                "capply" -> {
                    //申请群聊
                    CapplyCmdConsumer(processEventListener, sourceType)
                }
                "gapply" -> {
                    //审核群聊
                    GapplyCmdConsumer(processEventListener, sourceType)
                }
                "online" -> //上线命令
                    OnlineCmdConsumer(processEventListener, sourceType)
                "delbulletin" -> {
                    //删除公告命令
                    DelBulletinCmdConsumer(processEventListener, sourceType)
                }
                "withdraw" -> {
                    //撤销申请加群
                    WithDrawCmdConsumer(processEventListener, sourceType)
                }
                "reject" -> {
                    //拒绝加群
                    RejectCmdConsumer(processEventListener, sourceType)
                }
                "verify" -> {
                    //请求登录申请
                    VerifyCmdConsumer(processEventListener, sourceType)
                }
                "general-notify" -> {
                    //通用通知命令
                    GeneralNotifyConsumer(processEventListener, sourceType)
                }
                "updatebulletin" -> {
                    //修改公告命令
                    UpdateBulletinCmdConsumer(processEventListener, sourceType)
                }
                "pupdate" -> {
                    //1.删除好友
                    //2.加好友成功
                    //3.app已在其他设备登录
                    PupdateCmdConsumer(processEventListener, sourceType)
                }
                "newbulletin" -> {
                    //新增公告命令
                    NewBulletinCmdConsumer(processEventListener, sourceType)
                }
                "refresh-data" -> {

                    //刷新本地数据命令
                    RefreshDataCmdConsumer(processEventListener, sourceType)
                }
                "crm" -> {
                    //转让群主
                    CrmCmdConsumer(processEventListener, sourceType)
                }
                "grm" -> {
                    //删除群成员
                    GRMCmdConsumer(processEventListener, sourceType)
                }
                "gacc" -> {
                    //设置/撤销管理员
                    GaccCmdConsumer(processEventListener, sourceType)
                }
                "gadd" -> {
                    //添加群成员
                    GADDCmdConsumer(processEventListener, sourceType)
                }
                "gdnd" -> {
                    //解散群消息
                    GdndCmdConsumer(processEventListener, sourceType)
                }
                "ginv" -> {
                    //邀请加入群聊
                    GINVCmdConsumer(processEventListener, sourceType)
                }

                "gref" -> {
                    // Built the same way as the other branches. The string key must match
                    // body.type exactly, since the match is case-sensitive.
                    GREFCmdConsumer(processEventListener, sourceType)
                }
                "pdnd" -> {
                    PdndCmdConsumer(processEventListener, sourceType)
                }
                "view" -> {
                    //消息已读
                    ViewMsgCmdConsumer(processEventListener, sourceType)
                }
                "gcate" -> {
                    //转移群
                    GCATECmdConsumer(processEventListener, sourceType)
                }
                "glock" -> {
                    //锁定群
                    GlockCmdConsumer(processEventListener, sourceType)
                }
                "glset" -> {
                    //设置保护模式
                    GLSETCmdConsumer(processEventListener, sourceType)
                }
                "gmute" -> {
                    //全员禁言
                    GMUTECmdConsumer(processEventListener, sourceType)
                }
                "markread" -> {
                    //服务端已读
                    MarkReadCmdConsumer(processEventListener, sourceType)
                }
                "refresh-config" -> {
                    //刷新本地配置
                    RefreshConfigCmdConsumer(processEventListener, sourceType)
                }
                "compose" -> {
                    //复合消息类型
                    ComposeCmdConsumer(processEventListener, sourceType)
                }
                "syncread" -> {
                    //多终端已读
                    SyncReadCmdConsumer(processEventListener, sourceType)
                }
                else -> {
                    // An unrecognised type is not an error. It is only logged, and the caller
                    // receives null.
                    PalLog.d(
                        TAG,
                        "getCmdConsumer 未找到cmdType=$cmdType" + "对应的consumer"
                    )
                    // Null is not cached, so a repeated unknown type runs through the when again
                    // and logs again on every message.
                    null
                }
            }
            // 处理过的consumer,统一放入cmdConsumerMap中
            if (result != null) {
                // Caches the consumer under the exact type string. The next message of this type
                // takes the containsKey branch instead of constructing a new one.
                cmdConsumerMap[cmdType] = result
            }

            // The value of the else branch. It is null only for types the when does not list.
            result

        }
    }

    /**
     * 处理消息分发
     *
     * @param chatMsg 聊天消息
     */
    override fun processMsg(chatMsg: ChatMsg) {

        // The body carries the type that selects the consumer.
        val body = chatMsg.body
        // A message without a body is dropped after logging. No consumer or listener is involved.
        if (body == null) {
            PalLog.d(TAG, "processMsg body is null!!")
            return
        }
        val type = body.type
        // Types rejected by ChatMsg.isInAllSupportType stop here, before any consumer lookup. This
        // also means no consumer gets created or cached for them.
        if (!ChatMsg.isInAllSupportType(type)) {
            PalLog.d(TAG, "processMsg not support type >> return!!")
            return
        }

        // Since && binds tighter than ||, this reads as (offline and not excluded) or online. For
        // example, an offline "markread" is skipped, an online "markread" passes, and an offline
        // "gmute" passes.
        if (isOfflineMsg && !cmdTypeExcludeOffline.contains(type) || !isOfflineMsg
        ) {
            // The type is not-null-asserted. A type listed in the support check but missing from
            // getCmdConsumer's when yields null here instead of throwing.
            val cmdConsumer = getCmdConsumer(type!!)
            // With no consumer, the message is dropped quietly. The only trace is the log written
            // in getCmdConsumer.
            cmdConsumer?.processMsg(chatMsg)
        }
    }

}
