/*
 * Shows the province list in a dropdown popup and reports the province the user taps. All setup
 * runs once in the init block, in this order: inflate the layout, mark the current province in the
 * passed list, wire the RecyclerView and its click handler, then size the window from its measured
 * content. The selected flags are written onto the ProvinceBean objects of the caller's list, so
 * they stay set after the popup closes.
 */
package com.pelnenex.tortatix.activity.login.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.login.adapter.CommonPpwSelectAdapter
import com.pelnenex.tortatix.activity.login.bean.ProvinceBean
import com.pelnenex.tortatix.databinding.PpwCommonSelectBinding
import com.selrovel.core.utils.AppHelper

import decoration.ItemDecorations

/**
 * 类的作用:选择省份弹窗
 */
class SelectProvincePopWindow(
    var context: Context,
    var currentProvince: ProvinceBean? = null,
    var provinceList: MutableList<ProvinceBean>?,
    var onClick: (ProvinceBean) -> Unit
) : PopupWindow(context) {

    lateinit var mBinding: PpwCommonSelectBinding

    init {
        mBinding = PpwCommonSelectBinding.inflate(LayoutInflater.from(context), null, false)
        // 设置列表阴影颜色（android 9+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.rvList.outlineSpotShadowColor =
                ContextCompat.getColor(context, R.color.color_p6000000)
        }

        var selectPosition = 0
        // Items are matched by id, not by object identity. If nothing matches, or the match is at
        // index 0, selectPosition stays 0 and no scroll is scheduled later.
        if (currentProvince != null && provinceList != null && provinceList!!.isNotEmpty()) {
            provinceList?.forEachIndexed { index, it ->
                if (it.id == currentProvince!!.id) {
                    it.selected = true
                    selectPosition = index
                }
            }
        }

        mBinding.rvList.run {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(
                ItemDecorations.Builder()
                    .setHeight(AppHelper.getDimenPixelSize(this.context, R.dimen.dp_2))
                    .build()
            )
            val adapter = CommonPpwSelectAdapter(provinceList)
            adapter.setOnItemClickListener { _, position ->
                val data = adapter.getData(position) as ProvinceBean
                // Every bean in the list is rewritten so that only those sharing the tapped id
                // stay selected. For example, tapping id 5 clears whichever province was flagged
                // before.
                this@SelectProvincePopWindow.provinceList!!.forEach { t ->
                    t.selected = data.id == t.id
                }
                adapter.notifyDataSetChanged()
                // The callback runs before dismiss(), so the caller gets the choice while the
                // popup is still showing.
                this@SelectProvincePopWindow.onClick.invoke(data)
                dismiss()
            }
            this.adapter = adapter
        }

        // With unspecified measure specs the content reports its natural height, and that height
        // becomes the window height below.
        mBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = mBinding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        contentView = mBinding.root

        // 滚动到当前选中的省份
        if (selectPosition > 0) {
            // post defers the scroll until the list has been laid out, so the selected province is
            // scrolled into view once the popup opens.
            mBinding.rvList.post {
                mBinding.rvList.scrollToPosition(selectPosition)
            }
        }

    }
}
