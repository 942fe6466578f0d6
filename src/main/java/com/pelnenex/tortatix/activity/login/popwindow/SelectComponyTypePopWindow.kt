/*
 * Shows a full-width popup list of ComponyTypeBean items and reports the one the user taps. The
 * init block sets selected to true on each list item whose id matches currentType and remembers
 * its index. Other items' flags are not cleared at that point. The same list objects go to
 * CommonPpwSelectAdapter, so the selection flags are shared with the caller's list. A tap re-marks
 * selection by id, refreshes the adapter, calls onClick and dismisses the popup. The popup height
 * comes from measuring the inflated layout before it is shown.
 */
package com.pelnenex.tortatix.activity.login.popwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.login.adapter.CommonPpwSelectAdapter
import com.pelnenex.tortatix.activity.login.bean.ComponyTypeBean
import com.pelnenex.tortatix.databinding.PpwCommonSelectBinding
import com.selrovel.core.utils.AppHelper
import decoration.ItemDecorations

class SelectComponyTypePopWindow(
    var context: Context,
    var currentType: ComponyTypeBean? = null,
    var componyTypeList: MutableList<ComponyTypeBean>?,
    var onClick: (ComponyTypeBean) -> Unit
) : PopupWindow(context) {

    var mBinding = PpwCommonSelectBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // colour.
        if (Build.VERSION.SDK_INT >= 28) {
            mBinding.rvList.outlineSpotShadowColor =
                ContextCompat.getColor(this.context, R.color.color_p6000000)
        }

        // If several items share the current id, the last match's index is kept; 0 means nothing
        // matched or the match is first.
        var currentIndex = 0
        if (currentType != null && (!componyTypeList.isNullOrEmpty())) {
            componyTypeList!!.forEachIndexed { index, it ->
                if (it.id == currentType!!.id) {
                    it.selected = true
                    currentIndex = index
                }
            }
        }

        mBinding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ItemDecorations.Builder()
                    .setHeight(AppHelper.getDimenPixelSize(context, R.dimen.dp_2)).build()
            )
            val mAdapter = CommonPpwSelectAdapter(componyTypeList)
            // Selection is set by comparing ids, so exactly the tapped id ends up selected even
            // when the beans are different objects.
            mAdapter.setOnItemClickListener { _, position ->
                val chooseItem = mAdapter.getData(position) as ComponyTypeBean
                componyTypeList!!.forEach {
                    it.selected = chooseItem.id == it.id
                }
                mAdapter.notifyDataSetChanged()
                onClick(chooseItem)
                dismiss()
            }
            adapter = mAdapter
        }

        //计算自定义布局的尺寸大小
        mBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = mBinding.root.measuredHeight
        //点击其他区域是否关闭弹窗 默认为false
        isOutsideTouchable = true
        // A focusable window together with outside touch lets a tap outside the popup dismiss it.
        isFocusable = true
        //设置透明背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = mBinding.root
        //滚动到当前选中项
        if (currentIndex > 0) {
            mBinding.rvList.post {
                mBinding.rvList.scrollToPosition(currentIndex)
            }
        }
    }
}
