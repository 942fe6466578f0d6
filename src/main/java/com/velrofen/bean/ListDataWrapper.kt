/*
 * Generic serializable page holder; defaults give zero pages and empty records.
 */
package com.velrofen.bean

import java.io.Serializable

data class ListDataWrapper<DATA>(
    var pages: Int = 0,
    var current: Int = 0,
    var records: List<DATA> = emptyList()
) : Serializable
