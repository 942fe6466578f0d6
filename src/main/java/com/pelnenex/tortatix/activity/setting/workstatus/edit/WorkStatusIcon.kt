/*
 * Holds the drawable resource names used for work status icons and turns a name into a Drawable by
 * looking it up at run time in the app's own package. The default name is the icon given to new
 * statuses and the fallback when a name cannot be resolved.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.edit

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

object WorkStatusIcon {

    const val defaultDrawableName = "ws_default"
    const val addStatusDrawableName="ws_add"
    /**
     * Kept in a separate list from iconList; each name must match a drawable resource for the
     * lookup to succeed.
     */
    val defaultSystemIconList = arrayListOf<String>("ws_1001","ws_1002","ws_1003","ws_1004","ws_1005","ws_1006")

    /**
     * Forty-seven names, ws_2001 through ws_2047, held in a mutable ArrayList.
     */
    val iconList=ArrayList<String>(listOf("ws_2001", "ws_2002"
    , "ws_2003", "ws_2004", "ws_2005", "ws_2006", "ws_2007", "ws_2008", "ws_2009", "ws_2010",
        "ws_2011", "ws_2012", "ws_2013", "ws_2014", "ws_2015", "ws_2016", "ws_2017", "ws_2018",
        "ws_2019", "ws_2020", "ws_2021", "ws_2022", "ws_2023", "ws_2024", "ws_2025", "ws_2026", "ws_2027"
    , "ws_2028",
        "ws_2029", "ws_2030", "ws_2031", "ws_2032", "ws_2033", "ws_2034", "ws_2035", "ws_2036", "ws_2037",
        "ws_2038", "ws_2039", "ws_2040", "ws_2041", "ws_2042", "ws_2043", "ws_2044", "ws_2045", "ws_2046", "ws_2047"))



    /**
     * Null or empty names return null with no lookup. For an unknown name, getIdentifier returns
     * 0, getDrawable then throws, and the catch turns that into null, so callers can fall back
     * with ?:.
     */
    fun getDrawableByName(context: Context, name: String?): Drawable? {

        if(name!=null&&name.isNotEmpty()) {
            val resources: Resources = context.resources
            val resourceId = resources.getIdentifier(name, "drawable", context.packageName)
            return try {
                resources.getDrawable(resourceId, null)
            } catch (e: Exception) {
                null
            }
        }
        return null
    }

    fun getDefaultDrawable(context: Context):Drawable?{
        return getDrawableByName(context, defaultDrawableName)
    }

}
