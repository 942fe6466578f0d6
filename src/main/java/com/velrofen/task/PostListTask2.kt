/*
 * Fetches a page of posts with a POST request, either through a caller's callback or through the
 * suspending create. create turns its key/value pairs into one map and hands it to exe, and
 * onSetupParams copies the entries of a Map first argument through put. create runs on the IO
 * dispatcher, bridges the callback into a cancellable continuation, and cancels the task when the
 * coroutine is cancelled.
 */
package com.velrofen.task

import com.velrofen.bean.ListDataWrapper
import com.velrofen.bean.Post
import com.pelnenex.tortatix.network.compatible.APIPostTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback
import com.core.network.callback.ResponseCallback

class PostListTask2(callback: ResponseCallback<ListDataWrapper<Post>>) : APIPostTask(callback) {
    override fun getApi(): String =
        "/app-mediaclub-client/api/mediaclub-resource/mediaPost/pageNoFixSort"

    /**
     * Only the first argument is read, and only when it is a Map; any other argument list adds
     * nothing. Keys go through toString, so a null key is put as "null".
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
            withContext(Dispatchers.IO){
                suspendCancellableCoroutine<ListDataWrapper<Post>> { 
                    val task = PostListTask2(object : BooleanResultCallback<ListDataWrapper<Post>>(){
                        override fun onError(msg: String?, code: Int) {
                            if (!it.isCancelled){
                                it.resumeWithException(Exception(msg))
                            }
                        }

                        // A null payload fails the call with an "Empty result" exception instead
                        // of resuming with null; the fromCache flag is not read.
                        override fun onResult(data: ListDataWrapper<Post>?, fromCache: Boolean) {
                            if (data == null) {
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
