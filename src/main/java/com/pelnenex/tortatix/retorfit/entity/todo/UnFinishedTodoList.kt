/*
 * Serializable container that sorts unfinished to-do items into buckets: overdue, today, this
 * week, later, unscheduled and awaiting receipt. Each add method creates its bucket on first use,
 * so a bucket stays null until an item is added to it. divideThisWeekToToday then moves week items
 * that start or end on the current day into the today bucket. It should therefore run after the
 * week bucket has been filled.
 */
package com.pelnenex.tortatix.retorfit.entity.todo

import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.utils.ListUtil
import app.todo.util.TodoCommonUtil
import java.io.Serializable

class UnFinishedTodoList : Serializable {


    var overtimeTodoList: MutableList<VelvaLiaItemPojo>? = null

    var todayTodoList: MutableList<VelvaLiaItemPojo>? = null

    var weekTodoList: MutableList<VelvaLiaItemPojo>? = null
    var afterTodoList: MutableList<VelvaLiaItemPojo>? = null


    var notplanTodoList: MutableList<VelvaLiaItemPojo>? = null

    var needReceiveTodoList: MutableList<VelvaLiaItemPojo>? = null


    /**
     * 过期
     */
    fun addOverTimeTodoList(velvaLiaItemPojo: VelvaLiaItemPojo) {
        if (overtimeTodoList == null) {
            overtimeTodoList = mutableListOf<VelvaLiaItemPojo>()
        }
        overtimeTodoList!!.add(velvaLiaItemPojo)
    }

    /**
     * 本周
     */
    fun addWeekTodoList(velvaLiaItemPojo: VelvaLiaItemPojo) {
        if (weekTodoList == null) {
            weekTodoList = mutableListOf<VelvaLiaItemPojo>()
        }
        weekTodoList!!.add(velvaLiaItemPojo)
    }

    /**
     * 之后
     */
    fun addAfterTodoList(velvaLiaItemPojo: VelvaLiaItemPojo) {
        if (afterTodoList == null) {
            afterTodoList = mutableListOf<VelvaLiaItemPojo>()
        }
        afterTodoList!!.add(velvaLiaItemPojo)
    }

    /**
     * 未规划日期
     */
    fun addNotplanTodoList(velvaLiaItemPojo: VelvaLiaItemPojo) {
        if (notplanTodoList == null) {
            notplanTodoList = mutableListOf<VelvaLiaItemPojo>()
        }
        notplanTodoList!!.add(velvaLiaItemPojo)
    }

    /**
     * 待领取任务
     */
    fun addNeedReceiveTodoList(velvaLiaItemPojo: VelvaLiaItemPojo) {
        if (needReceiveTodoList == null) {
            needReceiveTodoList = mutableListOf<VelvaLiaItemPojo>()
        }
        needReceiveTodoList!!.add(velvaLiaItemPojo)
    }

    /**
     * 将本周时间为今天的任务，划到今天的任务列表中
     */
    fun divideThisWeekToToday() {
        // Nothing is moved unless ListUtil reports the week list as usable.
        if (!ListUtil.isListAvailable(weekTodoList)) {
            return
        }
        // An explicit iterator lets items be removed from the week list while it is being walked.
        var iterator = weekTodoList!!.iterator()
        while (iterator.hasNext()) {
            var velvaLiaItemPojo = iterator.next()

            // Times are divided by 1000, so a value of 86_400_000 is passed as 86_400. A null time
            // becomes 0 before the check.
            if (TodoCommonUtil.isSameDay((velvaLiaItemPojo.startTime ?: 0) / 1000) || TodoCommonUtil.isSameDay(
                    (velvaLiaItemPojo.endTime ?: 0) / 1000
                )
            ) {
                iterator.remove()
                if (todayTodoList == null) {
                    todayTodoList = mutableListOf<VelvaLiaItemPojo>()
                }
                // Moved items are appended after any existing today items, keeping their week
                // order.
                todayTodoList!!.add(velvaLiaItemPojo)
            }
        }
    }


    /**
     * Each filter carries a string code of "0", "1" or "2".
     */
    enum class TodoFilterType(var type: String = "0") {
        FILTER_TYPE_ALL("0"),
        FILTER_TYPE_CREATE("1"),
        FILTER_TYPE_JOIN("2")
    }


}
