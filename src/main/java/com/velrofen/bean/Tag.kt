/*
 * Serializable tag; show defaults to false, and the four nullable strings have no defaults.
 */
package com.velrofen.bean

import java.io.Serializable

data class Tag(
        val show: Boolean = false,
        val type: String?,
        val text: String?,
        val color: String?,
        val bgColor: String?
): Serializable
