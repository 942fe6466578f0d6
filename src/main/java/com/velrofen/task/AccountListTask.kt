/*
 * Builds a GET request for an account list, where isBk picks between two endpoints, and exposes it
 * as a suspend function. fetchAccounts starts the task on the IO dispatcher and sends its result
 * through AccountListResultCallback. It also registers AccountListCancelHandler, so cancelling the
 * caller's coroutine cancels the underlying request.
 */
package com.velrofen.task

import com.velrofen.bean.User
import com.velrofen.utils.UserSessionManager
import com.pelnenex.tortatix.network.compatible.APIGetTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.core.network.callback.ResponseCallback

/**
 * 获取板块或中心账号列表Task
 */
class AccountListTask(
    private val isBk: Boolean,
    callback: ResponseCallback<List<User>>
) : APIGetTask(callback) {

    override fun getApi(): String {
        return if (isBk) {
            "/app-mediaclub-client/api/mediaclub-resource/sysAccount/listBkAccountsByUid"
        } else {
            "/app-mediaclub-client/api/mediaclub-resource/sysAccount/listZxAccountsByUid"
        }
    }

    /**
     * If the first argument is a Map, its entries are copied first, with keys passed through
     * toString. After that, moduleId is added only for the isBk endpoint, and uid is added only
     * when the session holds user info.
     */
    override fun onSetupParams(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val map = params[0]
            if (map is Map<*, *>) {
                for (en in map.entries) {
                    put(en.key.toString(), en.value)
                }
            }
        }
        if (isBk) {
            // 板块的时候需要增加此参数，中心的账号不需要增加此参数
            put("moduleId", 6)
        }
        if (UserSessionManager.getInstance().getUserInfo() != null) {
            put("uid", UserSessionManager.getInstance().getUserId())
        }
    }

    companion object {
        suspend fun fetchAccounts(isBk: Boolean): List<User> {
            return withContext(Dispatchers.IO) {
                // fetchAccounts calls exe with no arguments, so on this path only the moduleId and
                // uid parameters are set here.
                suspendCancellableCoroutine { continuation ->
                    val task = AccountListTask(isBk, AccountListResultCallback(continuation)).exe()
                    // This is registered after exe so the handler holds the call that was started.
                    // A null call leaves the handler with nothing to cancel.
                    continuation.invokeOnCancellation(AccountListCancelHandler(task))
                }
            }
        }
    }
}
