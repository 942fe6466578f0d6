/*
 * Filters and sorts a group list off the UI thread and delivers the result to a view on the UI
 * thread. Each run keeps non-group entries at the top, gives groups their recent-message time from
 * SearchRecentChatHandler, filters them by creator or joined status and sorts them by that time.
 * Divider items are inserted where the activity period changes. A request counter drops results
 * overtaken by a newer call, and the last input list is cached so tab or sort changes can rerun
 * without new data.
 */
package com.pelnenex.tortatix.activity.group.list

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.group.list.GroupListCreatedFilterModule.GroupFilterType
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.search.handler.SearchRecentChatHandler
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task

class GroupListCreatedFilterPresenter(view: GroupListCreatedFilterView) : BasePresenter<GroupListCreatedFilterPresenter.GroupListCreatedFilterView?>(view) {
    companion object {
        const val Tag = "GroupListCreatedFilterPresenter"
    }
    fun filterGroupByFilter(cate: GroupFilterType?, orderModeASC: Boolean){
        filterGroupByFilter(tempGroupList, cate, orderModeASC)
    }
    fun filterGroupByFilter(tempGroupList: List<GroupCategoryCommonPojo>?,
                            cate: GroupFilterType?, orderModeASC: Boolean, needAddTimeDivider: Boolean = true){
        // Cached before the empty check, so a null or empty input also replaces the list the
        // two-argument overload reuses.
        this.tempGroupList = tempGroupList
        // Incremented even for empty input, so any background run still pending is discarded when
        // it finishes.
        val requestId = ++filterRequestId

        if(tempGroupList == null || tempGroupList.isEmpty()){
            mView!!.showGroupList(tempGroupList, cate)
            return
        }

        // Filter and sort in the background, then deliver the result through the second executor
        Task.call<List<GroupCategoryCommonPojo>>({
            PalLog.d(Tag, "filterGroupByFilter: entry! cate=$cate orderModeAsc=$orderModeASC")
            val resultList = java.util.ArrayList<GroupCategoryCommonPojo>()
            val strangerList = java.util.ArrayList<GroupCategoryCommonPojo>()

            val recentMsgMap = SearchRecentChatHandler.getRecentMsgTimeMap()
            for (group in tempGroupList){
                if(!group.isGroup){ //Non-group entries are kept at the top
                    group.itemType = 2
                    strangerList.add(group)
                }else{
                    // Groups missing from the map get 0, which puts them last in descending order
                    // and in the ONE_YEAR_AGO period.
                    val recentMsgTime = recentMsgMap[group.id]
                    group.recentMsgTime = (recentMsgTime?:0L)

                    // Item types used here: 1 for a group, 2 for a non-group entry, 3 for a time
                    // divider.
                    group.itemType = 1
                    // A null filter keeps every group.
                    if(cate == null){
                        resultList.add(group)
                    }else if(cate == GroupListCreatedFilterModule.GroupFilterType.Created){
                        // Admin level 10 marks the group creator
                        if(group.adminLevel == 10){
                            resultList.add(group)
                        }
                    }else if(cate == GroupListCreatedFilterModule.GroupFilterType.Joined){
                        if(group.adminLevel != 10){
                            resultList.add(group)
                        }
                    }
                }
            }
//            Sort groups by recent message time, ascending or descending
            if(orderModeASC){
                if(resultList.size > 1){
                    resultList.sortBy { it.recentMsgTime}
                }
            }else{
                if(resultList.size > 1){
                    resultList.sortByDescending { it.recentMsgTime}
                }
            }

            // Non-group entries are inserted at index 0 after sorting, so they keep their input
            // order ahead of all groups.
            if(!strangerList.isEmpty()){
                resultList.addAll(0, strangerList)
            }
            val result = if(needAddTimeDivider){
                addTimeDividerItem(resultList)
            }else{
                resultList
            }
            PalLog.d(Tag, "filterGroupByFilter: end!")
            result

        }, Task.BACKGROUND_EXECUTOR).continueWith({
            // Example: switching to one tab and then quickly to the other gives ids 1 and 2; the
            // first result arrives with requestId 1, which is not 2, and is dropped.
            if(requestId == filterRequestId){
                mView?.showGroupList(it.getResult(), cate)
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Walks the sorted list and puts a divider before each group whose period differs from the
     * previous group's; non-group items pass through unchanged.
     */
    private fun addTimeDividerItem(list: List<GroupCategoryCommonPojo>): List<GroupCategoryCommonPojo>{
        if(list.isEmpty()){
            return list
        }

        val resultList = java.util.ArrayList<GroupCategoryCommonPojo>()
        for (i in list.indices){
            val item = list[i]
            if(!item.isGroup){
                resultList.add(item)
            }else{
                // Stays -1 when this is the first item or the previous entry is a non-group item,
                // which forces a divider before the first group.
                var lastTime = -1L
                if(i == 0){
                    lastTime = -1L
                }else{
                    if(list[i-1].isGroup){
                        lastTime = list[i-1].recentMsgTime
                    }
                }
                val timeDiv = getTimeDesc(lastTime, item.recentMsgTime)
                if(timeDiv != null){
                    resultList.add(timeDiv)
                }
                resultList.add(item)
            }
        }
        return resultList
    }

    /**
     * Example: a previous group 2 days old and this one 100 days old give RECENTLY vs
     * SEVERAL_MONTH_AGO, so a SEVERAL_MONTH_AGO header is returned; two groups both 2 days old
     * return null.
     */
    private fun getTimeDesc(lastActiveTime: Long, time: Long): GroupCategoryCommonPojo?{
        val recentlyCate = EnumGroupActiveTime.createActiveTime(lastActiveTime)
        val nowCate = EnumGroupActiveTime.createActiveTime(time)
        // The >= 0 check is needed because -1 itself falls in ONE_YEAR_AGO, which would otherwise
        // suppress the header before a first group that is also over a year old.
        if(recentlyCate == nowCate && lastActiveTime >= 0){
            return null
        }

        val pojo = GroupCategoryCommonPojo()
        pojo.itemType = 3
        pojo.name = MyAppApplication.getContext().resources.getString(nowCate.resId)
        return pojo
    }


    interface GroupListCreatedFilterView: IBaseView {
        fun showGroupList(list: List<@JvmSuppressWildcards GroupCategoryCommonPojo>?, cate: GroupListCreatedFilterModule.GroupFilterType?)
    }
    fun cleanCache(){
        SearchRecentChatHandler.cleanData()
    }

    var tempGroupList: List<GroupCategoryCommonPojo>? = null

    private var filterRequestId = 0

    /**
     * Also clears the handler data that supplies the recent-message times, after the base detach.
     */
    override fun detach() {
        super.detach()
        cleanCache()
    }
}
