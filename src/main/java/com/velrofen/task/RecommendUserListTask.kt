/*
 * Fetches a page of recommended users with a POST request, either through a caller's callback or
 * through the suspending create. create turns its key/value pairs into one map passed to exe, and
 * onSetupParams copies the entries of a Map first argument through put. The callback is bridged
 * into a cancellable continuation on the IO dispatcher, and cancelling the coroutine cancels the
 * task.
 */
package com.velrofen.task

import com.velrofen.bean.ListDataWrapper
import com.velrofen.bean.User
import com.pelnenex.tortatix.network.compatible.APIPostTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback
import com.core.network.callback.ResponseCallback

class RecommendUserListTask(callback: ResponseCallback<ListDataWrapper<User>>) : APIPostTask(callback) {
    override fun getApi(): String =
        "/app-mediaclub-portal/api/mediaclub-resource/sysAccount/recommendAccList"
    
    /**
     * An empty argument list returns at once, and a first argument that is not a Map adds no
     * parameters.
     */
    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()){
            return
        }
        if (params.first() is Map<*, *>){
            val map = params.first() as Map<*, *>
            for ((key, value) in map.entries){
                put(key.toString(), value)
            }
        }
    }

    companion object{
        // Runs the request and suspends until the callback delivers a result or an error.
        suspend fun create(vararg params: Pair<String, Any?>) = 
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ListDataWrapper<User>> { 
                    val task = RecommendUserListTask(object : BooleanResultCallback<ListDataWrapper<User>>(){
                        override fun onError(msg: String?, code: Int) {
                            if (!it.isCancelled){
                                it.resumeWithException(Exception(msg))
                            }
                        }

                        override fun onResult(data: ListDataWrapper<User>?, fromCache: Boolean) {
                            // run is inline, so return leaves onResult, and past this block data
                            // is smart-cast to non-null. A null payload fails the call with "Empty
                            // result".
                            data?: run {
                                if (!it.isCancelled){
                                    it.resumeWithException(Exception("Empty result"))
                                }
                                return
                            }
                            if (!it.isCancelled){
                                it.resume(data)
                            }
                        }

                    }).exe(mapOf(*params))
                    
                    it.invokeOnCancellation { task?.cancel() }
                }
            }
    }
}
