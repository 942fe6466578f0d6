/*
 * Filter option base holding a display string resource and name.
 */
package com.pelnenex.tortatix.activity.setting.storage.timefilter

open class BaseFilterType(var typeStringRes:Int, var name:String)
