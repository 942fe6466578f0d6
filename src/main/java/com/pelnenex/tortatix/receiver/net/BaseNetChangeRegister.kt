/*
 * Shared base holding the context and optional listener for network-change registrars.
 */
package com.pelnenex.tortatix.receiver.net

import android.content.Context

abstract class BaseNetChangeRegister(
    var context: Context,
    var netChangeListener: NetChangeListener? = null
):NetChangeRegister {

}
