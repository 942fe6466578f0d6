/*
 * Serializable holder for three nullable to-do item lists (incomplete, complete, awaiting
 * receipt), plus a filter enum that gives each filter a string code.
 */
package com.pelnenex.tortatix.retorfit.entity.todo

import com.velvalia.model.VelvaLiaItemPojo
import java.io.Serializable

class ChatTodoList : Serializable {
    var incompleteList: List<VelvaLiaItemPojo>? = null
    var completeList: List<VelvaLiaItemPojo>? = null
    var needReceiveTodoList: List<VelvaLiaItemPojo>? = null


    enum class ChatTodoFilterType(var type: String = "0") {
        FILTER_TYPE_ALL("0"),
        FILTER_TYPE_RELATED("1")
    }


}
