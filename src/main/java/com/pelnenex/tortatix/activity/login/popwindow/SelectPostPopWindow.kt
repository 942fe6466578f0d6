/*
 * Shows a full-width popup list of PostBean items and passes the tapped one back through onClick.
 * During construction, items whose id equals currentPosition's id get selected set to true, and
 * the matching index is kept. The list objects are shared with CommonPpwSelectAdapter and the
 * caller, so selection flags change on the caller's beans. A tap re-marks selection by id,
 * refreshes the list, calls onClick and dismisses. The height comes from measuring the inflated
 * layout with no limits.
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
import com.pelnenex.tortatix.activity.login.bean.PostBean
import com.pelnenex.tortatix.databinding.PpwCommonSelectBinding
import com.selrovel.core.utils.AppHelper
import decoration.ItemDecorations

class SelectPostPopWindow(
    var context: Context,
    var currentPosition: PostBean? = null,
    var positionList: MutableList<PostBean>?,
    var onClick: (PostBean) -> Unit
) : PopupWindow(context) {

    var mBinding = PpwCommonSelectBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // The shadow colour can only be set on API 28 and above; older versions skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            mBinding.rvList.outlineSpotShadowColor =
                ContextCompat.getColor(this.context, R.color.color_p6000000)
        }

        // The last matching item's index wins; it stays 0 when currentPosition is null, the list
        // is empty, or nothing matches.
        var currentIndex = 0
        if (currentPosition != null && (!positionList.isNullOrEmpty())) {
            positionList!!.forEachIndexed { index, it ->
                if (it.id == currentPosition!!.id) {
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
            val mAdapter = CommonPpwSelectAdapter(positionList)
            // The cast assumes the adapter holds only PostBean items, which holds because it was
            // built from positionList.
            mAdapter.setOnItemClickListener { _, position ->
                val chooseItem = mAdapter.getData(position) as PostBean
                positionList!!.forEach {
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
        // The width fills the parent, and the height is the natural height measured just above.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = mBinding.root.measuredHeight
        //点击其他区域是否关闭弹窗 默认为false
        isOutsideTouchable = true
        // With a focusable window and outside touch, tapping elsewhere closes the popup.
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
