/*
 * Listens for the connectivity-change broadcast through a registered receiver and passes every
 * broadcast on to the NetChangeListener, with no filtering by network state.
 */
package com.pelnenex.tortatix.receiver.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.pelnenex.tortatix.utils.PalLog

class NetChangeReceiverRegister(context: Context, netChangeListener: NetChangeListener) :
    BaseNetChangeRegister(context, netChangeListener) {
    private var mNetworkConnectionIntentReceiver: NetworkConnectionIntentReceiver? =
        null

    override fun register(context: Context) {
        // Keeps a single receiver registered; a second register call while one exists does
        // nothing.
        if (mNetworkConnectionIntentReceiver == null) {
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            mNetworkConnectionIntentReceiver =
                NetworkConnectionIntentReceiver(netChangeListener)
            context.registerReceiver(
                mNetworkConnectionIntentReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        }
    }

    override fun unregister() {
        if (mNetworkConnectionIntentReceiver != null) {
            context.unregisterReceiver(mNetworkConnectionIntentReceiver)
        }
        // Cleared even when nothing was registered, so register can always install a new receiver
        // afterwards.
        mNetworkConnectionIntentReceiver = null
    }

    private class NetworkConnectionIntentReceiver(
        var netChangeListener: NetChangeListener? = null
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            PalLog.d(TAG,"onCapabilitiesChanged!")
            // Each broadcast triggers the listener, so repeated broadcasts for the same network
            // produce repeated calls.
            netChangeListener?.onNetChange(context!!)
        }
    }
    companion object{
        private const val TAG = "NetChangeReceiverRegister"
    }
}
