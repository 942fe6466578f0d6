/*
 * Drives the Created/Joined tab pair above a group list: it styles the selected tab, remembers the
 * current tab and sort order, and hands every filter request to GroupListCreatedFilterPresenter.
 * Tab clicks and sort changes rerun the filter on the list the presenter last received, while
 * filterData supplies a new list. The presenter answers through showGroupList, which forwards the
 * result to FilterListener, the same listener that hears of every tab change.
 */
package com.pelnenex.tortatix.activity.group.list

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo

class GroupListCreatedFilterModule(context: Context, cateParentView: View, moduleListener: FilterListener?) : GroupListCreatedFilterPresenter.GroupListCreatedFilterView {
    companion object {
        private const val TAG = "GroupListCreatedFilterModule"
    }
    var context = context
    var cateParentView = cateParentView
    var moduleListener:FilterListener? = moduleListener

    /**
     * Starts as Created, so the first styling pass in init bolds the Created tab and notifies the
     * listener with Created while the object is still being constructed.
     */
    var currentFilterType = GroupFilterType.Created

//    Mode of order
    private var orderModeAsc = false
        private set
    /**
     * Only stores the order, which the next filter call picks up; changeSortTypeAndRefreshData
     * also reruns the filter at once on the cached list.
     */
    fun changeSortType(orderModeAsc: Boolean) {//Default descending
        this.orderModeAsc = orderModeAsc
    }

    fun changeSortTypeAndRefreshData(orderModeAsc: Boolean = false) {//Default descending
        changeSortType(orderModeAsc)
        mPresenter.filterGroupByFilter(currentFilterType, this.orderModeAsc)
    }

    var mPresenter = GroupListCreatedFilterPresenter(this)


    var createdTextView: TextView = cateParentView.findViewById<TextView>(R.id.id_tv_group_created)
    var createdUnderLineView: View = cateParentView.findViewById<View>(R.id.id_view_cate_created_underline)
    var joinedTextView: TextView = cateParentView.findViewById<TextView>(R.id.id_tv_group_joined)
    var joinedUnderLineView: View = cateParentView.findViewById<View>(R.id.id_view_cate_joined_underline)

    var rlCreated: RelativeLayout = cateParentView.findViewById<RelativeLayout>(R.id.id_rl_group_created)
    var rlJoined: RelativeLayout = cateParentView.findViewById<RelativeLayout>(R.id.id_rl_group_joined)

    /**
     * Runs after the property initialisers above, so the tab views are already looked up; moving
     * this block above them would touch uninitialised views.
     */
    init {
        changeSelectFilterType()

        // Setting the type before restyling keeps the highlight and the listener notification in
        // step with the filter request that follows.
        rlCreated.setOnClickListener {
            currentFilterType = GroupFilterType.Created
            changeSelectFilterType()

            mPresenter.filterGroupByFilter(currentFilterType, orderModeAsc)
        }

        rlJoined.setOnClickListener {
            currentFilterType = GroupFilterType.Joined
            changeSelectFilterType()

            mPresenter.filterGroupByFilter(currentFilterType, orderModeAsc)
        }
    }

    /**
     * A bold label plus a visible underline marks the selected tab; INVISIBLE rather than GONE
     * keeps the other underline's space in the layout.
     */
    private fun changeSelectFilterType(){
        if (currentFilterType == GroupFilterType.Created){
            createdTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            joinedTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            createdUnderLineView.visibility = View.VISIBLE
            joinedUnderLineView.visibility = View.INVISIBLE
        }
        else{
            createdTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            joinedTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            joinedUnderLineView.visibility = View.VISIBLE
            createdUnderLineView.visibility = View.INVISIBLE
        }

        moduleListener?.changeFilterType(currentFilterType)
    }

    fun cleanCache(){
        mPresenter.cleanCache()
    }

    //Filters the given list by the current filter type, with time dividers
    fun filterData(list: List<GroupCategoryCommonPojo>?) {
        mPresenter.filterGroupByFilter(list, currentFilterType, orderModeAsc)
    }

    //Listener
    open interface FilterListener {
        fun onFilterResult(commonPojoList: List<GroupCategoryCommonPojo>?)
        fun changeFilterType(type: GroupFilterType)
    }

    /**
     * filterType is not used; only the list reaches the listener, and it may be null or empty when
     * the presenter returns early.
     */
    override fun showGroupList(commonPojoList: List<GroupCategoryCommonPojo>?, filterType: GroupFilterType?) {
        moduleListener?.onFilterResult(commonPojoList)
    }


    //An enumeration of primitive group classification items
    enum class GroupFilterType{
        Created,//Self created Group filter
        Joined //Joined and formed Group filter
    }
}
