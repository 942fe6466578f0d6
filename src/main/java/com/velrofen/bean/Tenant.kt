package com.velrofen.bean

import java.io.Serializable

/**
 * The organisation an account belongs to; its name is shown as the authentication label.
 */
data class Tenant(
        val name: String?
): Serializable
