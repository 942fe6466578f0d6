/*
 * Creates a batch of test text messages for a group on a background thread and reports start,
 * progress and outcome through three callbacks. The start callback runs on the caller's thread
 * before the work is queued. The progress callback runs on the background executor once per saved
 * message. The end callback is posted to the UI thread.
 */
package com.pelnenex.tortatix.backup.tool

import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.util.concurrent.Callable

object  BackupTestUtil{

    private const val TAG = "BackupTestUtil"
    /**
     * 创建一批测试文本消息
     * */
    @JvmStatic
    fun createGroupTxtMsgForTest(
        remoteCode: String,
        msgCount: Int,
        taskStartListener: () -> Void?,
        taskProcessingListener: (Int) -> Void?,
        taskEndListener: (Boolean, String?) -> Void?
    ) {

        taskStartListener() // 通知耗时任务开启
        Task.call(Callable {
            val startCreateTime = System.currentTimeMillis()
            // A null group makes the callable return false, so the continuation reports the
            // group-missing message instead of treating it as a fault.
            val group = GroupStaticPresenter.syncGetGroupInfo(remoteCode) ?: return@Callable false

            // The loop counts from 1, so the last progress value equals msgCount; a count of zero
            // or less saves nothing and still ends with success.
            for (i  in 1 .. msgCount){
                val chatMsg = ChatMsgBuilder.buildTxtChatMsg(
                    remoteCode,
                    group.groupName,
                    remoteCode, 0,
                    "聊天记录迁移测试消息$i",
                    null, null
                )
                BizFactory.getBizImpl(ChatBizImpl::class.java)
                    .saveOrUpdateChatMsg(true,remoteCode,chatMsg)
                taskProcessingListener(i) // 通知当前的进度
            }

            PalLog.d(
                TAG,
                "createTxtMsgForTest: 创建测试消息耗时=${System.currentTimeMillis() - startCreateTime}"
            )
            return@Callable true

        }, Task.BACKGROUND_EXECUTOR).continueWith(
            { task ->
                if (task == null) return@continueWith
                // An exception thrown inside the callable leaves the task faulted, which lands in
                // the generic data-generation failure branch.
                if (task.isCompleted() && !task.isFaulted()) {
                    if(task.getResult()) {
                        taskEndListener(true, null) // 通知结束
                    } else {
                        taskEndListener(false, "群不存在！！") // 群不存在
                    }
                } else {
                    taskEndListener(false, "生成数据异常！！") // 生成异常
                }
            }, Task.UI_THREAD_EXECUTOR
        )

    }

}
