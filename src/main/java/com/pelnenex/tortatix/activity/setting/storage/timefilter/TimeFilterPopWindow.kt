/*
 * Popup window that shows a vertical list of filter options of any BaseFilterType subtype and
 * marks the one currently chosen. The constructor inflates the layout, sizes the window, builds a
 * TimeTypeAdapter bound to the caller's click listener and hands it the selected option; initData
 * must then be called to supply the rows. Tapping the area outside the list dismisses the popup,
 * while item taps go only to the listener.
 */
package com.pelnenex.tortatix.activity.setting.storage.timefilter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.view.RecyclerViewDivider

/**
 * <p>
 * 选择时间或者选择
 */
class TimeFilterPopWindow<T : BaseFilterType>(
    var context: Context,
    var onClickTimeTypeListener: OnClickTimeTypeListener<T>,
    popupWidth: Int,
    popupHeight: Int,
    var selectTimeType: T
) : PopupWindow(context) {
    private var mainView: View? = null
    private var recyclerView: RecyclerView? = null

    private var timeAdapter: TimeTypeAdapter<T>? = null

    init {
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_storage_manage_select_time, null)
        recyclerView = mainView!!.findViewById(R.id.rlv_storage_manage_select_time)

        setContentView(mainView)
        // A width or height of zero or less falls back to WRAP_CONTENT, so passing 0 lets the list
        // size itself.
        setWidth(if (popupWidth <= 0) WindowManager.LayoutParams.WRAP_CONTENT else popupWidth)
        setHeight(if (popupHeight <= 0) WindowManager.LayoutParams.WRAP_CONTENT else popupHeight)
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        timeAdapter = TimeTypeAdapter<T>(context, onClickTimeTypeListener)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = timeAdapter

        RecyclerViewDivider(context, LinearLayoutManager.VERTICAL).apply {
            // The divider is drawn between rows but not under the last one.
            setIfDrawBottomDivider(false)
            recyclerView?.addItemDecoration(this)
        }

        timeAdapter?.selectTimeType = selectTimeType
    }

    private fun initListener() {
        mainView!!.findViewById<View>(R.id.id_storage_manage_select_time_other).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Replaces all rows at once and redraws the whole list.
     */
    fun initData(dataList: List<T>) {
        timeAdapter?.apply {
            itemList = dataList
            notifyDataSetChanged()
        }
    }

    interface OnClickTimeTypeListener<T : BaseFilterType> {
        fun onClick(type: T?)
    }
}
