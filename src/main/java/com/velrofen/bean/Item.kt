/*
 * Serializable record whose fields are all nullable, so any may be absent.
 */
package com.velrofen.bean

import java.io.Serializable

data class Item(
    val text: String?,
    val img: String?,
    val url: Url?,
    val tag: Tag?,
    val status: Int?,
    val author: Author?
) : Serializable
