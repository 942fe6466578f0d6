/*
 * Deletes a list of emotions on the server and blocks until each request has answered.
 * deleteEmotionListSync sizes a CountDownLatch to the list and fires one request per emotion. Each
 * success removes the local database row and image file on a background thread, increments
 * successSize and counts down; each failure only counts down. The result is true only when the
 * success count equals the list size.
 */
package com.pelnenex.tortatix.emotion.manager.delete

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl
import com.pelnenex.tortatix.emotion.model.Emotion
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.EmotionRequest
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class EmotionDeleter {

    @Volatile
    private var totalSize = 0
    @Volatile
    var successSize = 0
    lateinit var lock: CountDownLatch

    /**
     * 删除表情到服务器
     */
    private fun deleteDataInNet(emotion: Emotion) {
        EmotionRequest.deleteEmotion(emotion.identifier, object :
            BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, true) {
            override fun onSuccess(entity: BaseEntity<Any>?) {
                super.onSuccess(entity)
                PalLog.d("NetworkCallback", "deleteDataInNet:onSuccess!")
                Task.call(Callable<Void?> {
                    //服务器操作成功,同步到本地
                    BizFactory.getBizImpl(EmotionBizImpl::class.java).delete(emotion.identifier)

                    //删除本地表情的图片
                    FileUtils.deleteFileByPath(emotion.replacedImagePath)
                    // Synchronized because successes finish on background threads; @Volatile alone
                    // does not make the increment atomic.
                    synchronized(this@EmotionDeleter) { successSize = successSize + 1 }
                    // Counted down after the increment, so await cannot return before this success
                    // is counted.
                    lock.countDown()
                    null
                }, Task.BACKGROUND_EXECUTOR)
            }

            override fun onFail() {
                super.onFail()
                PalLog.e("NetworkCallback", "deleteDataInNet:failed!")

                // Failures still count down so the waiting caller is released; successSize is left
                // unchanged, so the result is false.
                lock.countDown()
            }
        })
    }

    @Throws(InterruptedException::class)
    fun deleteEmotionListSync(emotionList: List<Emotion>): Boolean {
        PalLog.d(TAG, "deleteEmotionListSync:entry!")
        totalSize = emotionList.size
        // The latch must exist before any request starts, since the callbacks count it down; an
        // empty list gives a zero latch and await returns at once.
        lock = CountDownLatch(emotionList.size)
        for (info in emotionList) {
            deleteDataInNet(info)
        }
        lock.await()
        //成功的数量==总数量,永远不会出现成功>总数量,所以这样处理
        return totalSize == successSize
    }

    companion object {
        private const val TAG = "EmotionDeleter"
    }

}
