package com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.viewholder

import android.content.Context
import android.view.View

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.view.cloudpiercingarrow.data.BaseFloatWindowData
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.CloudPiercingArrowTopFloatWindowAdapter

abstract class BaseCloudViewHolder(var mContext: Context, var mOnItemClickListener: CloudPiercingArrowTopFloatWindowAdapter.OnItemClickListener?) {

    open fun initView(view: View) {
        hideAll(view)
    }

    open fun bindData(data: BaseFloatWindowData) {

    }

    abstract fun getDataType(): Int


    /**
     * The ?. calls let a layout that lacks either section skip it instead of throwing.
     */
    private fun hideAll(view: View) {
        val icp = view.findViewById<View>(R.id.item_cloud_piercing)
        val itn = view.findViewById<View>(R.id.item_todo_notice)
        icp?.visibility = View.GONE
        itn?.visibility = View.GONE
    }
}
