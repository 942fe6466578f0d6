/*
 * Serializable value holding an id, title, link and picture list, all nullable.
 */
package com.selrovel.core.model

import java.io.Serializable

data class HotActivityBean(
        var id: Int? = 0,
        var list_title: String? = null,
        var url: String? = null,
        var list_pics: List<String>? = null) : Serializable
