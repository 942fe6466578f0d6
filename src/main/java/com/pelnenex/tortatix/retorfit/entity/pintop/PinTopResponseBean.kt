/*
 * Wraps a nullable list of PinTopBean records under pin_top_list.
 */
package com.pelnenex.tortatix.retorfit.entity.pintop

import java.io.Serializable

data class PinTopResponseBean(var pin_top_list: List<PinTopBean>?) : Serializable
