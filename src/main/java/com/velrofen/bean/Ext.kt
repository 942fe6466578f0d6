/*
 * Serializable layout settings: listStyle, ratio and Item list.
 */
package com.velrofen.bean

import java.io.Serializable

data class Ext(
    val listStyle: String?,
    val ratio: String?,
    val items: List<Item>?
) : Serializable
