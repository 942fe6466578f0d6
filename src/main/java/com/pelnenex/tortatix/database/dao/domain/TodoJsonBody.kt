/*
 * Serializable set of optional to-do fields, each nullable and defaulting to null, that can be
 * flattened into a string map. toStringMap builds a new HashMap on each call and adds one entry
 * for each non-null field, keyed by that property's name, with the value given by its toString.
 */
package com.pelnenex.tortatix.database.dao.domain

import java.io.Serializable
import java.util.HashMap

data class TodoJsonBody(var autoComplete: Int? = null, var description: String? = null, var endTime: Long? = null,
                   var fullDay: Int? = null, var memberList: String? = null, var place: String? = null, var placeLatitude: Double? = null,
                   var placeLongitude: Double? = null, var priority: Int? = null, var repeat: Int? = null, var sourceKey: String? = null,
                   var startTime: Long? = null, var subject: String? = null, var timeZone: Int? = null, var username: String? = null):Serializable{

    /**
     * Null fields are left out rather than written as empty text, so an instance with every field
     * null gives an empty map. For example, with only priority = 2 and startTime = 1000 set, the
     * map is {priority=2, startTime=1000}.
     */
    fun toStringMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        autoComplete?.let { map.put("autoComplete", it.toString()) }
        description?.let { map.put("description", it.toString()) }
        endTime?.let { map.put("endTime", it.toString()) }
        fullDay?.let { map.put("fullDay", it.toString()) }
        memberList?.let { map.put("memberList", it.toString()) }
        place?.let { map.put("place", it.toString()) }
        // Doubles use Kotlin's toString, so a latitude of 30.0 is stored as "30.0".
        placeLatitude?.let { map.put("placeLatitude", it.toString()) }
        placeLongitude?.let { map.put("placeLongitude", it.toString()) }
        priority?.let { map.put("priority", it.toString()) }
        repeat?.let { map.put("repeat", it.toString()) }
        sourceKey?.let { map.put("sourceKey", it.toString()) }
        startTime?.let { map.put("startTime", it.toString()) }
        subject?.let { map.put("subject", it.toString()) }
        timeZone?.let { map.put("timeZone", it.toString()) }
        username?.let { map.put("username", it.toString()) }
        return map
    }
}
