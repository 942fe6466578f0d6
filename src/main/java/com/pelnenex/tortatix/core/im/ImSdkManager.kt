/*
 * Wraps a single lazily created HXImSdk behind ImSdk and is exposed as a process-wide lazy
 * singleton. initSdkAndLogin and sendMsg create the inner SDK, and the other methods forward to
 * it, doing nothing or returning null when it is absent. logOut discards it, so the next creation
 * starts with fresh state.
 */
package com.pelnenex.tortatix.core.im

import com.pelnenex.tortatix.core.im.listener.ChatMessageSendListener
import com.pelnenex.tortatix.core.im.listener.ConnectState
import com.pelnenex.tortatix.core.im.listener.OnDoSendMsgListener
import com.pelnenex.tortatix.utils.PalLog
import kotlin.LazyThreadSafetyMode

class ImSdkManager private constructor() : ImSdk() {

    /**
     * Volatile so that unsynchronized readers such as isImSdkReady and the forwarding methods see
     * both creation and the null set by logOut.
     */
    @Volatile
    private var imSdk: ImSdk? = null

    @Synchronized
    private fun createSdk() {
        // Creation, initSdkAndLogin, logOut and the capture in sendMsg share this instance's
        // monitor, so two threads cannot each build an HXImSdk.
        if (imSdk == null) {
            PalLog.d(TAG, "createSdk:entry!")
            imSdk = HXImSdk()
        }
    }

    override fun initSdk() {
        imSdk?.initSdk()
    }

    /**
     * 注意创建后直接调用了连接
     */
    @Synchronized
    fun initSdkAndLogin() {
        createSdk()
        // Repeated calls reuse the existing SDK and rely on its connecting throttle.
        checkStateAndConnect()
    }

    fun isImSdkReady(): Boolean {
        return imSdk != null
    }

    @Synchronized
    override fun logOut() {
        PalLog.d(TAG, "logOut:entry!")
        imSdk?.logOut()
        // Cleared after logout so that a later initSdkAndLogin or sendMsg builds a new HXImSdk
        // with reset counters and kick state.
        imSdk = null
    }

    override fun login() {
        PalLog.d(TAG, "login:entry! not support!")
    }

    override fun sendMsg(
        isSync: Boolean,
        remoteCode: String,
        content: String,
        listener: ChatMessageSendListener?,
        onDoSendMsgListener: OnDoSendMsgListener?
    ) {
        PalLog.d(TAG, "sendMsg:entry!")
        // The SDK is captured under the lock but the send runs outside it, so a slow send does not
        // hold the monitor.
        val sdk = synchronized(this) {
            createSdk()
            imSdk
        }
        sdk?.sendMsg(isSync, remoteCode, content, listener, onDoSendMsgListener)
    }

    override fun checkStateAndConnect() {
        PalLog.d(TAG, "checkStateAndConnect:entry!")
        imSdk?.checkStateAndConnect()
    }

    override fun onNetworkChanged(connected: Boolean) {
        PalLog.d(TAG, "onNetworkChanged:entry! connected=$connected")
        imSdk?.onNetworkChanged(connected)
    }

    override fun getConnectState(): ConnectState? {
        PalLog.d(TAG, "getConnectState:entry!")
        return imSdk?.getConnectState()
    }

    companion object {
        private const val TAG = "ImSdkManager"

        //只针对这一个方法进行双重检测锁（double check lock),并同时满足懒汉和线程安全的要求
        //@JvmStatic 标识这个方法在Java中式static类型
        @JvmStatic
        val instance: ImSdkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImSdkManager() }
    }
}
