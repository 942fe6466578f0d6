/*
 * Hands out one cached category processor per message category, building it on the first request
 * for that category. Only "msg", "noti" and "cmd" are recognised; any other category is logged and
 * yields null. Every processor it creates gets the factory's isPush flag.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.processor.base.BaseCateProcessor
import com.pelnenex.tortatix.utils.PalLog

class CateProcessorFactory(private val isPush:Boolean) {

    //处理器缓存，用于缓存消息处理器，复用消息处理器
    private val processorMap by lazy {
        LinkedHashMap<String, BaseCateProcessor>()
    }

    /**
     * 获取当前的消息处理器
     */
    fun obtainProcessor(
        cate: String,
        msgReceivedFrom:Int,
        processEventListener:ProcessEventListener?): BaseCateProcessor? {

        // Example: two calls with cate "msg" return the same CateMsgProcessor instance, built with
        // the first call's msgReceivedFrom and listener.
        when(cate){
            "msg" -> {
                //普通消息处理器
                var processor = processorMap[cate]
                if(processor == null){
                    processor = CateMsgProcessor(
                        processEventListener,
                        msgReceivedFrom,
                        isPush
                    )
                    processorMap[cate] = processor
                }
                return processor
            }
            "noti" -> {
                //通知消息处理器
                var processor = processorMap[cate]
                if(processor == null){
                    processor = CateNotiProcessor(
                        processEventListener,
                        msgReceivedFrom,
                        isPush
                    )
                    processorMap[cate] = processor
                }
                return processor
            }
            "cmd" -> {
                //指令消息处理器
                var processor = processorMap[cate]
                if(processor == null){
                    processor = CateCmdProcessor(
                        processEventListener,
                        msgReceivedFrom,
                        isPush
                    )
                    processorMap[cate] = processor
                }
                return processor
            }

            else -> {
                // Unknown categories, including an empty string, end here and fall through to the
                // null return below.
                PalLog.d(TAG,"obtainProcessor not support cate=$cate!!")
            }
        }
        return null
    }

    companion object {
        private const val TAG = "ProcessorFactory"
    }

}
