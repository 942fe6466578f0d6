package com.velrofen.bean

import java.io.Serializable

/**
 * Where an item leads; path is the route or address opened on a click.
 */
data class Url(
        val path: String?
): Serializable
