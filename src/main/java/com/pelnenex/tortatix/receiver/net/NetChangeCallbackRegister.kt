/*
 * Watches the default network through a ConnectivityManager callback and forwards changes to a
 * NetChangeListener. register installs one inner callback and keeps it, so repeated calls do
 * nothing and unregister can remove it. The callback tracks whether the network is validated and
 * its last network class, and notifies when a validated network appears, its class changes, or the
 * network is lost.
 */
package com.pelnenex.tortatix.receiver.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.pelnenex.tortatix.utils.NetWorkStateUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

class NetChangeCallbackRegister(context: Context, netChangeListener: NetChangeListener) :
    BaseNetChangeRegister(context, netChangeListener) {
    private var mNetworkConnectionIntentCallback: NetworkConnectionIntentCallback? =
        null

    override fun register(context: Context) {
        // If the service is missing or registration throws, the field stays null, so a later
        // register call can try again.
        if (mNetworkConnectionIntentCallback == null) {
            val manager: ConnectivityManager?
            try {
                manager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                if (manager != null) {
                    val callback =
                        NetworkConnectionIntentCallback(context = context, netChangeListener = netChangeListener)
                    manager.registerDefaultNetworkCallback(callback)
                    mNetworkConnectionIntentCallback = callback
                }
            } catch (e: Exception) {
                PalLog.e(
                    TAG,
                    "register:error! ${StackTrace2StringUtil.getStackMsg(e)}"
                )
            }
        }
    }
    override fun unregister() {
        if (mNetworkConnectionIntentCallback != null) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.unregisterNetworkCallback(mNetworkConnectionIntentCallback!!)
            // Clearing the field lets register install a fresh callback afterwards.
            mNetworkConnectionIntentCallback = null
        }
    }
    private class NetworkConnectionIntentCallback(
        var context: Context,
        var netChangeListener: NetChangeListener? = null) :
        ConnectivityManager.NetworkCallback() {

        /**
         * Last class seen from NetWorkStateUtil.getNetworkClass while validated; compared on each
         * capability change to detect a switch.
         */
        private var preNetType = 0
        private var netAvailable = false

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            PalLog.d(TAG,"onAvailable!")
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            PalLog.d(TAG,"onLosing!")
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            val strNetType = NetWorkStateUtil.getNetworkClass(context)
            PalLog.d(TAG,"onCapabilitiesChanged! str=$strNetType")
            val isNetAvailable =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (isNetAvailable) {
                // Fires once per transition: validated after being unavailable, or validated with
                // a different class than recorded, e.g. class A then class A again stays silent,
                // then class B notifies.
                if (!netAvailable || preNetType != strNetType) {
                    PalLog.d(TAG,"onCapabilitiesChanged:call change listener!")
                    netChangeListener?.onNetChange(context)
                }
                preNetType = strNetType // 刷新记录的网络状态
            }
            // Set after the check, so a non-validated update marks the network unavailable and the
            // next validated update notifies again.
            netAvailable = isNetAvailable
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            PalLog.d(TAG,"onLost!")
            netAvailable = false // 断网
            // With netAvailable cleared first, the next validated capability change is treated as
            // a fresh connection.
            netChangeListener?.onNetChange(context)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            PalLog.d(TAG,"onUnavailable!")
            // Unlike onLost, this only clears the flag and does not notify the listener.
            netAvailable = false // 无效网络
        }
    }
    companion object{
        private const val TAG = "NetChangeCallbackListener"
    }
}
