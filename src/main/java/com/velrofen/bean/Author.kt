package com.velrofen.bean

import java.io.Serializable

/**
 * The writer of an item; name is shown as its author.
 */
data class Author(
        val name: String?
): Serializable
