/*
 * Loads one account's profile through a GET request, keyed by the id given to the constructor. The
 * id is held in a field and put as accId whenever parameters are set up, so exe() is called with
 * no arguments; create wraps this in a cancellable coroutine on the IO dispatcher.
 */
package com.velrofen.task

import com.velrofen.bean.Profile
import com.pelnenex.tortatix.network.compatible.APIGetTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.core.network.callback.BooleanResultCallback
import com.core.network.callback.ResponseCallback

class ProfileTask(private val id: String, callback: ResponseCallback<Profile>) : APIGetTask(callback) {
    override fun getApi(): String =
        "/app-mediaclub-client/api/mediaclub-resource/sysAccount/accountDetail"

    /**
     * Any passed params are ignored; accId is the only parameter this task adds.
     */
    override fun onSetupParams(vararg params: Any?) {
        put("accId", id)
    }

    companion object{
        // Runs the request and suspends until the callback delivers a result or an error.
        suspend fun create(id: String) = withContext(Dispatchers.IO){
            suspendCancellableCoroutine<Profile> {
                val task = ProfileTask(id, object : BooleanResultCallback<Profile>(){
                    override fun onError(msg: String?, code: Int) {
                        if (!it.isCancelled){
                            it.resumeWithException(Exception(msg))
                        }
                    }

                    // Once the coroutine is cancelled, neither branch resumes; otherwise a null
                    // profile fails the call with a "Profile is null" exception.
                    override fun onResult(data: Profile?, fromCache: Boolean) {
                        if (!it.isCancelled){
                            if (data == null) it.resumeWithException(Exception("Profile is null")) else it.resume(data)
                        }
                    }

                }).exe()
                it.invokeOnCancellation { task?.cancel() }
            }
        }
    }
}
