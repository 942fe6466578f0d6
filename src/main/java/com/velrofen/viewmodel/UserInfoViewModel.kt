/*
 * Wraps the callback-based AccountListTask in a suspend function. The task is started inside
 * suspendCancellableCoroutine on the IO dispatcher. Its callback resumes the coroutine with the
 * user list or with an exception. Cancelling the coroutine cancels the call that exe returned.
 */
package com.velrofen.viewmodel

import androidx.lifecycle.ViewModel
import com.core.network.callback.BooleanResultCallback
import com.velrofen.bean.User
import com.velrofen.task.AccountListTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class UserInfoViewModel : ViewModel() {

    /**
     * 获取账号列表
     */
    suspend fun getAccountList(isBk: Boolean): List<User> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val circleListTask = AccountListTask(isBk, object : BooleanResultCallback<List<User>>() {
                    override fun onSuccess(userList: List<User>?, fromCache: Boolean) {
                        // A null list counts as a failure rather than an empty result, so callers
                        // get an exception.
                        if (userList == null) {
                            if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data"))
                            return
                        }

                        // Each callback resumes only while the coroutine is not cancelled.
                        if (!continuation.isCancelled) {
                            continuation.resume(userList)
                            return
                        }
                    }

                    override fun onError(msg: String, code: Int) {
                        if (!continuation.isCancelled) {
                            continuation.resumeWithException(Exception(msg))
                            return
                        }
                    }
                })

                val call = circleListTask.exe()
                // exe may return null, hence the safe call; in that case cancellation has nothing
                // to cancel.
                continuation.invokeOnCancellation {
                    call?.cancel()
                }
            }
        }

}
