/*
 * Wraps an optional ContentData with an Int type that defaults to 1.
 */
package com.pelnenex.tortatix.database.dao.domain

import java.io.Serializable

data class JsonContent(var data: ContentData? = null, var type: Int = 1):Serializable
