/*
 * Wraps a parameterless GET to the mediaPost hasNewFailed endpoint. It also offers a suspend
 * helper that turns the callback into a Boolean return value or a thrown exception.
 */
package com.velrofen.task

import com.pelnenex.tortatix.network.compatible.APIGetTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback
import com.core.network.callback.ResponseCallback

class HasNewFailedTask(callback: ResponseCallback<Boolean>?) : APIGetTask(callback) {
    companion object{
        /**
         * Runs on Dispatchers.IO and suspends until a callback fires; a null payload resolves to
         * false.
         */
        suspend fun create(): Boolean = withContext(Dispatchers.IO){
            suspendCancellableCoroutine { continuation ->
                val call = HasNewFailedTask(object : BooleanResultCallback<Boolean>() {
                    override fun onSuccess(data: Boolean?, fromCache: Boolean) {
                        if (!continuation.isCancelled) continuation.resume(data?:false)
                    }

                    override fun onError(msg: String?, errorNo: Int) {
                        // An error becomes an Exception carrying the server message, so callers of
                        // create() must catch it.
                        if (!continuation.isCancelled) continuation.resumeWithException(Exception(msg))
                    }
                }).exe()
                // Registered after exe() returns, so cancelling the coroutine also cancels the
                // returned call object.
                continuation.invokeOnCancellation { call.cancel() }
            }
        }
    }
    override fun getApi(): String {
        return "/app-mediaclub-portal/api/mediaclub-resource/mediaPost/hasNewFailed"
    }

    override fun onSetupParams(vararg params: Any?) {
    }
}
