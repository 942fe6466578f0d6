/*
 * Requests a page of posts by POST, building the parameters from map entries. A suspend helper
 * gathers key–value pairs into a map and runs the task with it. It then suspends until the
 * callback answers, returning the ListDataWrapper or throwing an exception, and cancelling the
 * coroutine cancels the underlying call.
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

class PostListTask(callback: ResponseCallback<ListDataWrapper<Post>>) : APIPostTask(callback) {
    companion object{
        /**
         * Runs on Dispatchers.IO. For example, create("a" to 1) builds mapOf("a" to 1) and passes
         * it as the only argument to exe.
         */
        suspend fun create(vararg pairs: Pair<String, Any>): ListDataWrapper<Post>  = withContext(Dispatchers.IO){
            suspendCancellableCoroutine { continuation ->
                val task = PostListTask(object : BooleanResultCallback<ListDataWrapper<Post>>() {
                    override fun onSuccess(data: ListDataWrapper<Post>?, fromCache: Boolean) {
                        // A null payload is treated as failure rather than returned, because
                        // create() has a non-null return type.
                        data ?: return run { if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data")) }
                        if (!continuation.isCancelled) continuation.resume(data)
                    }

                    override fun onError(msg: String?, errorNo: Int) {
                        if (!continuation.isCancelled) continuation.resumeWithException(Exception(msg))
                    }
                })
                // Spreading the pairs into mapOf keeps the last value when a key repeats.
                val map = mapOf(* pairs )
                val call = task.exe(map)

                continuation.invokeOnCancellation { call.cancel() }
            }
        }
    }

    override fun getApi(): String {
        return "/app-mediaclub-client/api/mediaclub-resource/mediaPost/page"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        // Keys are converted with toString(), and a first argument that is not a Map adds nothing.
        if (params[0] is Map<*, *>) (params[0] as Map<*, *>).entries.forEach {
            put(it.key.toString(), it.value)
        }
    }
}
