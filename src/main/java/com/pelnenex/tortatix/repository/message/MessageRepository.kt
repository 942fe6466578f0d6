/*
 * Decides whether a must-read acknowledgement is sent for a chat user, and sends it with
 * debouncing and retries. The set of must-read user codes is parsed once from the JSON in
 * UserChatSetting and kept until cleanMemory clears it. Each user also has an in-memory last
 * confirmed time. The public sendMustReadAleady only records the newest message time and schedules
 * a delayed send. The private overload then checks the list and the last confirmed time, makes the
 * request and retries when it fails. setMustReadUser changes the list and writes it straight back
 * as JSON.
 */
package com.pelnenex.tortatix.repository.message

import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.chat.UserChatSetting
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.MessageRequest
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageRepository : BaseMemory() {
    private var mMustReadUserCodeList: MutableList<String>? = null
    /**
     * Per-user server time of the last acknowledgement the server accepted; it is also written to
     * UserChatSetting, but it is read back only from this map.
     */
    private val mMustReadLastTime = HashMap<String, Long>()
    /**
     * Newest message time waiting to be sent for each user; an entry exists only between
     * scheduling and the delayed send.
     */
    private val mMustReadTimeNotSendCache = HashMap<String, Long>()

    override fun cleanMemory() {
        mMustReadUserCodeList = null
        mMustReadLastTime.clear()
    }

    companion object {
        @JvmStatic
        val instance: MessageRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MessageRepository()
        }
        internal const val TAG = "MessageRepository"
        private const val MAX_RETRY_COUNT = 3
        private var SEND_MARK_READ_DELAY_TIME = 500L
    }

    /**
     * Debounces by user: calls with msgTime 100 and then 200 within the delay leave 200 in the
     * cache. The first delayed task removes 200 and sends it, and the second task finds nothing
     * and logs an error. An equal or older time than the one pending is dropped.
     */
    fun sendMustReadAleady(userCode:String,msgTime: Long) {
        var checkTime = mMustReadTimeNotSendCache.get(userCode)
        if(checkTime!=null&&checkTime>=msgTime){
            PalLog.w(TAG,"sendMustReadAleady:time is too small! msgTime=$msgTime")
            return
        }
        mMustReadTimeNotSendCache[userCode] = msgTime
        HandlerManager.getHandler().postDelayed({
            var time = mMustReadTimeNotSendCache.remove(userCode)
            if(time!=null&&time>0){
                sendMustReadAleady(userCode,time,0)
            }else{
                PalLog.e(TAG,"sendMustReadAleady:no data in cache")
            }
        }, SEND_MARK_READ_DELAY_TIME)
    }

    /**
     * retryIndex starts at 0, and a failure retries while it is below 3, so one call can send the
     * request at most four times.
     */
    private fun sendMustReadAleady(userCode:String,
                                   msgTime: Long,
                                   retryIndex: Int = 0) {
        if(!isUserMustRead(userCode)){
            PalLog.d(TAG,"sendMustReadAleady:close!")
            return
        }
        PalLog.d(TAG,"sendMustReadAleady:opened! msgTime=$msgTime")
        val lastTime = loadLastMustReadTime(userCode)
        // lastTime is the server time saved after success, not a message time. A message stamped
        // before the last accepted send is therefore skipped, while lastTime 0 from
        // loadLastMustReadTime lets any non-negative msgTime through.
        if (msgTime < lastTime) {
            PalLog.w(TAG,"sendMustReadAleady:Already! msgTime=$msgTime lastTime=$lastTime")
            return
        }
        val currentTime = DateUtil.getServerTimeval(System.currentTimeMillis())
        val context = MyAppApplication.getContext()
        MessageRequest.sendMustReadAleady(userCode, currentTime,
                object : BusinessCallback<BaseEntity<Any>>(context, false, true) {
                    override fun onSuccess(entity: BaseEntity<Any>) {
                        super.onSuccess(entity)
                        // Saves the send time (currentTime) rather than msgTime, so later messages
                        // older than this send are treated as already read.
                        saveLastMustReadTime(userCode,currentTime)
                    }

                    override fun onFail() {
                        super.onFail()
                        if(retryIndex < MAX_RETRY_COUNT){
                            PalLog.d(TAG,"sendMustReadAleady:retry!retryIndex=$retryIndex")
                            // A retry repeats the list and last-time checks and takes a fresh
                            // server time.
                            sendMustReadAleady(userCode,msgTime,retryIndex+1)
                        }else{
                            PalLog.d(TAG,"sendMustReadAleady:retry cout over max!retryIndex=$retryIndex")
                        }
                    }
                })
    }


    private fun loadLastMustReadTime(userCode:String): Long {
        return if (mMustReadLastTime.containsKey(userCode))
            mMustReadLastTime[userCode] ?: 0 else 0L
    }

    private fun loadMustReadUserCode() {
        // Parses only while the list is null. If parsing throws, the list becomes an empty list,
        // which stays in place until cleanMemory.
        if (mMustReadUserCodeList == null) {
            var codeListJson = UserChatSetting.mustReadCodeList
            if(TextUtils.isEmpty(codeListJson)){
                mMustReadUserCodeList = ArrayList()
            }else{
                try {
                    mMustReadUserCodeList = GsonUtil.getInstance().jsonToList(codeListJson, String::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if(mMustReadUserCodeList==null){
                        mMustReadUserCodeList = ArrayList()
                    }
                }
            }
        }

    }

    private fun saveLastMustReadTime(userCode: String,time:Long) {
        mMustReadLastTime[userCode] = time

        UserChatSetting.setReadTime(userCode,time)
    }


    private fun saveMustReadUserCode(){
        mMustReadUserCodeList?.let {

            var codeListJson = GsonUtil.getInstance().GsonString(it)
            UserChatSetting.mustReadCodeList = codeListJson!!
        }
    }

    fun isUserMustRead(userCode: String): Boolean {
        loadMustReadUserCode()
        mMustReadUserCodeList?.let {
            return it.contains(userCode)
        }
        return false
    }

    /**
     * Adding a code that is already present appends a second entry, and removing drops one
     * occurrence. The whole list is saved after either change.
     */
    fun setMustReadUser(userCode: String,isMustRead:Boolean){
        loadMustReadUserCode()
        if(isMustRead){
            mMustReadUserCodeList?.add(userCode)
        }else{
            mMustReadUserCodeList?.remove(userCode)
        }
        saveMustReadUserCode()
    }



    fun preHeadMsgServer(){
        var threadStartTime = System.currentTimeMillis()
        MessageRequest.preHeadMsgServer(object :Callback<Unit>{
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                // Elapsed wall-clock time from the request call to the response callback, used
                // only for the log.
                var timeCount = System.currentTimeMillis()-threadStartTime
                PalLog.d(TAG,"preHeadMsgServer:success, time=$timeCount")
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                var stackMsg = StackTrace2StringUtil.getStackMsg(t)
                PalLog.d(TAG,"preHeadMsgServer:onFailure, exception=$stackMsg")
            }
        })
    }

}
