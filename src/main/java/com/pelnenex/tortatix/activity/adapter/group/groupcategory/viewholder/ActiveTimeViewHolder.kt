/*
 * Holds the name TextView of a group-category row and shows the bound item's name. initView must
 * run first; until then mItemName is null and bindHolder does nothing. The context passed to the
 * constructor is unused.
 */
package com.pelnenex.tortatix.activity.adapter.group.groupcategory.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder

/**
 * 群分类 活跃时段 UI逻辑类
 */

class ActiveTimeViewHolder : AbstractViewHolder<GroupCategoryCommonPojo?> {
    var mItemName: TextView? = null

    constructor(context: Context) : super() {}

    fun initView(view: View) {
        mItemName = view.findViewById<View>(R.id.id_tv_name) as TextView
        view.tag = this
    }

    override fun bindHolder(bean: GroupCategoryCommonPojo?, position: Int) {
        val activeTime = bean
        mItemName?.text = activeTime?.name
    }
}
