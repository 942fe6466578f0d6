/*
 * Serializable, mutable content holder. Width and height default to 0 and every other field
 * defaults to null, so an instance can be built with no arguments.
 */
package com.pelnenex.tortatix.database.dao.domain

import java.io.Serializable

data class ContentData(var content : String? = null,var width : Int = 0,var height :Int = 0,var imgUrl :String? = null,var title : String? = null,var clickText :String? = null,
                  var todoJsonBody : TodoJsonBody? = null,var url: String? = null):Serializable
