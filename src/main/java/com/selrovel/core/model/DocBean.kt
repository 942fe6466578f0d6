/*
 * Holds one document's listing fields as a mutable value that Java serialization can handle, with
 * every property nullable and defaulting to null or zero.
 */
package com.selrovel.core.model

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all twelve constructor properties.
 */
data class DocBean(
        var pic_url: String? = null,
        var position: Int? = 0,
        var doc_type: Int? = 0,
        var uuid: String? = null,
        var id: String? = null,
        var url: String? = null,
        var mlf_id: String? = null,
        var channel_id: String? = null,
        var channel_name: String? = null,
        var account_nick_name: String? = null,
        var account_id: String? = null,
        var list_title: String? = null) : Serializable
