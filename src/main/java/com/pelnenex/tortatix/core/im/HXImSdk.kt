/*
 * Drives an IM connection through ImConnectService. login checks the app's logged-in flag,
 * rebuilds the config, wires the message consumer and this listener, then connects. Each state
 * change arrives in onConnectStateChange, where it is mapped to ConnectState and broadcast on
 * EventBus, and it decides whether to retry. A failure schedules a delayed main-looper retry, with
 * a capped count, only when the app is in front and the previous state was not logout. Kick-off
 * and logout disconnect and stop lifecycle callbacks. Sending goes through MessageRequest rather
 * than connectService.
 */
package com.pelnenex.tortatix.core.im

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tortatix.app.connectlib.websocket.IWebSocketTransport
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.im.config.HxImConfigInitializer
import com.pelnenex.tortatix.core.im.listener.ChatMessageSendListener
import com.pelnenex.tortatix.core.im.listener.ConnectState
import com.pelnenex.tortatix.core.im.listener.MessageSendState
import com.pelnenex.tortatix.core.im.listener.OnDoSendMsgListener
import com.pelnenex.tortatix.core.im.receive.HXImMessageConsumer
import com.pelnenex.tortatix.eventbus.EBLpRegistration
import com.pelnenex.tortatix.life.LifeCallback
import com.pelnenex.tortatix.life.LifeCallbackManager
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.MessageRequest
import com.pelnenex.tortatix.utils.NetWorkStateUtil
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus
import com.tortatix.app.connectlib.imconnect.ImConnectConfig
import com.tortatix.app.connectlib.imconnect.ImConnectionListener
import com.tortatix.app.connectlib.imconnect.ImConnectService

class HXImSdk : ImSdk(), ImConnectionListener, LifeCallback {
    private var connectService: ImConnectService = ImConnectService()
    private lateinit var config: ImConnectConfig
    /**
     * Set true by onKickOff and cleared by resetKickState on every login and logout, including the
     * logOut that onKickOff itself calls.
     */
    private var isKicked: Boolean = false
    /**
     * Counts reconnect attempts; it goes back to 0 on RegistrationOk and, if the app is in front,
     * when the network comes back.
     */
    private var retryCount: Int = 0
    private var mRetryHandler: Handler? = null

    private val RETRY_TIME = 2000L
    private val NET_CHANGE_RETRY_DELAY_TIME = 200L
    private val RETRY_MAX_COUNT = 3

    //上次调用登录的时间
    private var lastCallLoginTime: Long = 0L

    private var mConnectState: ConnectState? = null

    /**
     * Starts false and changes only through the lifecycle callbacks registered in login, so
     * failures do not schedule retries until onAppFront arrives.
     */
    private var isAppInFront = false

    private var msgConsumer: HXImMessageConsumer = HXImMessageConsumer()

    private var mContext: Context = MyAppApplication.getContext()

    private fun initListener() {
        connectService.setMessageConsumer(msgConsumer)
        connectService.setListener(this)
    }

    /**
     * Posts at most one delayed retry per call. When it fires, it reconnects only if the state is
     * still RegistrationFailed, so an Ok or progress state reached in the meantime turns it into a
     * no-op.
     */
    private fun reconnect(retryTime: Long) {
        val type = NetWorkStateUtil.getNetworkClass(mContext)
        PalLog.d(TAG, "reconnect:type=$type")

        if (type == NetWorkStateUtil.NETWORK_CLASS_UNAVAILABLE) {
            PalLog.d(TAG, "reconnect:type=$type no need to reconnect!")
            return
        }

        // The count grows before the cap check, so with a cap of 3 only two retries are posted:
        // counts 1 and 2 schedule, and count 3 stops.
        retryCount++

        if (retryCount >= RETRY_MAX_COUNT) {
            PalLog.d(TAG, "reconnect:retry count over $RETRY_MAX_COUNT!")
            return
        }

        if (mRetryHandler == null) {
            // Created lazily on the main looper, so retries and the connect they trigger run on
            // the main thread.
            mRetryHandler = Handler(Looper.getMainLooper())
        }

        mRetryHandler!!.postDelayed({
            if (mConnectState == ConnectState.RegistrationFailed) {
                resetRetryHandler()
                checkStateAndConnect()
            }
        }, retryTime)
    }

    private fun resetKickState() {
        isKicked = false
    }

    private fun resetRetryHandler() {
        mRetryHandler?.removeCallbacksAndMessages(null)
    }

    override fun checkStateAndConnect() {
        PalLog.d(TAG, "checkStateAndConnect:state=$mConnectState")
        // Ignores a call only while connecting and within 3000 ms of the last login. For example,
        // a call 1500 ms after login is skipped, but one at 3500 ms treats the progress state as
        // stale and logs in again.
        if (mConnectState == ConnectState.RegistrationProgress &&
            System.currentTimeMillis() - lastCallLoginTime < CONNECTING_STATUS_RESET_MAX_TIME
        ) {
            PalLog.e(TAG, "checkStateAndConnect:now is connecting and request too fast!")
        } else {
            login()
        }
    }

