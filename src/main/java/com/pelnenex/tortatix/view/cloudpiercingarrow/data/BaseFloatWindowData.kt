/*
 * Base for float-window entries: each reports a data type and a sort time, and its id is empty
 * unless a subclass overrides it.
 */
package com.pelnenex.tortatix.view.cloudpiercingarrow.data

abstract class BaseFloatWindowData {
    abstract fun getDataType(): Int

    open fun getId(): String =""

    abstract fun getSortTime(): Long

    /**
     * 数据类型 用于区分云端内数据
     */
    companion object {
        const val DATA_TYPE_CLOUD = 1
        const val DATA_TYPE_TODO = 2
    }
}
