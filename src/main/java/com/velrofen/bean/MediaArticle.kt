/*
 * Serializable article record; every field defaults to an empty string or zero.
 */
package com.velrofen.bean

import java.io.Serializable

data class MediaArticle(
    val coverPic: String= "",
    val id: Int = 0,
    val status: Int = 0,
    val thirdId: String = "",
    val title: String= "",
    val url: String= ""
): Serializable