    override fun getConnectState(): ConnectState? {
        return mConnectState
    }

    override fun initSdk() {
        PalLog.d(TAG, "initSdk:entry!")
        config = HxImConfigInitializer.createConfig(mContext)
    }

    override fun logOut() {
        resetKickState()
        resetRetryHandler()
        // The state is set to logout before disconnecting, so a failure reported afterwards sees
        // lastState as logout and does not retry.
        mConnectState = ConnectState.RegistrationLogout
        connectService.disconnect()
        LifeCallbackManager.getInstance().unregister(this)
    }

    override fun login() {
        PalLog.d(TAG, "login:entry!")
        if (!MyAppSetting.getHasLogined(mContext)) {
            PalLog.e(TAG, "login:not login!")
            return
        }

        // Runs on every login, so the lateinit config is always set before connect reads it.
        initSdk()

        lastCallLoginTime = System.currentTimeMillis()

        initListener()
        resetKickState()
        // Pending retries are dropped so that a queued retry cannot start a second connect on top
        // of this one.
        resetRetryHandler()

        connectService.connect(config)

        // Registration keeps isAppInFront current; logOut unregisters.
        LifeCallbackManager.getInstance().register(this)
    }

    override fun onAppBack() {
        isAppInFront = false
        PalLog.d(TAG, "onAppBack:！！")
    }

    override fun onAppFront() {
        isAppInFront = true
        PalLog.d(TAG, "onAppFront:！！")
    }

    override fun onConnectStateChange(state: IWebSocketTransport.State) {
        PalLog.d(TAG, "onConnectStateChange:state=${state}}")
        // Kept so that a failure following a logout can be told apart from a dropped connection.
        val lastState = mConnectState
        mConnectState = ConnectState.hxImStateToLocalState(state)

        // Posted on every callback, even when the mapped state is unchanged.
        EventBus.getDefault().post(EBLpRegistration(mConnectState, ""))

        when (mConnectState) {
            ConnectState.RegistrationFailed -> {
                if (isKicked) {
                    PalLog.d(TAG, "onStatusChange:state=$state not need to reConnect when kicked!")
                    return
                } else if (lastState == ConnectState.RegistrationLogout) {
                    PalLog.d(TAG, "onConnectStateChange:lastState=${lastState}} logout already,not retry!")
                } else if (isAppInFront) {
                    reconnect(RETRY_TIME)
                }
            }
            ConnectState.RegistrationOk -> {
                // A successful registration restores the full retry budget and cancels any queued
                // retry.
                retryCount = 0
                resetRetryHandler()
            }
            ConnectState.RegistrationProgress -> {
                // A connect already in progress makes queued retries unnecessary.
                resetRetryHandler()
            }
            else -> {}
        }
    }

    override fun onKickOff() {
        PalLog.d(TAG, "onSystemMessage.dealConflictMsg:kick off!")
        isKicked = true
        // logOut clears isKicked again; retries are then suppressed by the logout state, and
        // handleNotLogin takes the user to the not-logged-in flow.
        logOut()
        BusinessCallback.handleNotLogin(mContext)
    }

    override fun onNetworkChanged(connected: Boolean) {
        if (connected) {
            // The budget is reset only in the foreground; in the background the remaining count
            // still applies. Either way the retry fires after 200 ms, and only if the state is
            // RegistrationFailed.
            if (isAppInFront) {
                retryCount = 0
            }
            reconnect(NET_CHANGE_RETRY_DELAY_TIME)
        }
    }

    override fun sendMsg(
        isSync: Boolean,
        remoteCode: String,
        content: String,
        listener: ChatMessageSendListener?,
        onDoSendMsgListener: OnDoSendMsgListener?
    ) {
        val context = MyAppApplication.getContext()
        // On success the listener gets Delivered with the server timestamp. On failure
        // onDoSend(false) is called and the listener gets NotDelivered with timestamp 0.
        MessageRequest.sendMsgToIm(object : BusinessCallback<BaseEntity<Any?>>(context, false, true) {
            override fun onFail(entity: BaseEntity<Any?>?) {
                super.onFail(entity)

                onDoSendMsgListener?.onDoSend(false)

                listener?.onChatMessageStateChanged(MessageSendState.NotDelivered, 0L)
            }

            override fun onSuccess(entity: BaseEntity<Any?>?) {
                super.onSuccess(entity)

                listener?.onChatMessageStateChanged(MessageSendState.Delivered, entity?.timestamp)
            }
        }, content)
    }


    companion object {
        private const val TAG = "HXImSdk"

        private const val EVENT_KEY = "event"
        private const val EVENT_VALUE_CONFLICT = "conflict"

        //连接中状态的重置时间，超过该时间可再次发起登录
        private const val CONNECTING_STATUS_RESET_MAX_TIME = 3000L
    }
}
